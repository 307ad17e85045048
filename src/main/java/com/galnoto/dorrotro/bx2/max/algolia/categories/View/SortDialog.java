package com.galnoto.dorrotro.bx2.max.algolia.categories.View;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;

/** The product list's sort options in a dialog; the list's handler hears a tap on one and dismisses it. */
public class SortDialog extends Dialog {
    private final ComponentAdapter adapter;

    public SortDialog(Activity activity, ComponentAdapter adapter) {
        super(activity);
        this.adapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sort);
        setTitle(R.string.sort_by);
        RecyclerView options = findViewById(R.id.rvSortOptions);
        options.setLayoutManager(new LinearLayoutManager(getContext()));
        options.setAdapter(adapter);
    }
}
