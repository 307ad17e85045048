package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout shukran_account_success, the type its callers use; ShukranAccountSuccessBindingImpl is the implementation. */
public abstract class ShukranAccountSuccessBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout shukranCardView;
    @NonNull
    public final AppCompatTextView congratsDescTxt;

    protected boolean mIsLinked;
    @Nullable
    protected String mMessage;

    protected ShukranAccountSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.shukranCardView = root.findViewById(R.id.shukran_card_view);
        this.congratsDescTxt = root.findViewById(R.id.congrats_desc_txt);
    }

    public boolean getIsLinked() {
        return mIsLinked;
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    public abstract void setIsLinked(boolean isLinked);

    public abstract void setMessage(@Nullable String message);

    @NonNull
    public static ShukranAccountSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.shukran_account_success, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShukranAccountSuccessBinding bind(@NonNull View view) {
        return (ShukranAccountSuccessBinding) bind(null, view, R.layout.shukran_account_success);
    }
}
