package com.galnoto.dorrotro;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * Lets a screen's app bar scroll away with its list: every child of the app bar scrolls off as the
 * list scrolls up and comes back as soon as it scrolls down. The given views (a toolbar's search
 * icon, standing in for a search bar that has scrolled away) show only while the app bar is fully
 * scrolled off.
 */
public final class AppBarHelper {

    private AppBarHelper() {
    }

    public static void applyScrollFlags(AppBarLayout appBar, List<View> collapsedViews) {
        if (appBar == null) {
            return;
        }
        for (int i = 0; i < appBar.getChildCount(); i++) {
            View child = appBar.getChildAt(i);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            child.setLayoutParams(params);
        }
        showWhenCollapsed(collapsedViews, false);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) ->
                showWhenCollapsed(collapsedViews,
                        layout.getTotalScrollRange() > 0 && -verticalOffset >= layout.getTotalScrollRange()));
    }

    private static void showWhenCollapsed(List<View> views, boolean collapsed) {
        for (View view : views) {
            view.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        }
    }
}
