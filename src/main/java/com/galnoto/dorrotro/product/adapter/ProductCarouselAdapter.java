package com.galnoto.dorrotro.product.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.components.LatoRegularTextView;
import com.galnoto.dorrotro.imageloder.ImageLoader;
import com.galnoto.dorrotro.utils.CardTag;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.List;

/**
 * One page per product of a carousel: its image and name; a tap hands the page, tagged with a
 * CardTag of the product's link, to the LinkActionView.
 */
public class ProductCarouselAdapter extends PagerAdapter {

    private final Context context;
    private final List<Product2> products;
    private final String impType;
    private LinkActionView linkActionView;
    private String title;

    public ProductCarouselAdapter(Context context, List<Product2> products, String impType) {
        this.context = context;
        this.products = products;
        this.impType = impType;
    }

    public void setLinkActionView(LinkActionView linkActionView) {
        this.linkActionView = linkActionView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Product2 product = products.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (product.image != null && !product.image.isEmpty()) {
            ImageLoader.load(context, product.image, R.drawable.loading_150, R.drawable.product_placeholder, image);
        } else {
            image.setImageResource(R.drawable.product_placeholder);
        }
        LatoRegularTextView name = new LatoRegularTextView(context);
        name.setText(product.name);
        page.addView(name);
        CardTag tag = new CardTag();
        tag.url = product.url;
        page.setTag(tag);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkActionView != null && product.url != null) {
                    linkActionView.onViewClicked(v);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
