/*
 * A relative layout that inflates item_facebook_button into itself through data binding. When
 * built from XML, it sets the binding's button text, and whether it is bold or normal, from the
 * Styleables.LmsFacebookButton attributes.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.Styleables;
import com.galnoto.dorrotro.databinding.FacebookButtonBinding;

public class LmsFacebookView extends RelativeLayout {

   private String text;
   private boolean bold;
   private FacebookButtonBinding binding;
   private Context context;

    public LmsFacebookView(Context context, AttributeSet attrs) {
        super(context, attrs);
       // context must be assigned before inflateBinding, which reads it to get the inflater.
       this.context=context;
       inflateBinding();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.LmsFacebookButton, 0, 0);
        try {
            text = typedArray.getString(0);
            // Bold defaults to true when the attribute is absent, and a missing text attribute
            // yields null text.
            bold = typedArray.getBoolean(1, true);

            binding.buttonText.setText(text);
            binding.buttonText.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        } finally {
            typedArray.recycle();
        }
    }

    public LmsFacebookView(Context context) {
        super(context);
        this.context=context;
        inflateBinding();
    }

    private void inflateBinding() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The final true attaches the inflated layout as a child of this view.
        binding = (FacebookButtonBinding) DataBindingUtil.inflate(inflater, R.layout.item_facebook_button,this, true);
    }
}
