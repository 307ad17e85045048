package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout landmark_rewards. */
public class LandmarkRewardsBinding extends ViewDataBinding {

    public LandmarkRewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static LandmarkRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.landmark_rewards, root, attachToRoot, null);
    }

    @NonNull
    public static LandmarkRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.landmark_rewards, null, false, null);
    }

    @NonNull
    public static LandmarkRewardsBinding bind(@NonNull View view) {
        return (LandmarkRewardsBinding) bind(null, view, R.layout.landmark_rewards);
    }
}
