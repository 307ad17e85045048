package com.galnoto.dorrotro.myaccount.view;

import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserDetailActivityTest {

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private static UpdateUserDetailActivity open() throws Exception {
        signIn("layla@example.com", "secret3");
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.setValue("FIRSTNAME", "Layla");
        preferences.setValue("LASTNAME", "Haddad");
        preferences.setValue("EMAIL", "layla@example.com");
        preferences.setValue("GENDER", "Female");
        Intent intent = new Intent(AppController.getInstance(), UpdateUserDetailActivity.class).putExtra("openchangepassword", false);
        // the app's account carries the restart flag (as the splash keeps it) before the screen resumes
        org.robolectric.android.controller.ActivityController<UpdateUserDetailActivity> controller =
                Robolectric.buildActivity(UpdateUserDetailActivity.class, intent).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), "false");
        return controller.start().resume().visible().get();
    }

    @Test
    public void savesANameOnTheOlderProfileScreen() throws Exception {
        UpdateUserDetailActivity activity = open();
        EditText first = activity.findViewById(R.id.etFirstName);
        assertEquals("Layla", first.getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.chk_female)).isChecked());

        first.setText("Laila");
        try {
            saveAndCheck(activity);
        } finally {
            // the account's name as it was, for the other tests of the shared backend
            Request back = new Request.Builder().url(ApiConfig.baseUrl + "users/current").header("Authorization", "Bearer " + ApiConfig.accessToken)
                    .patch(okhttp3.RequestBody.create("{\"firstName\":\"Layla\",\"lastName\":\"Haddad\"}", okhttp3.MediaType.get("application/json"))).build();
            AppController.getInstance().getRetrofit().callFactory().newCall(back).execute().close();
        }
    }

    private static void saveAndCheck(UpdateUserDetailActivity activity) throws Exception {
        activity.findViewById(R.id.btnSave).performClick();

        LocalBackend.await(() -> activity.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Laila", new AppPreferences(activity).getValue("FIRSTNAME"));
        Request me = new Request.Builder().url(ApiConfig.baseUrl + "users/current")
                .header("Authorization", "Bearer " + ApiConfig.accessToken).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(me).execute()) {
            JsonNode account = JsonParser.getMapper().readTree(response.body().bytes());
            assertEquals("Laila", account.path("firstName").asText());
        }
    }

    @Test
    public void tickingMaleUnticksFemaleAndAMissingNameIsRefused() throws Exception {
        UpdateUserDetailActivity activity = open();
        CheckBox male = activity.findViewById(R.id.chk_male);
        male.setChecked(true);
        assertFalse(((CheckBox) activity.findViewById(R.id.chk_female)).isChecked());

        ((EditText) activity.findViewById(R.id.etLastName)).setText("");
        activity.findViewById(R.id.btnSave).performClick();

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.error_lastname),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.tilLastName)).getError()));
    }
}
