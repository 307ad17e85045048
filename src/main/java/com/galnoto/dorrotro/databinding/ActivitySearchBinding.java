package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;

/** Binding of layout activity_search_click_collect_store. */
public class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final View emptyView;
    @NonNull
    public final ImageView imageItemSearch;
    @NonNull
    public final View imageItemSearchBack;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView storeRecyclerView;
    @NonNull
    public final View textLink;

    public ActivitySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.emptyMessage = root.findViewById(R.id.emptyMessage);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.imageItemSearch = root.findViewById(R.id.image_item_search);
        this.imageItemSearchBack = root.findViewById(R.id.image_item_search_back);
        this.searchInput = root.findViewById(R.id.searchInput);
        this.storeRecyclerView = root.findViewById(R.id.storeRecyclerView);
        this.textLink = root.findViewById(R.id.text_link);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search_click_collect_store, root, attachToRoot, null);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search_click_collect_store, null, false, null);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return (ActivitySearchBinding) ViewDataBinding.bind(null, view, R.layout.activity_search_click_collect_store);
    }
}
