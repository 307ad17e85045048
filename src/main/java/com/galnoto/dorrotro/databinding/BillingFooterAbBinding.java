package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout billing_footer_ab.xml. */
public class BillingFooterAbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final Button checkoutButton;

  public BillingFooterAbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.footerLayout = root.findViewById(R.id.footerLayout);
    this.noteText = root.findViewById(R.id.noteText);
    this.totalText = root.findViewById(R.id.totalText);
    this.checkoutButton = root.findViewById(R.id.checkoutButton);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static BillingFooterAbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BillingFooterAbBinding>inflateInternal(inflater, R.layout.billing_footer_ab, root, attachToRoot, null);
  }

  @NonNull
  public static BillingFooterAbBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BillingFooterAbBinding>inflateInternal(inflater, R.layout.billing_footer_ab, null, false, null);
  }

  @NonNull
  public static BillingFooterAbBinding bind(@NonNull View view) {
    return (BillingFooterAbBinding) ViewDataBinding.bind(null, view, R.layout.billing_footer_ab);
  }
}
