package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout account_blue_header.xml. */
public class AccountBlueHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final Button btnSave;

  public AccountBlueHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.btnClose = root.findViewById(R.id.btnClose);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.btnSave = root.findViewById(R.id.btnSave);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AccountBlueHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AccountBlueHeaderBinding>inflateInternal(inflater, R.layout.account_blue_header, root, attachToRoot, null);
  }

  @NonNull
  public static AccountBlueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AccountBlueHeaderBinding>inflateInternal(inflater, R.layout.account_blue_header, null, false, null);
  }

  @NonNull
  public static AccountBlueHeaderBinding bind(@NonNull View view) {
    return (AccountBlueHeaderBinding) ViewDataBinding.bind(null, view, R.layout.account_blue_header);
  }
}
