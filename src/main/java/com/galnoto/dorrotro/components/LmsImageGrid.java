/*
 * A linear layout that shows up to four images from a list in an inflated lms_image_grid layout,
 * with a "+N" label when there are more. setupView, run from every constructor, binds the
 * containers and image views that setGridImages, setImages and setImage later toggle. The two list
 * setters do the same work: one takes models with a url field, the other takes plain URL strings.
 * Each first hides everything, then reveals parts as the count grows, loading images through
 * loadImage, whose placeholder depends on AppSettings.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.imageloder.ImageLoader;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Image;

import java.util.List;

public class LmsImageGrid extends LinearLayout {
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;
    TextView countText;
    LinearLayout firstContainer;
    LinearLayout secondContainer;
    RelativeLayout overlayContainer;
    List<Image> imageModels;
    List<String> imageUrls;

    public LmsImageGrid(Context context) {
        super(context);
        setupView();
    }

    public LmsImageGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public LmsImageGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    /**
     * Null or empty URLs and a null view are skipped, which leaves the view's current image in
     * place. The third and fourth arguments always resolve to the same drawable:
     * product_placeholder when the AppSettings flag is on, loading_150 otherwise.
     */
    private void loadImage(ImageView imageView, String url) {
        if (imageView != null && url != null && !url.isEmpty()) {
            ImageLoader.load(getContext(), url, AppSettings.instance.isProductPlaceholderEnabled() ? R.drawable.product_placeholder : R.drawable.loading_150, !AppSettings.instance.isProductPlaceholderEnabled() ? R.drawable.loading_150 : R.drawable.product_placeholder, imageView);
        }
    }

    /**
     * A null list is stored but leaves every visibility unchanged, while an empty list hides every
     * part. The thresholds add up as the count grows. One image shows only the first container.
     * Two also show the second image, with the second container invisible but still taking space.
     * Three make that container visible. Four show the overlay, with the fourth image at full
     * opacity.
     */
    public void setGridImages(List<Image> images) {
        imageModels = images;
        if (images != null) {
            int count = images.size();
            firstContainer.setVisibility(GONE);
            secondImage.setVisibility(GONE);
            secondContainer.setVisibility(GONE);
            overlayContainer.setVisibility(INVISIBLE);
            countText.setVisibility(GONE);
            if (count >= 1) {
                String img1 = images.get(0).url;
                loadImage(firstImage, img1);
                firstContainer.setVisibility(VISIBLE);
            }
            if (count >= 2) {
                String img2 = images.get(1).url;
                loadImage(secondImage, img2);
                secondImage.setVisibility(VISIBLE);
                secondContainer.setVisibility(INVISIBLE);
            }
            if (count >= 3) {
                String img3 = images.get(2).url;
                loadImage(thirdImage, img3);
                secondContainer.setVisibility(VISIBLE);
            }
            if (count >= 4) {
                String img4 = images.get(3).url;
                loadImage(fourthImage, img4);
                fourthImage.setAlpha(1f);
                overlayContainer.setVisibility(VISIBLE);
            }
            // For seven images the label reads "+3", and the fourth image beneath it is dimmed to
            // 0.3 alpha.
            if (count >= 5) {
                countText.setText("+" + (count - 4));
                fourthImage.setAlpha(0.3f);
                countText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows a single image. With no URL it sets the placeholder resource directly instead of going
     * through ImageLoader. It then hides every part except the first image and its container.
     */
    public void setImage(String url) {
        if (url != null && !url.isEmpty())
            loadImage(firstImage, url);
        else
            firstImage.setImageResource(AppSettings.instance.isProductPlaceholderEnabled() ? R.drawable.product_placeholder : R.drawable.loading_150);
        firstImage.setVisibility(VISIBLE);
        firstContainer.setVisibility(VISIBLE);
        secondImage.setVisibility(GONE);
        secondContainer.setVisibility(GONE);
        overlayContainer.setVisibility(INVISIBLE);
        countText.setVisibility(GONE);
    }

    /**
     * Same steps as setGridImages, reading each entry as the URL itself, so five or more entries
     * also give a "+N" label.
     */
    public void setImages(List<String> images) {
        imageUrls = images;
        if (images != null) {
            int count = images.size();
            firstContainer.setVisibility(GONE);
            secondImage.setVisibility(GONE);
            secondContainer.setVisibility(GONE);
            overlayContainer.setVisibility(INVISIBLE);
            countText.setVisibility(GONE);
            if (count >= 1) {
                String img1 = images.get(0);
                loadImage(firstImage, img1);
                firstContainer.setVisibility(VISIBLE);
            }
            if (count >= 2) {
                String img2 = images.get(1);
                loadImage(secondImage, img2);
                secondImage.setVisibility(VISIBLE);
                secondContainer.setVisibility(INVISIBLE);
            }
            if (count >= 3) {
                String img3 = images.get(2);
                loadImage(thirdImage, img3);
                secondContainer.setVisibility(VISIBLE);
            }
            if (count >= 4) {
                String img4 = images.get(3);
                loadImage(fourthImage, img4);
                fourthImage.setAlpha(1f);
                overlayContainer.setVisibility(VISIBLE);
            }
            if (count >= 5) {
                countText.setText("+" + (count - 4));
                fourthImage.setAlpha(0.3f);
                countText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Public, but also run from each constructor. The fields stay null until it has run, so every
     * setter depends on it. Because the layout is attached to this grid, the returned view is the
     * grid itself.
     */
    public void setupView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lms_image_grid, this, true);
        firstContainer = (LinearLayout) view.findViewById(R.id.imageLL1);
        secondContainer = (LinearLayout) view.findViewById(R.id.imageLL2);
        overlayContainer = (RelativeLayout) view.findViewById(R.id.imageRL2);
        firstImage = (ImageView) view.findViewById(R.id.imageView1);
        secondImage = (ImageView) view.findViewById(R.id.imageView2);
        thirdImage = (ImageView) view.findViewById(R.id.imageView3);
        fourthImage = (ImageView) view.findViewById(R.id.imageView4);
        countText = (TextView) view.findViewById(R.id.totalCount);

    }
}
