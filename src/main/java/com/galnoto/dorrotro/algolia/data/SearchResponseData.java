package com.galnoto.dorrotro.algolia.data;

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;
import java.util.List;

/** One page of a product list as the backend answers it: its products as list rows, counts and titles. */
public class SearchResponseData {
    private final List<RecyclerItem> products = new ArrayList<>();
    private final ArrayList<FacetItem> facets = new ArrayList<>();
    private int totalResults;
    private int currentPage;
    private int totalPages;
    private String query;
    private String categoryName;
    private String facetLabel;
    private String suggestion;
    private String layout;
    private String banner;
    private String concept;
    private String header;
    private String pageName;

    public List<RecyclerItem> getProducts() {
        return products;
    }

    public ArrayList<FacetItem> getFacets() {
        return facets;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFacetLabel() {
        return facetLabel;
    }

    public void setFacetLabel(String facetLabel) {
        this.facetLabel = facetLabel;
    }

    public String getSuggestion() {
        return suggestion;
    }

    /** "LANDSCAPE" for a list shown one product a row, else null. */
    public String getLayout() {
        return layout;
    }

    /** The category's banner: its name for a category page, null for a search. */
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /** The Unbxd list's names: the page's title (none of its own here) and name, its layout. */
    public String getTitle() {
        return header;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getOrientation() {
        return layout;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
