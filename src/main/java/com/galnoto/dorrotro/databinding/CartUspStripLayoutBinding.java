package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout cart_usp_strip_layout.xml. */
public class CartUspStripLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout stripLayout;

  @NonNull
  public final LinearLayout ctaStrip;

  public CartUspStripLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.stripLayout = root.findViewById(R.id.stripLayout);
    this.ctaStrip = root.findViewById(R.id.ctaStrip);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CartUspStripLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CartUspStripLayoutBinding>inflateInternal(inflater, R.layout.cart_usp_strip_layout, root, attachToRoot, null);
  }

  @NonNull
  public static CartUspStripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CartUspStripLayoutBinding>inflateInternal(inflater, R.layout.cart_usp_strip_layout, null, false, null);
  }

  @NonNull
  public static CartUspStripLayoutBinding bind(@NonNull View view) {
    return (CartUspStripLayoutBinding) ViewDataBinding.bind(null, view, R.layout.cart_usp_strip_layout);
  }
}
