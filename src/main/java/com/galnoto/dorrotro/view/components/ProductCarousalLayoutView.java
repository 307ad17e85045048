/*
 * A carousel section inflated from product_carousel_layout, with a title, a paged product list
 * with a circle indicator, a divider, a new tag and a view-all control. The constructor binds the
 * pager to a ProductCarouselAdapter built from the products, impType and link action view. In
 * right-to-left locales it uses the list returned by AppConfig.reverseList and opens on the last
 * page, so the first product still comes first in reading order. The public setters only change
 * margins, padding, visibility or the view-all listener of the children looked up in the
 * constructor.
 */
package com.galnoto.dorrotro.view.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.components.LatoBoldTextView;
import com.galnoto.dorrotro.helpers.CirclePageIndicator;
import com.galnoto.dorrotro.product.adapter.ProductCarouselAdapter;
import com.galnoto.dorrotro.utils.FontUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;

public class ProductCarousalLayoutView extends LinearLayout {

    private RelativeLayout mainView;

    private CirclePageIndicator imageIndicator;

    private LatoBoldTextView titleView;

    private View dividerView;

    private View newTag;

    private ProductCarouselAdapter adapter;

    private View viewAll;

    public ProductCarousalLayoutView(final Context context, final String title,
                                     final ArrayList<Product2> productArrayList,
                                     final String impType, final LinkActionView linkActionView) {

        super(context);

        // With this view as the root, the layout's children are attached here, which is what lets
        // the findViewById calls below find them.
        inflate(getContext(), R.layout.product_carousel_layout, this);

        mainView = (RelativeLayout) findViewById(R.id.mainView);

        titleView = (LatoBoldTextView) findViewById(R.id.carousel_title);

        final ViewPager imagePager = (ViewPager) findViewById(R.id.banner_pager);

        dividerView = findViewById(R.id.divider_view);

        titleView.setText(title);

        imageIndicator = (CirclePageIndicator) findViewById(R.id.image_indicator);

        // The caller's list is used unless the locale is right-to-left, where the reversed list
        // replaces it.
        ArrayList<Product2> productList = productArrayList;

        if (LocaleUtils.isRtl()) {
            productList = (ArrayList<Product2>) AppConfig.reverseList(productArrayList);
        }

        adapter = new ProductCarouselAdapter(context, productList, impType);
        adapter.setLinkActionView(linkActionView);
        imagePager.setAdapter(adapter);
        imageIndicator.setViewPager(imagePager);
        if (LocaleUtils.isRtl()) {
            // The page index comes from the original list's size; for example, with 4 products the
            // pager starts on index 3, the last page.
            imagePager.setCurrentItem(productArrayList.size() - 1);
        }

        newTag = findViewById(R.id.new_tag);

        viewAll = findViewById(R.id.viewAll);

    }

    /**
     * Runs the first constructor, then applies fontName to the title unless custom fonts are
     * disabled, and gives the title to the adapter. titleView and adapter are usable here only
     * because this(...) has already set them.
     */
    public ProductCarousalLayoutView(final Context context, final String title,
                                     final ArrayList<Product2> productArrayList,
                                     final String impType, final String fontName, final LinkActionView linkActionView) {

        this(context, title, productArrayList, impType, linkActionView);

        if (!AppConfig.isCustomFontDisabled()) {
            FontUtils.setFont(titleView, fontName);
        }

        // Only this constructor passes the title to the adapter; the other one never sets it.
        adapter.setTitle(title);

    }

    public void hideDividerView() {
        dividerView.setVisibility(GONE);
    }

    public void setMarginsForMainView(final int left, final int top, final int right, final int bottom) {
        // LayoutParams here is LinearLayout.LayoutParams, inherited by this class. Width is forced
        // to match parent and height to wrap content, replacing whatever the layout file gave
        // mainView.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        mainView.setLayoutParams(layoutParams);
    }

    public void setMarginsForTitleView(final int left, final int top, final int right, final int bottom) {
        // Replacing the params drops any RelativeLayout rules the title had in the layout file,
        // such as alignment or below and above rules. Only the margins and a match-parent width
        // remain.
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        titleView.setLayoutParams(layoutParams);
    }

    public void setOnClickListenerToViewAll(final OnClickListener listener) {
        viewAll.setOnClickListener(listener);
    }

    public void setPaddingToDividerView(int left, int top, int right, int bottom) {
        dividerView.setPadding(left, top, right, bottom);
    }

    public void setPaddingToImageIndicatorView(final int left, final int top, final int right, final int bottom) {
        imageIndicator.setPadding(left, top, right, bottom);
    }

    public void setVisibilityToNewTag(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden tag takes no space in the layout.
        newTag.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVisibilityToViewAll(boolean visible) {
        viewAll.setVisibility(visible ? VISIBLE : GONE);
    }

}
