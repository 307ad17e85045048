package com.galnoto.dorrotro.myaccount.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.myaccount.cncsettings.SubscriptionFooterModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class UserSubscriptionPresenterTest {

    /** What the fake view was last told, by method name. */
    private final Map<String, Object[]> told = new ConcurrentHashMap<>();
    private UserSubscriptionPresenter presenter;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        ApiConfig.endpoints.put("communication", ApiConfig.baseUrl + "users/current/communication");
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "amira@example.com").add("password", "secret1").build()).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(signIn).execute()) {
            ApiConfig.accessToken = new org.json.JSONObject(response.body().string()).getString("access_token");
        }
        presenter = new UserSubscriptionPresenter(fakeView());
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
    }

    private UserSubscriptionContract.View fakeView() {
        return (UserSubscriptionContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserSubscriptionContract.View.class}, (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    private Object[] await(String call) throws InterruptedException {
        return LocalBackend.await(() -> told.get(call));
    }

    @SuppressWarnings("unchecked")
    private List<RecyclerItem> load() throws InterruptedException {
        presenter.start(null);
        return (List<RecyclerItem>) await("setData")[0];
    }

    private UserSubscribedProductModel product(List<RecyclerItem> rows, String code) {
        for (RecyclerItem row : rows) {
            if (row instanceof UserSubscribedProductModel && ((UserSubscribedProductModel) row).getProductCode().equals(code)) {
                return (UserSubscribedProductModel) row;
            }
        }
        return null;
    }

    @Test
    public void brandsAndAwaitedProductsAreListedUnderTheirHeaders() throws Exception {
        List<RecyclerItem> rows = load();

        assertEquals((Integer) UserSubscriptionHeaderModel.Companion.getConceptHeader(), ((UserSubscriptionHeaderModel) rows.get(0)).getType());
        UserSubscriptionConceptModel lifestyle = (UserSubscriptionConceptModel) rows.get(1);
        assertEquals("lifestyle", lifestyle.getConcept().code);
        assertTrue(lifestyle.isSelected());
        assertEquals("homecentre", ((UserSubscriptionConceptModel) rows.get(3)).getConcept().code);
        assertEquals((Integer) UserSubscriptionHeaderModel.Companion.getProductHeader(), ((UserSubscriptionHeaderModel) rows.get(4)).getType());
        UserSubscribedProductModel shirt = product(rows, "P100");
        assertEquals("Linen shirt", shirt.getName());
        assertEquals("M", shirt.getSize());
        assertEquals("N1", shirt.getId());
        assertTrue(rows.get(rows.size() - 1) instanceof SubscriptionFooterModel);
    }

    @Test
    public void unsubscribingAProductRemovesItsRow() throws Exception {
        List<RecyclerItem> rows = load();
        UserSubscribedProductModel skirt = product(rows, "P101");
        int position = rows.indexOf(skirt);

        presenter.onUnSubscribeClicked(skirt);

        assertEquals(position, await("onDataRemoved")[0]);
        assertEquals(null, product(rows, "P101"));
        told.clear();
        assertEquals(null, product(loadFresh(), "P101"));
    }

    /** The list a new screen gets from the backend. */
    private List<RecyclerItem> loadFresh() throws Exception {
        presenter = new UserSubscriptionPresenter(fakeView());
        return load();
    }

    @Test
    public void aBrandSubscriptionIsSwitchedOnTheBackend() throws Exception {
        List<RecyclerItem> rows = load();
        UserSubscriptionConceptModel max = (UserSubscriptionConceptModel) rows.get(2);
        boolean before = max.isSelected();

        presenter.onConceptSubscriptionChange(max);

        assertEquals(2, await("onDataChanged")[0]);
        await("hideProgressDialog");
        assertEquals(!before, max.isSelected());
        told.clear();
        assertEquals(!before, ((UserSubscriptionConceptModel) loadFresh().get(2)).isSelected());
    }

    @Test
    public void aRefusedChangeLeavesTheRowAsItWasAndSaysSo() throws Exception {
        List<RecyclerItem> rows = load();
        Concept unknown = new Concept();
        unknown.code = "outlet";
        unknown.subscriptionColumnName = "outletSubscribed";
        UserSubscriptionConceptModel outlet = new UserSubscriptionConceptModel(unknown, false);
        rows.add(2, outlet);

        presenter.onConceptSubscriptionChange(outlet);

        assertEquals(2, await("onDataChanged")[0]);
        assertEquals(AppController.getInstance().getString(com.applications.lifestyle.R.string
                .something_went_wrong_get_in_touch_with_customer_support), told.get("showMessage")[0]);
        assertFalse(outlet.isSelected());
    }

    @Test
    public void withoutASessionTheListIsNotShownAndTheUserIsTold() throws Exception {
        ApiConfig.accessToken = null;

        presenter.start(null);

        assertEquals(AppController.getInstance().getString(com.applications.lifestyle.R.string
                .something_went_wrong_get_in_touch_with_customer_support), await("showMessage")[0]);
        assertFalse(told.containsKey("setData"));
    }
}
