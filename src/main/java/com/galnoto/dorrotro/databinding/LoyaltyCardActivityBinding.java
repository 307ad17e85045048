package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.applications.lifestyle.R;
import com.google.android.material.appbar.AppBarLayout;

/** Binding for layout loyalty_card_activity. */
public class LoyaltyCardActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView help;
    @NonNull
    public final AppCompatTextView resetAccountChanges;
    @NonNull
    public final LinearLayout legacyHeader;
    @NonNull
    public final FrameLayout legacyContent;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout progressErrorLayout;
    @NonNull
    public final FrameLayout navHostContainer;
    @NonNull
    public final FragmentContainerView myNavHostFragment;

    public LoyaltyCardActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.rootLayout = root.findViewById(R.id.rootLayout);
        this.appBar = root.findViewById(R.id.app_bar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.help = root.findViewById(R.id.help);
        this.resetAccountChanges = root.findViewById(R.id.resetAccountChanges);
        this.legacyHeader = root.findViewById(R.id.legacyHeader);
        this.legacyContent = root.findViewById(R.id.legacyContent);
        this.container = root.findViewById(R.id.container);
        this.progressErrorLayout = root.findViewById(R.id.progressErrorLayout);
        this.navHostContainer = root.findViewById(R.id.navHostContainer);
        this.myNavHostFragment = root.findViewById(R.id.my_nav_host_fragment);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static LoyaltyCardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.loyalty_card_activity, root, attachToRoot, null);
    }

    @NonNull
    public static LoyaltyCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.loyalty_card_activity, null, false, null);
    }

    @NonNull
    public static LoyaltyCardActivityBinding bind(@NonNull View view) {
        return (LoyaltyCardActivityBinding) bind(null, view, R.layout.loyalty_card_activity);
    }
}
