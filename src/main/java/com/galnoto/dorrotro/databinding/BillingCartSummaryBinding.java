package com.galnoto.dorrotro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout billing_cart_summary.xml (included by checkout_billing.xml as cartSummary). */
public class BillingCartSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout totalRow;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView vatRow;

  public BillingCartSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.totalRow = root.findViewById(R.id.totalRow);
    this.discountLabel = root.findViewById(R.id.discountLabel);
    this.discountValue = root.findViewById(R.id.discountValue);
    this.totalLabel = root.findViewById(R.id.totalLabel);
    this.totalValue = root.findViewById(R.id.totalValue);
    this.vatRow = root.findViewById(R.id.vatRow);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
