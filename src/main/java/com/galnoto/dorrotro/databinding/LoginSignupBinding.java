package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.applications.lifestyle.R;

/** Binding of layout login_signup_layout. */
public class LoginSignupBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;

    public LoginSignupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static LoginSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LoginSignupBinding>inflateInternal(inflater, R.layout.login_signup_layout, root, attachToRoot, null);
    }

    @NonNull
    public static LoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LoginSignupBinding>inflateInternal(inflater, R.layout.login_signup_layout, null, false, null);
    }

    @NonNull
    public static LoginSignupBinding bind(@NonNull View view) {
        return (LoginSignupBinding) ViewDataBinding.bind(null, view, R.layout.login_signup_layout);
    }
}
