package com.galnoto.dorrotro.checkout.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.contract.CartContract;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.model.UndoableItem;
import com.galnoto.dorrotro.checkout.viewmodel.EntryItem;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;

import org.junit.After;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class CartPresenterImplTest {

    /** What the fake view was last told, by method name. */
    private final Map<String, Object[]> told = new ConcurrentHashMap<>();
    private CartPresenterImpl presenter;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
        AppConfig.referralEnabled = false;
    }

    /** A guest's basket: a fake CartContract that hands each cart back as the fragment does. */
    private CartContract fakeView() {
        return (CartContract) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CartContract.class},
                (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    if (method.getName().equals("onCartLoaded")) {
                        presenter.handleCartResponse((ApiResponse) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
    }

    private Object[] await(String call) throws InterruptedException {
        told.remove(call);
        return LocalBackend.await(() -> told.get(call));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<HomeItem> rows() {
        return (ArrayList<HomeItem>) told.get("onCartItemsLoaded")[0];
    }

    @Test
    public void cartIsLoadedChangedAndEmptied() throws Exception {
        presenter = new CartPresenterImpl(fakeView(), null, null);

        presenter.loadCart(false);
        assertTrue(await("onCartEmpty") != null);

        presenter.addToBasket("P103");
        await("onCartItemsLoaded");
        Entry entry = (Entry) ((EntryItem<?>) rows().get(0)).value;
        assertEquals("P103", entry.product.code);
        assertEquals(5, entry.product.stock.level);
        assertEquals("1", presenter.getCartCount());

        entry.quantity = 3;
        presenter.updateQuantity(entry, "Add_to_cart");
        await("onCartItemsLoaded");
        assertEquals("3", presenter.getCartCount());

        entry.quantity = 7;
        presenter.updateQuantity(entry, "Add_to_cart");
        assertEquals("Only 6 left in size ONE", await("showMessageText")[1]);
        assertEquals("3", presenter.getCartCount());

        entry = (Entry) ((EntryItem<?>) rows().get(0)).value;
        presenter.removeEntry(entry);
        await("showDeleteSuccess");
        assertTrue(rows().get(0) instanceof UndoableItem);
        assertEquals("0", presenter.getCartCount());

        presenter.restoreRemovedEntry(entry);
        await("onCartItemsLoaded");
        assertEquals("3", presenter.getCartCount());
        assertTrue(rows().get(0) instanceof EntryItem);
    }

    @Test
    public void aReferralCodeIsCheckedWithTheBackend() throws Exception {
        AppConfig.referralEnabled = true;
        presenter = new CartPresenterImpl(fakeView(), null, null);

        MobileSession.newUser("referred");
        presenter.applyReferral("OMAR10");
        assertArrayEquals("a new user may use another user's code", new Object[]{true, true}, await("onReferralResult"));

        LoyaltySession.signIn("amira@example.com", "secret1");
        presenter.applyReferral("OMAR10");
        assertArrayEquals("a user with orders may not", new Object[]{true, false}, await("onReferralResult"));
    }
}
