package com.galnoto.dorrotro.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.AddReviewBinding;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The older review screen: an empty review is refused, a full one is posted to the backend. */
@RunWith(RobolectricTestRunner.class)
public class AddReviewActivityTest {

    @BeforeClass
    public static void startBackend() {
        ApiConfig.baseUrl = LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("LOGIN", false);
    }

    @Test
    public void anEmptyReviewIsRefusedAndAFullOneIsPosted() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("LOGIN", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReviewActivity.class)
                .putExtra("name", "Linen shirt").putExtra("code", "P100");
        ActivityController<AddReviewActivity> controller = Robolectric.buildActivity(AddReviewActivity.class, intent).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), "false");
        AddReviewActivity review = controller.start().resume().visible().get();
        Field field = AddReviewActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        AddReviewBinding binding = (AddReviewBinding) field.get(review);
        assertEquals("Linen shirt", binding.textProductName.getText().toString());

        binding.ratingBar.setRating(4);
        binding.editReviewTitle.setText("Cool");
        binding.toolbar.textSave.performClick();
        assertEquals(review.getString(R.string.review_cannot_be_empty), binding.layoutReview.getError().toString());
        assertNull(binding.layoutReviewTitle.getError());
        assertFalse(review.isFinishing());

        binding.editReview.setText("Breathes well in the heat.");
        binding.toolbar.textSave.performClick();
        LocalBackend.await(() -> review.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }
}
