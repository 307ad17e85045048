package com.galnoto.dorrotro.algolia.helper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a product list shows: a search's free text or a category, the facet values picked (facet
 * code to values), the price range, the sort and the discount. The list hands it to the refine
 * screens, which hand it back narrowed ("data").
 */
public class SearchResult implements Parcelable {

    private String query = "";
    private String categoryCode;
    /** "Search" or "Category". */
    private String searchType = "Search";
    private String sort = "relevance";
    private Map<String, List<String>> filters = new LinkedHashMap<>();
    private List<String> refinedFacets = new ArrayList<>();
    private boolean priceFiltered;
    private Double minPrice;
    private Double maxPrice;
    private String discount = "";
    private String filterQuery;
    private boolean categorySelected;
    private boolean searchInitiated;

    public SearchResult() {
    }

    public SearchResult(String query, String categoryCode, String searchType) {
        this.query = query == null ? "" : query;
        this.categoryCode = categoryCode;
        this.searchType = searchType;
    }

    protected SearchResult(Parcel in) {
        query = in.readString();
        categoryCode = in.readString();
        searchType = in.readString();
        sort = in.readString();
        readFilters(in, filters);
        in.readStringList(refinedFacets);
        priceFiltered = in.readByte() != 0;
        minPrice = (Double) in.readValue(Double.class.getClassLoader());
        maxPrice = (Double) in.readValue(Double.class.getClassLoader());
        discount = in.readString();
        filterQuery = in.readString();
        categorySelected = in.readByte() != 0;
        searchInitiated = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeString(categoryCode);
        dest.writeString(searchType);
        dest.writeString(sort);
        writeFilters(dest, filters);
        dest.writeStringList(refinedFacets);
        dest.writeByte((byte) (priceFiltered ? 1 : 0));
        dest.writeValue(minPrice);
        dest.writeValue(maxPrice);
        dest.writeString(discount);
        dest.writeString(filterQuery);
        dest.writeByte((byte) (categorySelected ? 1 : 0));
        dest.writeByte((byte) (searchInitiated ? 1 : 0));
    }

    /** Facet values (facet code to values) in a parcel: their count, then each code and its values. */
    public static void readFilters(Parcel in, Map<String, List<String>> into) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            List<String> values = new ArrayList<>();
            in.readStringList(values);
            into.put(key, values);
        }
    }

    public static void writeFilters(Parcel dest, Map<String, List<String>> filters) {
        dest.writeInt(filters.size());
        for (Map.Entry<String, List<String>> entry : filters.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeStringList(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    /**
     * The backend's query of this result: the free text followed by each picked facet value
     * ("text:facet:value:facet:value"), the discount as the "discount" facet.
     */
    public String toQuery() {
        return toQuery(query, filters, discount);
    }

    /** The backend's query of a search text, its picked facet values and discount (see toQuery()). */
    public static String toQuery(String text, Map<String, List<String>> filters, String discount) {
        StringBuilder builder = new StringBuilder(text == null ? "" : text);
        for (Map.Entry<String, List<String>> entry : filters.entrySet()) {
            for (String value : entry.getValue()) {
                builder.append(':').append(entry.getKey()).append(':').append(value);
            }
        }
        if (discount != null && !discount.isEmpty()) {
            builder.append(":discount:").append(discount);
        }
        return builder.toString();
    }

    public String getQuery() {
        return query;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getSearchType() {
        return searchType;
    }

    /** The kind of page the result is of, as getSearchType. */
    public String getPageType() {
        return searchType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Map<String, List<String>> getFilters() {
        return filters;
    }

    /** The picked facet values, as getFilters. */
    public Map<String, List<String>> getFacetFilters() {
        return filters;
    }

    public List<String> getRefinedFacets() {
        return refinedFacets;
    }

    /** Whether a facet value came with the page's own link (a search with a facet in its query). */
    public boolean hasPresetFilter() {
        return query != null && !query.isEmpty() && !filters.isEmpty();
    }

    public boolean isPriceFiltered() {
        return priceFiltered;
    }

    public void setPriceFiltered(boolean priceFiltered) {
        this.priceFiltered = priceFiltered;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public void setPriceRange(Double minPrice, Double maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFilterQuery() {
        return filterQuery;
    }

    public void setCategorySelected(boolean categorySelected) {
        this.categorySelected = categorySelected;
    }

    public void setSearchInitiated(boolean searchInitiated) {
        this.searchInitiated = searchInitiated;
    }
}
