package com.galnoto.dorrotro.components;

/** Told when the compound drawable at the end of a text view is tapped. */
public interface OnDrawableClickListener {
    void onDrawableClick();
}
