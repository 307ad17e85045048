package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_credit_notes.xml. */
public class ComponentCreditNotesBinding extends ViewDataBinding {
  public ComponentCreditNotesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentCreditNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentCreditNotesBinding>inflateInternal(inflater, R.layout.component_credit_notes, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentCreditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentCreditNotesBinding>inflateInternal(inflater, R.layout.component_credit_notes, null, false, null);
  }

  @NonNull
  public static ComponentCreditNotesBinding bind(@NonNull View view) {
    return (ComponentCreditNotesBinding) ViewDataBinding.bind(null, view, R.layout.component_credit_notes);
  }
}
