package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout addtobasket_popup.xml, under the name its callers use; the mapper makes AddtobasketPopupBinding. */
public abstract class AddToBasketBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView textSizeTitle;

  @NonNull
  public final RadioGroup radioGroupSize;

  @NonNull
  public final TextView textSizeOutOfStock;

  @NonNull
  public final View viewSizeDivider;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final TextView textCityOutOfStock;

  @NonNull
  public final Button addBasket;

  protected AddToBasketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.layoutParent = root.findViewById(R.id.layout_parent);
    this.textSizeTitle = root.findViewById(R.id.textSizeTitle);
    this.radioGroupSize = root.findViewById(R.id.radioGroupSize);
    this.textSizeOutOfStock = root.findViewById(R.id.textSizeOutOfStock);
    this.viewSizeDivider = root.findViewById(R.id.viewSizeDivider);
    this.cityLabel = root.findViewById(R.id.cityLabel);
    this.spinnerCity = root.findViewById(R.id.spinnerCity);
    this.textCityOutOfStock = root.findViewById(R.id.textCityOutOfStock);
    this.addBasket = root.findViewById(R.id.addBasket);
  }

  @NonNull
  public static AddToBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddToBasketBinding>inflateInternal(inflater, R.layout.addtobasket_popup, root, attachToRoot, null);
  }

  @NonNull
  public static AddToBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddToBasketBinding>inflateInternal(inflater, R.layout.addtobasket_popup, null, false, null);
  }

  @NonNull
  public static AddToBasketBinding bind(@NonNull View view) {
    return (AddToBasketBinding) ViewDataBinding.bind(null, view, R.layout.addtobasket_popup);
  }
}
