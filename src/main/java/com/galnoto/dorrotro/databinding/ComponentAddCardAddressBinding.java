package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_add_card_address.xml. */
public class ComponentAddCardAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressLine;

  @NonNull
  public final EditText addressCity;

  @NonNull
  public final TextView addressError;

  public ComponentAddCardAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.addressLine = root.findViewById(R.id.addressLine);
    this.addressCity = root.findViewById(R.id.addressCity);
    this.addressError = root.findViewById(R.id.addressError);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentAddCardAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentAddCardAddressBinding>inflateInternal(inflater, R.layout.component_add_card_address, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentAddCardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentAddCardAddressBinding>inflateInternal(inflater, R.layout.component_add_card_address, null, false, null);
  }

  @NonNull
  public static ComponentAddCardAddressBinding bind(@NonNull View view) {
    return (ComponentAddCardAddressBinding) ViewDataBinding.bind(null, view, R.layout.component_add_card_address);
  }
}
