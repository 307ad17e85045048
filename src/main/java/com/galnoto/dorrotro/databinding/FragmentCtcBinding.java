package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout fragment_ctc.xml. */
public class FragmentCtcBinding extends CtcFragmentBinding {
  public FragmentCtcBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static FragmentCtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCtcBinding>inflateInternal(inflater, R.layout.fragment_ctc, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCtcBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCtcBinding>inflateInternal(inflater, R.layout.fragment_ctc, null, false, null);
  }

  @NonNull
  public static FragmentCtcBinding bind(@NonNull View view) {
    return (FragmentCtcBinding) ViewDataBinding.bind(null, view, R.layout.fragment_ctc);
  }
}
