package com.galnoto.dorrotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.applications.lifestyle.R;

/** Binds layout layout_add_card_toolbar.xml, a plain layout the add-card screen includes as its toolbar. */
public final class LayoutAddCardToolbarBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toolbarIcon;

  private LayoutAddCardToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.closeButton = rootView.findViewById(R.id.closeButton);
    this.title = rootView.findViewById(R.id.title);
    this.toolbarIcon = rootView.findViewById(R.id.toolbarIcon);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCardToolbarBinding bind(@NonNull View rootView) {
    return new LayoutAddCardToolbarBinding(rootView);
  }
}
