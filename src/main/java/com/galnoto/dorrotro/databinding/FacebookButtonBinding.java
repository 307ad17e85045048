package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout item_facebook_button. */
public class FacebookButtonBinding extends ViewDataBinding {

    @NonNull
    public final TextView buttonText;

    public FacebookButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.buttonText = root.findViewById(R.id.button_text);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @NonNull
    public static FacebookButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_facebook_button, root, attachToRoot, null);
    }

    @NonNull
    public static FacebookButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_facebook_button, null, false, null);
    }

    public static FacebookButtonBinding bind(@NonNull View view) {
        return (FacebookButtonBinding) bind(null, view, R.layout.item_facebook_button);
    }
}
