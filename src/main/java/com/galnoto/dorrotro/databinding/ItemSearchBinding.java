package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout item_search. */
public class ItemSearchBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final EditText searchInput;

    public ItemSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.searchContainer = root.findViewById(R.id.search_container);
        this.searchIcon = root.findViewById(R.id.search_icon);
        this.searchInput = root.findViewById(R.id.search_input);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_search, root, attachToRoot, null);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_search, null, false, null);
    }

    public static ItemSearchBinding bind(@NonNull View view) {
        return (ItemSearchBinding) bind(null, view, R.layout.item_search);
    }
}
