package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.applications.lifestyle.R;

/** Binds layout activity_search_click_collect_store.xml, under the name its callers use; the mapper makes ActivitySearchClickCollectStoreBinding. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageItemSearchBack;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView imageItemSearch;

  @NonNull
  public final TextView textLink;

  @NonNull
  public final RecyclerView storeRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyMessage;

  protected ActivitySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.imageItemSearchBack = root.findViewById(R.id.image_item_search_back);
    this.searchInput = root.findViewById(R.id.searchInput);
    this.imageItemSearch = root.findViewById(R.id.image_item_search);
    this.textLink = root.findViewById(R.id.text_link);
    this.storeRecyclerView = root.findViewById(R.id.storeRecyclerView);
    this.emptyView = root.findViewById(R.id.emptyView);
    this.emptyMessage = root.findViewById(R.id.emptyMessage);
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
