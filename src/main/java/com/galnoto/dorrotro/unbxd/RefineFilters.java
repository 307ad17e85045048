package com.galnoto.dorrotro.unbxd;

import android.os.Parcel;

import com.galnoto.dorrotro.algolia.helper.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter state of an Unbxd product list, handed to the refine screens and back in "data": the
 * page (a "Category" or a "Search"), its search text or category, the facet values applied, the
 * values picked on the refine screens, the discount and the price range.
 */
public class RefineFilters extends FilterModel {
    private String pageType = "Category";
    private String searchText;
    private String categoryCode;
    private String sortCode;
    private String discount;
    private String extraFilter;
    private String filterQuery;
    private boolean filtered;
    private boolean priceChanged;
    private boolean categoryFilterApplied;
    private ArrayList<String> filterKeys = new ArrayList<>();
    private Double minPrice;
    private Double maxPrice;
    /** The list's page last loaded, from 1; the list keeps it, the refine screens don't. */
    private int page;
    private Map<String, List<String>> appliedFacets = new HashMap<>();
    private Map<String, List<String>> selectedValues = new HashMap<>();

    public RefineFilters() {
    }

    protected RefineFilters(Parcel in) {
        pageType = in.readString();
        searchText = in.readString();
        categoryCode = in.readString();
        sortCode = in.readString();
        discount = in.readString();
        extraFilter = in.readString();
        filterQuery = in.readString();
        filtered = in.readByte() != 0;
        priceChanged = in.readByte() != 0;
        minPrice = (Double) in.readValue(Double.class.getClassLoader());
        maxPrice = (Double) in.readValue(Double.class.getClassLoader());
        SearchResult.readFilters(in, appliedFacets);
        SearchResult.readFilters(in, selectedValues);
        categoryFilterApplied = in.readByte() != 0;
        in.readStringList(filterKeys);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageType);
        dest.writeString(searchText);
        dest.writeString(categoryCode);
        dest.writeString(sortCode);
        dest.writeString(discount);
        dest.writeString(extraFilter);
        dest.writeString(filterQuery);
        dest.writeByte((byte) (filtered ? 1 : 0));
        dest.writeByte((byte) (priceChanged ? 1 : 0));
        dest.writeValue(minPrice);
        dest.writeValue(maxPrice);
        SearchResult.writeFilters(dest, appliedFacets);
        SearchResult.writeFilters(dest, selectedValues);
        dest.writeByte((byte) (categoryFilterApplied ? 1 : 0));
        dest.writeStringList(filterKeys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefineFilters> CREATOR = new Creator<RefineFilters>() {
        @Override
        public RefineFilters createFromParcel(Parcel in) {
            return new RefineFilters(in);
        }

        @Override
        public RefineFilters[] newArray(int size) {
            return new RefineFilters[size];
        }
    };

    /** The backend's search query: the search text, then ":facet:value" for each applied value and the discount. */
    public String toQuery() {
        return SearchResult.toQuery(searchText, appliedFacets, discount);
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    /** The sort as the list's sort dialog names it: its code. */
    public String getSortUrl() {
        return sortCode;
    }

    /** The applied facet values, facet code to values. */
    public Map<String, List<String>> getFilters() {
        return appliedFacets;
    }

    /** Narrows the list to a category of its results. */
    public void setSelectedCategory(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryChanged(boolean changed) {
        categoryFilterApplied = changed;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExtraFilter() {
        return extraFilter;
    }

    public void setFilterQuery(String filterQuery) {
        this.filterQuery = filterQuery;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public boolean isPriceChanged() {
        return priceChanged;
    }

    public void setPriceChanged(boolean priceChanged) {
        this.priceChanged = priceChanged;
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

    public Map<String, List<String>> getAppliedFacets() {
        return appliedFacets;
    }

    public Map<String, List<String>> getSelectedValues() {
        return selectedValues;
    }

    @Override
    public Map<String, List<String>> getAppliedFilters() {
        return appliedFacets;
    }

    @Override
    public List<String> getFilterKeys() {
        return filterKeys;
    }

    @Override
    public Map<String, List<String>> getFacetSelections() {
        return selectedValues;
    }

    @Override
    public void setFacetLabel(String label) {
        filterQuery = label;
    }

    @Override
    public boolean isPriceApplied() {
        return priceChanged;
    }

    @Override
    public void setPriceApplied(boolean applied) {
        priceChanged = applied;
    }

    @Override
    public boolean hasCategoryFilter() {
        return categoryFilterApplied;
    }

    @Override
    public void setCategoryFilterApplied(boolean applied) {
        categoryFilterApplied = applied;
    }
}
