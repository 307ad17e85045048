package com.galnoto.dorrotro.components;

/** Told when the drawable at the end of a row (LmgTextView.setRightDrawableClickListener) is tapped. */
public interface RightDrawableClickListener extends OnDrawableClickListener {
}
