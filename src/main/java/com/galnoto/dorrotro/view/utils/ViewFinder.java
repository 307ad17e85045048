package com.galnoto.dorrotro.view.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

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
}
