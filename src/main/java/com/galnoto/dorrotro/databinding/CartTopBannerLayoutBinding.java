package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout cart_top_banner_layout.xml. */
public class CartTopBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView bannerAction;

  public CartTopBannerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.bannerLayout = root.findViewById(R.id.bannerLayout);
    this.bannerIcon = root.findViewById(R.id.bannerIcon);
    this.bannerText = root.findViewById(R.id.bannerText);
    this.bannerAction = root.findViewById(R.id.bannerAction);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CartTopBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CartTopBannerLayoutBinding>inflateInternal(inflater, R.layout.cart_top_banner_layout, root, attachToRoot, null);
  }

  @NonNull
  public static CartTopBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CartTopBannerLayoutBinding>inflateInternal(inflater, R.layout.cart_top_banner_layout, null, false, null);
  }

  @NonNull
  public static CartTopBannerLayoutBinding bind(@NonNull View view) {
    return (CartTopBannerLayoutBinding) ViewDataBinding.bind(null, view, R.layout.cart_top_banner_layout);
  }
}
