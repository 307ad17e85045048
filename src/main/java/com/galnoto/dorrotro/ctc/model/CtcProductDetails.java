package com.galnoto.dorrotro.ctc.model;

import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.api.service.model.ProductSize;
import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2;

/** A product of the collection: its row id, code, the size picked and the product as the backend sends it. */
public class CtcProductDetails {
    public int id;
    public String productCode;
    public String selectedVariant;
    public Product product = new Product();

    public CtcProductDetails(int id, ProductV2 details) {
        this.id = id;
        this.productCode = details.getCode();
        product.details = details;
        product.baseProduct.code = details.getCode();
        product.sizeGuide = details.getSizeGuideId();
    }

    /** The size's code at the position, or null where there is none. */
    public String variantAt(int position) {
        return position >= 0 && position < product.details.getVariants().size()
                ? product.details.getVariants().get(position).code : null;
    }

    public static class Product {
        public ProductV2 details;
        public Product2 baseProduct = new Product2();
        public String sizeGuide;
        public boolean favourite;
        public String quantity = "1";
    }
}
