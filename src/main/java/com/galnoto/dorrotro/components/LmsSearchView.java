/*
 * A search bar that inflates the item_search layout into itself through data binding. When built
 * from XML, it reads three styled attributes to set the container's background colour, the input
 * hint and whether the search icon is shown. The attribute-set constructor must inflate before it
 * reads attributes, because it writes straight into the bound child views.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.Styleables;
import com.galnoto.dorrotro.databinding.ItemSearchBinding;

public class LmsSearchView extends LinearLayout {
    private Context context;

    private ItemSearchBinding binding;

    private int backgroundColor;

    private String hint;

    private boolean showIcon;

    public LmsSearchView(Context context) {
        super(context);
        this.context = context;
        initBinding();
    }

    private void initBinding() {
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // LinearLayout, and the returned binding gives direct access to its views.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE), R.layout.item_search, this, true);
    }

    public LmsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBinding();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.LmsSearchView, 0, 0);
        try {
            // attribute indices: 0 = show icon, 1 = background colour, 2 = hint
            backgroundColor = a.getInteger(1, ContextCompat.getColor(context, R.color.white));
            // getString returns null when no hint is given, and that null is passed on to setHint.
            hint = a.getString(2);
            showIcon = a.getBoolean(0, true);

            binding.searchContainer.setBackgroundColor(backgroundColor);
            binding.searchInput.setHint(hint);
            binding.searchIcon.setVisibility(showIcon ? VISIBLE : GONE);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the binding calls above
            // throws.
            a.recycle();
        }
    }
}
