package com.payu.upisdk.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galnoto.dorrotro.LocalBackend;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.wrapper.PhonePeWrapper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A UPI payment handed to a payment app through the wrapper the switch table picks, paid at the gateway. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWrapperFactoryTest {

    private final List<String> answers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void tearDown() {
        UpiSdk.SINGLETON.upiCallback = null;
        UpiSdk.SINGLETON.availablePaymentOptions.clear();
    }

    @Test
    public void phonePeWrapperPaysAtTheGatewayWhichDeclinesAnAmountOnItsList() throws Exception {
        UpiSdk.SINGLETON.upiCallback = new PayUUPICallback() {
            @Override
            public void onPaymentSuccess(String response, String message) {
                answers.add("success");
            }

            @Override
            public void onPaymentFailure(String response, String message) {
                answers.add("failure " + response);
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhonePeWrapper wrapper = (PhonePeWrapper) PaymentWrapperFactory.getPaymentWrapper(PaymentOption.PHONEPE);
        wrapper.checkPaymentAvailability(activity, "hash-1", "merchant-1", "merchant-1:user");
        UpiConfig config = new UpiConfig();
        config.setPayuPostData("key=merchant-1&txnid=T100&amount=13.13");
        wrapper.makePayment(activity, config);

        LocalBackend.await(() -> answers.isEmpty() ? null : true);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("\"approved\":false"));
    }
}
