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

/** Binds layout component_add_card.xml. */
public class ComponentAddCardBinding extends ViewDataBinding {
  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final EditText expiryMonth;

  @NonNull
  public final EditText expiryYear;

  @NonNull
  public final EditText cardHolderName;

  @NonNull
  public final TextView cardError;

  public ComponentAddCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.cardNumber = root.findViewById(R.id.cardNumber);
    this.expiryMonth = root.findViewById(R.id.expiryMonth);
    this.expiryYear = root.findViewById(R.id.expiryYear);
    this.cardHolderName = root.findViewById(R.id.cardHolderName);
    this.cardError = root.findViewById(R.id.cardError);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentAddCardBinding>inflateInternal(inflater, R.layout.component_add_card, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentAddCardBinding>inflateInternal(inflater, R.layout.component_add_card, null, false, null);
  }

  @NonNull
  public static ComponentAddCardBinding bind(@NonNull View view) {
    return (ComponentAddCardBinding) ViewDataBinding.bind(null, view, R.layout.component_add_card);
  }
}
