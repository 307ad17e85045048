package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout activity_add_card.xml, under the name its callers use; the mapper makes ActivityAddCardBinding. */
public abstract class AddCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final Button secureAddCardButton;

  @NonNull
  public final LayoutAddCardToolbarBinding toolbar;

  protected AddCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbar = LayoutAddCardToolbarBinding.bind(root.findViewById(R.id.toolbar));
    this.cardContainer = root.findViewById(R.id.cardContainer);
    this.secureAddCardButton = root.findViewById(R.id.secureAddCardButton);
  }

  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, root, attachToRoot, null);
  }

  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, null, false, null);
  }

  @NonNull
  public static AddCardBinding bind(@NonNull View view) {
    return (AddCardBinding) ViewDataBinding.bind(null, view, R.layout.activity_add_card);
  }
}
