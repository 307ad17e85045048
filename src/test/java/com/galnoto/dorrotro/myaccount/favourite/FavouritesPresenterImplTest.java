package com.galnoto.dorrotro.myaccount.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.client.CommonService;
import com.galnoto.dorrotro.api.service.client.FavouritesService;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.repository.impl.CommonRepository;
import com.galnoto.dorrotro.repository.impl.FavouritesRepository;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class FavouritesPresenterImplTest {

    /** What the fake view was last told, by method name. */
    private final Map<String, Object[]> told = new ConcurrentHashMap<>();
    private FavouritesService favourites;
    private FavouritesPresenterImpl presenter;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** Omar signs in with P100, P102 and P103 as his favourites. */
    @Before
    public void signIn() throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "omar@example.com").add("password", "secret2").build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
        new AppPreferences(app).putBoolean("LOGIN", true);
        favourites = app.getRetrofit().create(FavouritesService.class);
        favourites.removeAllFavourites().execute();
        for (String code : new String[]{"P100", "P102", "P103"}) {
            Request add = new Request.Builder().url(ApiConfig.baseUrl + "users/current/favourites")
                    .header("Authorization", "Bearer " + ApiConfig.accessToken)
                    .post(RequestBody.create("{\"product\":\"" + code + "\"}", MediaType.get("application/json"))).build();
            app.getRetrofit().callFactory().newCall(add).execute().close();
        }
        presenter = new FavouritesPresenterImpl(fakeView(), new FavouritesRepository(favourites),
                new CommonRepository(app.getRetrofit().create(CommonService.class)));
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", false);
    }

    private FavouritesView fakeView() {
        return (FavouritesView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{FavouritesView.class},
                (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    return method.getName().equals("getLocationLabel") ? "Your location" : null;
                });
    }

    private Object[] await(String call) throws InterruptedException {
        return LocalBackend.await(() -> told.get(call));
    }

    @Test
    public void removingAllLeavesTheEmptyState() throws Exception {
        presenter.start(null);
        await("showFavourites");

        presenter.removeAll();
        assertEquals(8, told.get("showDialog")[0]);
        presenter.confirmRemoveAll();
        assertNotNull(await("showEmptyFavourites"));
        assertNotNull(told.get("hideRemoveAll"));
        assertEquals(0, favourites.getFavourites().execute().body().path("products").size());
    }

    @Test
    public void removingAFavouriteGoneElsewhereShowsTheBackendsMessage() throws Exception {
        presenter.start(null);
        await("showFavourites");
        favourites.removeFavourite("P100").execute();

        presenter.removeItem(0);
        presenter.confirmRemoveAll();
        Object[] message = await("showStatusMessage");
        assertEquals(101, message[0]);
        assertEquals("Product P100 is not in your favourites.", message[1]);
        assertFalse(told.containsKey("onItemRemoved"));
    }

    @Test
    public void addingToBasketNeedsASizeAndACityWhereTheProductAsksForOne() throws Exception {
        presenter.start(null);
        await("showFavourites");

        presenter.addToBasket(0);
        assertEquals(900, told.get("showSelectionError")[0]);
        presenter.addToBasket(2);
        assertEquals(901, told.get("showSelectionError")[0]);

        presenter.getProduct(0).setSelectedSize(1);
        presenter.selectSize(0);
        assertEquals(103, told.get("showStatusMessage")[0]);
        assertEquals(-1, presenter.getProduct(0).getSelectedSize());

        presenter.getProduct(2).setSelectedCity(1);
        told.remove("showStatusMessage");
        presenter.addToBasket(2);
        assertEquals(702, await("showStatusMessage")[0]);
        assertEquals(1, told.get("onBasketCountChanged")[0]);
        assertFalse(((String) told.get("addToBasket")[1]).isEmpty());
    }

    @Test
    public void aRefusedSessionAsksToSignInAgain() throws Exception {
        ApiConfig.refreshToken = null;
        ApiConfig.accessToken = "expired";

        presenter.start(null);
        assertNotNull(await("showGuestState"));
        assertNotNull(told.get("openLoginScreen"));
        assertFalse(told.containsKey("showFavourites"));
    }
}
