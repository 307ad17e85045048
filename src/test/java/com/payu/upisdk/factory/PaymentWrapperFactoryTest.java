package com.payu.upisdk.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.wrapper.BasePaymentWrapper;
import com.payu.upisdk.wrapper.GpayPaymentHandler;
import com.payu.upisdk.wrapper.PhonePeWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A UPI payment handed to a payment app through the wrapper the switch table picks. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWrapperFactoryTest {

    private final List<String> answers = new ArrayList<>();

    private final PayUUPICallback callback = new PayUUPICallback() {
        @Override
        public void isPaymentOptionAvailable(boolean isAvailable, PaymentOption paymentOption) {
            answers.add(paymentOption.getPaymentName() + " available " + isAvailable);
        }

        @Override
        public void onPaymentSuccess(String response, String message) {
            answers.add("success " + response);
        }

        @Override
        public void onPaymentFailure(String response, String message) {
            answers.add("failure " + response);
        }

        @Override
        public void onPaymentTerminate() {
            answers.add("terminated");
        }
    };

    @After
    public void tearDown() {
        UpiSdk.SINGLETON.upiCallback = null;
        UpiSdk.SINGLETON.availablePaymentOptions.clear();
        UpiSdk.SINGLETON.paymentWrapper = null;
    }

    @Test
    public void phonePePicksItsWrapperAndTheAppAnswersTheCallback() throws Exception {
        UpiSdk.SINGLETON.upiCallback = callback;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasePaymentWrapper wrapper = PaymentWrapperFactory.getPaymentWrapper(PaymentOption.PHONEPE);

        wrapper.checkPaymentAvailability(activity, "hash-1", "merchant-1", "merchant-1:user");
        UpiConfig config = new UpiConfig();
        config.setPayuPostData("key=merchant-1&txnid=T100&amount=10.00");
        ((PhonePeWrapper) wrapper).makePayment(activity, config);

        assertEquals(List.of("PhonePe available true",
                "success {\"status\":\"success\",\"txnid\":\"T100\"}",
                "terminated"), answers);
        assertEquals(List.of("PhonePe"), UpiSdk.SINGLETON.availablePaymentOptions);
    }

    @Test
    public void googlePayAndSamsungPayAnswerThroughTheirWrappers() throws Exception {
        UpiSdk.SINGLETON.upiCallback = callback;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpiConfig config = new UpiConfig();
        config.setPayuPostData("key=merchant-1&txnid=T200&amount=10.00");

        BasePaymentWrapper gpay = PaymentWrapperFactory.getPaymentWrapper(PaymentOption.TEZ);
        gpay.checkPaymentAvailability(activity, "hash-1", "merchant-1", "merchant-1:user");
        ((GpayPaymentHandler) gpay).makePayment(activity, config);

        BasePaymentWrapper samsung = PaymentWrapperFactory.getPaymentWrapper(PaymentOption.SAMSUNGPAY);
        samsung.checkPaymentAvailability(activity, "hash-1", "token-1", "app-1");
        // Samsung Pay's payment starts from dismissProgress, after the check built its plugin
        samsung.dismissProgress(activity, "key=merchant-1&txnid=T300");

        assertEquals(List.of("TEZ available true",
                "success {\"status\":\"success\",\"txnid\":\"T200\"}",
                "terminated",
                "SamsungPay available true",
                "success {\"status\":\"success\",\"txnid\":\"T300\"}"), answers);
        assertSame(samsung, UpiSdk.SINGLETON.paymentWrapper);
    }

    @Test
    public void anAppThatRefusesLeavesTheOptionOut() {
        UpiSdk.SINGLETON.upiCallback = callback;
        UpiSdk.SINGLETON.availablePaymentOptions.add("PhonePe");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PaymentWrapperFactory.getPaymentWrapper(PaymentOption.PHONEPE).checkPaymentAvailability(activity, "", "merchant-1", "u");

        assertEquals(List.of("PhonePe available false"), answers);
        assertTrue(UpiSdk.SINGLETON.availablePaymentOptions.isEmpty());
    }
}
