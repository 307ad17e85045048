package com.galnoto.dorrotro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout billing_section.xml (included by checkout_billing.xml as addressSection and shippingSpeedSection). */
public class BillingSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView changeButton;

  @NonNull
  public final LinearLayout shippingSpeedRow;

  public BillingSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.sectionTitle = root.findViewById(R.id.sectionTitle);
    this.changeButton = root.findViewById(R.id.changeButton);
    this.shippingSpeedRow = root.findViewById(R.id.shippingSpeedRow);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
