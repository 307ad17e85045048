package com.galnoto.dorrotro.view.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id in the screen (the activity) that a context belongs to. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findView(Context context, int id) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).findViewById(id) : null;
    }

    /** Sets a view's margins (start, top, end, bottom) to the given dimension resources. */
    public static void setMargins(View view, int start, int top, int end, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        android.content.res.Resources resources = view.getResources();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(resources.getDimensionPixelSize(start));
        params.topMargin = resources.getDimensionPixelSize(top);
        params.setMarginEnd(resources.getDimensionPixelSize(end));
        params.bottomMargin = resources.getDimensionPixelSize(bottom);
        view.setLayoutParams(params);
    }
}
