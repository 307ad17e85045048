package com.galnoto.dorrotro.unbxd;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * The filter state of an Unbxd product list as the facet's page (RefineChildFragmentNew) names it;
 * RefineFilters holds it under the facet list's names.
 */
public abstract class FilterModel implements Parcelable {

    public abstract String getPageType();

    public abstract String getSearchText();

    public abstract Map<String, List<String>> getAppliedFilters();

    public abstract List<String> getFilterKeys();

    public abstract Map<String, List<String>> getFacetSelections();

    public abstract void setFacetLabel(String label);

    public abstract String getDiscount();

    public abstract void setDiscount(String discount);

    public abstract boolean isPriceApplied();

    public abstract void setPriceApplied(boolean applied);

    public abstract Double getMinPrice();

    public abstract Double getMaxPrice();

    public abstract boolean hasCategoryFilter();

    public abstract void setCategoryFilterApplied(boolean applied);
}
