package com.galnoto.dorrotro.checkout.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.checkout.contract.CartContract;
import com.galnoto.dorrotro.checkout.presenter.CartPresenterImpl;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.VoucherUiModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The basket's voucher rows as the basket screen handles them (CartDetailsFragment.onItemAction):
 * btn_apply_voucher applies the request's value, txt_delete_promo removes it, against the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherRequestTest {

    private final Map<String, Object[]> told = new ConcurrentHashMap<>();
    private CartPresenterImpl presenter;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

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

    private void basketWithACushionCover() throws InterruptedException {
        presenter = new CartPresenterImpl(fakeView(), null, null);
        presenter.loadCart(false);
        await("onCartEmpty");
        presenter.addToBasket("P103");
        await("onCartItemsLoaded");
    }

    @Test
    public void voucherIsAppliedThenRemoved() throws Exception {
        basketWithACushionCover();

        VoucherRequest apply = new VoucherRequest("new voucher", "HOME50");
        presenter.applyVoucher(apply.value);
        await("onCartItemsLoaded");
        assertEquals("HOME50", presenter.getVouchers().get(0));

        VoucherUiModel remove = new VoucherRequest("remove voucher", "HOME50");
        presenter.removeVoucher(remove.value);
        await("onCartItemsLoaded");
        assertTrue(presenter.getVouchers().isEmpty());
    }

    @Test
    public void unknownVoucherIsRefusedWithTheBackendsMessage() throws Exception {
        basketWithACushionCover();

        presenter.applyVoucher(new VoucherRequest("new voucher", "NOPE").value);
        assertEquals("The code NOPE is not valid.", await("showMessageText")[1]);
        assertTrue(presenter.getVouchers().isEmpty());
    }
}
