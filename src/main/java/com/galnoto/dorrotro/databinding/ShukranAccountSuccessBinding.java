package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;

/** Binding of layout shukran_account_success. */
public class ShukranAccountSuccessBinding extends ViewDataBinding {

    private boolean mIsLinked;
    @Nullable
    private String mMessage;

    public ShukranAccountSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    public void setIsLinked(boolean isLinked) {
        this.mIsLinked = isLinked;
    }

    public boolean getIsLinked() {
        return mIsLinked;
    }

    public void setMessage(@Nullable String message) {
        this.mMessage = message;
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.isLinked == variableId) {
            setIsLinked((boolean) variable);
            return true;
        }
        if (BR.message == variableId) {
            setMessage((String) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static ShukranAccountSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShukranAccountSuccessBinding>inflateInternal(inflater, R.layout.shukran_account_success, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ShukranAccountSuccessBinding>inflateInternal(inflater, R.layout.shukran_account_success, null, false, null);
    }

    @NonNull
    public static ShukranAccountSuccessBinding bind(@NonNull View view) {
        return (ShukranAccountSuccessBinding) ViewDataBinding.bind(null, view, R.layout.shukran_account_success);
    }
}
