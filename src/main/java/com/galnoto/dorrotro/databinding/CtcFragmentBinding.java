package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;

/** Binding of layout fragment_ctc. */
public class CtcFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View continueShoppingButton;
    @NonNull
    public final RecyclerView recyclerView;

    public CtcFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.continueShoppingButton = root.findViewById(R.id.continueShoppingButton);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
