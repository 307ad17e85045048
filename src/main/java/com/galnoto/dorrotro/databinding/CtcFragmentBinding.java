package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.applications.lifestyle.R;

/** Binds layout fragment_ctc.xml, under the name its callers use; the mapper makes FragmentCtcBinding. */
public abstract class CtcFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button continueShoppingButton;

  protected CtcFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.continueShoppingButton = root.findViewById(R.id.continueShoppingButton);
  }

  @NonNull
  public static CtcFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CtcFragmentBinding>inflateInternal(inflater, R.layout.fragment_ctc, root, attachToRoot, null);
  }

  @NonNull
  public static CtcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CtcFragmentBinding>inflateInternal(inflater, R.layout.fragment_ctc, null, false, null);
  }

  @NonNull
  public static CtcFragmentBinding bind(@NonNull View view) {
    return (CtcFragmentBinding) ViewDataBinding.bind(null, view, R.layout.fragment_ctc);
  }
}
