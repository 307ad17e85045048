package com.galnoto.dorrotro.authorization.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void closeProgress() {
        ProgressDialogUtils.dismiss();
    }

    private static ForgotPasswordActivity submit(String email) {
        // The app's account carries the restart flag (as the splash keeps it) before the screen resumes.
        ActivityController<ForgotPasswordActivity> controller = Robolectric.buildActivity(ForgotPasswordActivity.class).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), "false");
        ForgotPasswordActivity activity = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.emailInput)).setText(email);
        activity.findViewById(R.id.submitButton).performClick();
        return activity;
    }

    @Test
    public void resetForAKnownEmailEndsTheScreenAndHandsTheEmailBack() throws Exception {
        ForgotPasswordActivity activity = submit("amira@example.com");

        assertNotNull(LocalBackend.await(() -> activity.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("amira@example.com", shadowOf(activity).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void resetForAnUnknownEmailSaysNoAccountIsFound() throws Exception {
        ForgotPasswordActivity activity = submit("nobody@example.com");

        Dialog dialog = LocalBackend.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && latest.isShowing() ? latest : null;
        });
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.cantfinduser),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
