package com.galnoto.dorrotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.applications.lifestyle.R;

/** Binds layout layout_review_toolbar.xml, a plain layout the older review screen includes as its toolbar. */
public final class LayoutReviewToolbarBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTitle;

  private LayoutReviewToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.imageClose = rootView.findViewById(R.id.imageClose);
    this.textSave = rootView.findViewById(R.id.textSave);
    this.textTitle = rootView.findViewById(R.id.textTitle);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewToolbarBinding bind(@NonNull View rootView) {
    return new LayoutReviewToolbarBinding(rootView);
  }
}
