package com.galnoto.dorrotro.myaccount.v1.updateuser.newupdatedetailpassword;

import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.open;
import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;
import com.galnoto.dorrotro.parser.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class UpdateDetailsFragmentsTest {

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    @Test
    public void changesMyDetailsFromTheAccountSettings() throws Exception {
        signIn("layla@example.com", "secret3");
        MyAccountActivity activity = open("AccountSettingActivity", null);
        EditText first = LocalBackend.await(() -> {
            EditText found = activity.findViewById(R.id.etFirstName);
            return found != null && found.length() > 0 ? found : null;
        });
        assertEquals("Layla", first.getText().toString());
        assertNotNull(activity.findViewById(R.id.update_password_container).findViewById(R.id.btnChangePassword));

        ((EditText) activity.findViewById(R.id.etLastName)).setText("Hadid");
        activity.findViewById(R.id.btnSave).performClick();
        LocalBackend.await(() -> activity.isFinishing() ? true : null);

        Request me = new Request.Builder().url(ApiConfig.baseUrl + "users/current")
                .header("Authorization", "Bearer " + ApiConfig.accessToken).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(me).execute()) {
            JsonNode account = JsonParser.getMapper().readTree(response.body().bytes());
            assertEquals("Hadid", account.path("lastName").asText());
        }
    }
}
