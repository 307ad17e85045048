package com.galnoto.dorrotro.myaccount.v1.updateuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserDetailActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    private static UpdateUserDetailActivity open(String fragment) {
        // as its intent factory starts it, without the duplicate-number screen's DuplicateMobileUpdate extra
        Intent intent = UpdateUserDetailActivity.intentFactory.createIntent(fragment, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(UpdateUserDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailsLoadAndAChangedNameIsSaved() throws Exception {
        String uid = MobileSession.newUser("details");
        UpdateUserDetailActivity screen = open("updateDetails");
        EditText firstName = screen.findViewById(R.id.etFirstName);
        LocalBackend.await(() -> firstName.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals(uid, ((TextView) screen.findViewById(R.id.tvEmail)).getText().toString());

        ((EditText) screen.findViewById(R.id.etLastName)).setText("");
        screen.findViewById(R.id.btnSave).performClick();
        assertNotNull("a name is needed", ((EditText) screen.findViewById(R.id.etLastName)).getError());

        ((EditText) screen.findViewById(R.id.etLastName)).setText("Renamed");
        screen.findViewById(R.id.btnSave).performClick();
        LocalBackend.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertEquals("Renamed", MobileSession.get("users/current").path("lastName").asText());
    }

    @Test
    public void onlyTheCurrentPasswordChangesIt() throws Exception {
        MobileSession.newUser("password");
        UpdateUserDetailActivity screen = open("updatePwd");
        EditText oldPassword = screen.findViewById(R.id.etOldPassword);
        EditText newPassword = screen.findViewById(R.id.etNewPassword);

        oldPassword.setText("wrong1");
        newPassword.setText("newsecret");
        screen.findViewById(R.id.btnChangePassword).performClick();
        LocalBackend.await(() -> oldPassword.getError());
        assertFalse(screen.isFinishing());

        oldPassword.setText("secret9");
        screen.findViewById(R.id.btnChangePassword).performClick();
        LocalBackend.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertTrue(screen.isFinishing());
    }
}
