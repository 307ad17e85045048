package com.galnoto.dorrotro.viewinterfaces;

import android.view.View;

/** A screen that acts on the views its rows hand back when tapped (each carries its data as the view's tag). */
public interface LinkActionView {
    void onViewClicked(View view);
}
