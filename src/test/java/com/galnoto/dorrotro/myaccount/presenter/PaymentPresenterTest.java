package com.galnoto.dorrotro.myaccount.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.myaccount.contract.PaymentContractView;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.CardTag;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class PaymentPresenterTest {

    /** What the fake view was last told, by method name. */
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

    private PaymentContractView fakeView() {
        return (PaymentContractView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaymentContractView.class}, (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
    }

    private Object[] await(String call) throws InterruptedException {
        return LocalBackend.await(() -> told.remove(call));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<SavedCard> awaitCards() throws InterruptedException {
        return (ArrayList<SavedCard>) await("showCards")[0];
    }

    private static CardTag row(int position) {
        CardTag tag = new CardTag();
        tag.position = position;
        return tag;
    }

    private static void signIn(String user, String password) throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", user).add("password", password).build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
    }

    @Test
    public void cardsAreListedMadeDefaultAndDeleted() throws Exception {
        signIn("amira@example.com", "secret1");
        PaymentPresenter presenter = new PaymentPresenter(fakeView());

        presenter.onCreate();
        ArrayList<SavedCard> cards = awaitCards();
        assertEquals(2, cards.size());
        assertEquals("C1", cards.get(0).id);
        assertTrue(cards.get(0).defaultCard);
        assertFalse(cards.get(1).defaultCard);
        assertNotNull(told.get("hideProgressError"));

        presenter.setDefaultCard(row(1));
        cards = awaitCards();
        assertTrue(cards.get(1).defaultCard);
        assertFalse(cards.get(0).defaultCard);

        // deleting the default card makes the first one left the default
        presenter.deleteCard(row(1));
        cards = awaitCards();
        assertEquals(1, cards.size());
        assertEquals("4242", cards.get(0).last4);
        assertTrue(cards.get(0).defaultCard);

        // the card went on another device: the change fails and the list stays
        AtomicReference<ApiResponse> elsewhere = new AtomicReference<>();
        GeocodeApi.deleteSavedCard(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                elsewhere.set(apiResponse);
            }
        }, "C1");
        LocalBackend.await(elsewhere::get);
        presenter.setDefaultCard(row(0));
        assertEquals("No saved card C1", await("showToast")[0]);
        assertNull(told.get("showCards"));

        presenter.handleActivityResult(AppConfig.REQUEST_ADD_CARD, null);
        assertNotNull(told.get("reloadCards"));
        presenter.loadCards();
        await("showNoCards");
        assertNotNull(told.get("hideCardsSection"));
    }

    @Test
    public void signedOutLoadShowsTheError() throws Exception {
        PaymentPresenter presenter = new PaymentPresenter(fakeView());

        presenter.onCreate();

        assertEquals("invalid_token", await("showErrorDialog")[0]);
        assertNull(told.get("showCards"));
        assertNull(told.get("showNoCards"));
    }
}
