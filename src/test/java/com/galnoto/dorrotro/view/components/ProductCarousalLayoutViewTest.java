package com.galnoto.dorrotro.view.components;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.utils.LocaleUtils;

import org.junit.After;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProductCarousalLayoutViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        new AppPreferences(context).putString(LocaleUtils.PREF_LANGUAGE, "en");
    }

    private static ArrayList<Product2> products(String... names) {
        ArrayList<Product2> products = new ArrayList<>();
        for (String name : names) {
            Product2 product = new Product2();
            product.name = name;
            product.url = "/p/" + name;
            products.add(product);
        }
        return products;
    }

    @Test
    public void showsTheTitleAndOpensATappedProduct() {
        final String[] opened = {null};
        ProductCarousalLayoutView carousel = new ProductCarousalLayoutView(context, "New in",
                products("shirt", "shoes"), "carousel", new LinkActionView() {
                    @Override
                    public void onViewClicked(android.view.View view) {
                    }

                    @Override
                    public void onLinkClicked(String source) {
                        opened[0] = source;
                    }
                });
        assertEquals("New in", ((TextView) carousel.findViewById(R.id.carousel_title)).getText().toString());

        ViewPager pager = carousel.findViewById(R.id.banner_pager);
        assertEquals(2, pager.getAdapter().getCount());
        FrameLayout container = new FrameLayout(context);
        ((android.view.View) pager.getAdapter().instantiateItem(container, 1)).performClick();
        assertEquals("/p/shoes", opened[0]);
    }

    @Test
    public void rightToLeftStartsOnTheLastPage() {
        new AppPreferences(context).putString(LocaleUtils.PREF_LANGUAGE, "ar");
        ProductCarousalLayoutView carousel = new ProductCarousalLayoutView(context, "New in",
                products("shirt", "shoes", "bag"), "carousel", view -> { });
        ViewPager pager = carousel.findViewById(R.id.banner_pager);
        assertEquals(2, pager.getCurrentItem());
    }
}
