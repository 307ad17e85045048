/*
 * TabLayout that gives each newly added tab's text the lato-bold typeface.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.galnoto.dorrotro.utils.FontUtils;

public class LatoBoldTabLayout extends TabLayout {
    public LatoBoldTabLayout(Context context) {
        super(context);
    }

    public LatoBoldTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatoBoldTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after super.addTab, which assigns the tab its position and creates its view. Child 0 of
     * the layout is taken as the strip of tab views, and the tab's view is looked up at its
     * position; only direct TextView children of that view get the face. Only this addTab overload
     * is overridden.
     */
    @Override
    public void addTab(TabLayout.Tab tab, boolean b) {
        super.addTab(tab, b);
        android.view.ViewGroup vg = (android.view.ViewGroup) getChildAt(0);
        android.view.ViewGroup vgTab = (android.view.ViewGroup) vg.getChildAt(tab.getPosition());

        int tabChildCount = vgTab.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = vgTab.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                TextView textView = (TextView) tabViewChild;
                Typeface typeface = FontUtils.getTypeface(textView.getContext(), "lato-bold");
                textView.setTypeface(typeface, Typeface.BOLD);
            }
        }

    }
}
