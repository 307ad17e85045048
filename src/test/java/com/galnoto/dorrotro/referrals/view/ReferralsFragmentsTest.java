package com.galnoto.dorrotro.referrals.view;

import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.open;
import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferralsFragmentsTest {

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private static LinearLayout section(MyAccountActivity activity) throws InterruptedException {
        return LocalBackend.await(() -> {
            LinearLayout found = activity.findViewById(R.id.sectionListContainer);
            return found != null && found.getChildCount() > 0 ? found : null;
        });
    }

    @Test
    public void showsMyReferralCodeAndSharesIt() throws Exception {
        signIn("omar@example.com", "secret2");
        MyAccountActivity activity = open("/referrals", null);
        LinearLayout list = section(activity);

        assertEquals(List.of("Your referral code: OMAR10", "Share my code"), AccountHost.texts(list));
        list.getChildAt(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Shop with my code OMAR10 and get a welcome discount on your first order.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showsMyReferralTransactionsRewardedOnceTheReferredUserOrdered() throws Exception {
        signIn("omar@example.com", "secret2");
        assertEquals(List.of("Layla H. ordered: you earned AED 50.00", "Rewards earned: AED 50.00"),
                AccountHost.texts(section(open("/referralTransactions", null))));
    }

    @Test
    public void aCodeNobodyUsedHasNoTransactions() throws Exception {
        signIn("amira@example.com", "secret1");
        assertEquals(List.of("Nobody has signed up with your code yet", "Rewards earned: AED 0.00"),
                AccountHost.texts(section(open("/referralTransactions", null))));
    }
}
