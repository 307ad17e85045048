package com.galnoto.dorrotro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.galnoto.dorrotro.BR;

/** Binding of layout shukran_account_success. */
public class ShukranAccountSuccessBindingImpl extends ShukranAccountSuccessBinding {

    public ShukranAccountSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setIsLinked(boolean isLinked) {
        this.mIsLinked = isLinked;
    }

    @Override
    public void setMessage(@Nullable String message) {
        this.mMessage = message;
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
}
