package com.galnoto.dorrotro.bx2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.module.utils.NavigationArgs;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MyAccountPresenterImplTest {

    /** What the fake view was last told, by method name. */
    private final Map<String, Object[]> told = new ConcurrentHashMap<>();
    private final MyAccountPresenterImpl presenter = new MyAccountPresenterImpl(fakeView());

    /** The backend's address, even where an earlier test class made the app without it. */
    @Before
    public void pointAtBackend() {
        ApiConfig.baseUrl = LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", false);
    }

    private MyAccountView fakeView() {
        return (MyAccountView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MyAccountView.class},
                (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
    }

    static void signIn(String email, String password) throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", email).add("password", password).build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
        new AppPreferences(app).putBoolean("LOGIN", true);
    }

    @SuppressWarnings("unchecked")
    private List<RecyclerItem> shownItems() throws InterruptedException {
        return (List<RecyclerItem>) LocalBackend.await(() -> told.get("showMyAccountItems"))[0];
    }

    private static void assertGuestMenu(List<RecyclerItem> items) {
        assertEquals(3, items.size());
        assertNull(((MyAccountHeaderItem) items.get(0)).getName());
        assertEquals(R.layout.item_my_account_guest, items.get(0).getLayoutId());
        assertEquals("/missingsizes", ((MyAccountParentItem) items.get(1)).getAction());
        MyAccountParentItem settings = (MyAccountParentItem) items.get(2);
        assertEquals(R.string.account_settings, settings.getTitleRes());
        assertEquals(2, settings.getChildItems().size());
    }

    @Test
    public void aGuestGetsSignInAndSettings() throws Exception {
        presenter.start(new NavigationArgs());
        assertGuestMenu(shownItems());
        assertEquals(false, told.get("setRefreshing")[0]);
    }

    @Test
    public void aSignedInUserGetsTheirNameAndSections() throws Exception {
        signIn("amira@example.com", "secret1");
        presenter.start(new NavigationArgs());
        List<RecyclerItem> items = shownItems();
        assertEquals(true, told.get("setRefreshing")[0]);
        MyAccountHeaderItem header = (MyAccountHeaderItem) items.get(0);
        assertEquals("Amira Haddad", header.getName());
        assertEquals("amira@example.com", header.getEmail());
        assertEquals(List.of("Order History", "AddressFragment", "Payment", "favourite", "Communication",
                "ReviewsFragment", "Shukran", "/cncsettings", "/myCredit", "AccountSettingActivity",
                "/membership", "/missingsizes", "", MyAccountParentItem.SIGN_OUT),
                // the referral rows come with a referral code, which the backend gives once the user asks for it
                links(items).stream().filter(link -> !link.startsWith("/referral")).collect(java.util.stream.Collectors.toList()));
    }

    /** The rows' links: a section's, a parent's action, or for a parent with children its child's. */
    private static List<String> links(List<RecyclerItem> items) {
        List<String> links = new ArrayList<>();
        for (RecyclerItem item : items) {
            if (item instanceof MyAccountItem) {
                links.add(((MyAccountItem) item).getLink());
            } else if (item instanceof MyAccountParentItem) {
                List<RecyclerItem> children = ((MyAccountParentItem) item).getChildItems();
                links.add(children.size() == 1 ? ((MyAccountChildItem) children.get(0)).getAction()
                        : ((MyAccountParentItem) item).getAction());
            }
        }
        return links;
    }

    @Test
    public void aUserWithAReferralCodeAndNoMembershipGetsReferralsAndJoining() throws Exception {
        signIn("omar@example.com", "secret2");
        presenter.start(new NavigationArgs());
        List<String> links = links(shownItems());
        assertEquals(List.of("/referrals", "/referralTransactions"), links.subList(8, 10));
        assertEquals("/membership/add", links.get(12));
    }

    @Test
    public void aRefusedTokenSignsTheUserOutToTheGuestMenu() throws Exception {
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", true);
        ApiConfig.accessToken = "expired-token";
        presenter.start(new NavigationArgs());
        assertGuestMenu(shownItems());
        assertNotNull(told.get("logout"));
        assertEquals(0, told.get("onBasketCountChanged")[0]);
    }

    @Test
    public void noAnswerShowsTheNoInternetView() throws Exception {
        signIn("omar@example.com", "secret2");
        String baseUrl = ApiConfig.baseUrl;
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        try {
            presenter.start(new NavigationArgs());
            assertEquals(2, LocalBackend.await(() -> told.get("showView"))[0]);
            assertNull(told.get("showMyAccountItems"));
        } finally {
            ApiConfig.baseUrl = baseUrl;
        }
    }
}
