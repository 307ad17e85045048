package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout list_credit_notes. */
public class ListCreditNotesBinding extends ViewDataBinding {

    public ListCreditNotesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ListCreditNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.list_credit_notes, root, attachToRoot, null);
    }

    @NonNull
    public static ListCreditNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.list_credit_notes, null, false, null);
    }

    @NonNull
    public static ListCreditNotesBinding bind(@NonNull View view) {
        return (ListCreditNotesBinding) bind(null, view, R.layout.list_credit_notes);
    }
}
