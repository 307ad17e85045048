package com.galnoto.dorrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.components.LmsFacebookView;
import com.galnoto.dorrotro.components.LmsSearchView;
import com.galnoto.dorrotro.databinding.CartDetailsFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void screenLayoutInflatesIntoItsBindingWithViewsAndIncludesSet() {
        CartDetailsFragmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.cart_details_fragment, new FrameLayout(context), false);

        assertNotNull(binding.cartRecycler);
        assertNotNull(binding.checkoutBar.checkoutButton);
        assertNotNull(binding.checkoutBar.priceDetailsButton);
        assertEquals("layout/cart_details_fragment_0", binding.getRoot().getTag());
    }

    @Test
    public void viewsGetTheBindingTheirCallersCastTo() {
        LmsSearchView search = new LmsSearchView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lmsSearchHint, "Search brands").build());
        EditText input = search.findViewById(R.id.search_input);
        assertEquals("Search brands", input.getHint().toString());

        LmsFacebookView facebook = new LmsFacebookView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lmsButtonText, "Continue with Facebook").build());
        TextView text = facebook.findViewById(R.id.button_text);
        assertEquals("Continue with Facebook", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }
}
