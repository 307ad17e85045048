package com.galnoto.dorrotro.component.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.component.ComponentFactory;
import com.galnoto.dorrotro.component.listener.ComponentListener;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AddCardHandlerTest {

    /** What the fake screen was last told, by method name. */
    private final Map<String, Object[]> told = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private ComponentListener fakeScreen() {
        return (ComponentListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ComponentListener.class}, (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
    }

    private static void fill(View form, String number, int month, int year, String name) {
        ((EditText) form.findViewById(R.id.cardNumber)).setText(number);
        ((EditText) form.findViewById(R.id.expiryMonth)).setText(String.valueOf(month));
        ((EditText) form.findViewById(R.id.expiryYear)).setText(String.valueOf(year));
        ((EditText) form.findViewById(R.id.cardHolderName)).setText(name);
    }

    @Test
    public void validCardIsSavedAndRefusedOneShowsWhy() throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "omar@example.com").add("password", "secret2").build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
        ComponentHandler handler = ComponentFactory.create(app, ComponentFactory.ADD_CARD, fakeScreen(), null);
        View form = handler.getView();
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        fill(form, "4111 1111 1111 1112", 12, nextYear, "Omar Saleh");
        handler.submit();
        LocalBackend.await(() -> told.get("onCardApiError"));
        assertEquals("The card number is not valid.", ((TextView) form.findViewById(R.id.cardError)).getText().toString());
        assertNotNull(told.get("hideProgressDialog"));

        fill(form, "5555 5555 5555 4444", 12, nextYear, "Omar Saleh");
        handler.submit();
        SavedCard card = (SavedCard) LocalBackend.await(() -> told.get("onCardSaved"))[0];
        assertEquals("MASTERCARD", card.brand);
        assertEquals("4444", card.last4);
        assertTrue(card.defaultCard);
    }

    @Test
    public void emptyFieldsAreReportedWithoutASave() {
        ComponentHandler handler = ComponentFactory.create(AppController.getInstance(), ComponentFactory.ADD_CARD, fakeScreen(), null);
        fill(handler.getView(), "4111111111111111", 1, 2030, "");

        handler.submit();

        Map<?, ?> invalid = (Map<?, ?>) told.get("onCardFieldsInvalid")[0];
        assertEquals(1, invalid.size());
        assertTrue(invalid.containsKey("cardHolderName"));
        assertNull(told.get("showProgressDialog"));
    }
}
