package com.galnoto.dorrotro.bx2.algolia.categories.data;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A product of a product list, with whether it is among the shopper's favourites. */
public class ProductItem implements RecyclerItem {

    /** How the list's products show prices: for an employee, on a clearance list. */
    public static class FilterState {
        private boolean employee;
        private boolean clearance;

        public void setEmployee(boolean employee) {
            this.employee = employee;
        }

        public void setClearance(boolean clearance) {
            this.clearance = clearance;
        }

        public boolean isEmployee() {
            return employee;
        }

        public boolean isClearance() {
            return clearance;
        }
    }

    public static final FilterState filterState = new FilterState();

    private final Product2 product;
    private boolean favourite;

    public ProductItem(Product2 product, boolean favourite) {
        this.product = product;
        this.favourite = favourite;
    }

    public Product2 getProduct() {
        return product;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_product_grid;
    }
}
