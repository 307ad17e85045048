package com.galnoto.dorrotro.checkout.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.galnoto.dorrotro.myaccount.orderdetail.model.Image;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Variant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Test
    public void aProductPassedThroughAParcelKeepsWhatTheCartShows() {
        Product product = new Product();
        product.code = "P100";
        product.name = "Cushion cover";
        product.images = new ArrayList<>(List.of(new Image()));
        product.images.get(0).url = "/img/p100.jpg";
        product.variants = new ArrayList<>(List.of(new Variant()));
        product.variants.get(0).size = "M";
        product.brand = new Brand();
        product.brand.name = "Home Centre";
        product.stock = new Stock();
        product.stock.level = 3;
        product.badgesBestSeller = new ArrayList<>(List.of(new Badge()));
        product.badgesBestSeller.get(0).name = "Best seller";
        product.sellerCode = "S1";
        product.exchangeEnabled = true;
        product.isExchangeAllowed = true;

        Parcel parcel = Parcel.obtain();
        product.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Product copy = Product.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("P100", copy.code);
        assertEquals("Cushion cover", copy.name);
        assertEquals("/img/p100.jpg", copy.images.get(0).url);
        assertEquals("M", copy.variants.get(0).size);
        assertEquals("Home Centre", copy.brand.name);
        assertEquals(3, copy.stock.level);
        assertEquals("Best seller", copy.badgesBestSeller.get(0).name);
        assertEquals("S1", copy.sellerCode);
        assertTrue(copy.exchangeEnabled && copy.isExchangeAllowed);
    }
}
