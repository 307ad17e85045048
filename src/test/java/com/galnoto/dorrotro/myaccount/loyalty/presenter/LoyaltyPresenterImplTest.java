package com.galnoto.dorrotro.myaccount.loyalty.presenter;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyPresenterImplTest {

    /** What the card screen was last told, by call. */
    private final Map<String, Object> told = new ConcurrentHashMap<>();

    private final LoyaltyView screen = new LoyaltyView() {
        @Override
        public void showToast(String message) {
            told.put("toast", message);
        }

        @Override
        public void hideProgressDialog() {
        }

        @Override
        public void showStateFragment(Bundle state) {
            told.put("state", state);
        }

        @Override
        public void showErrorWithRetry(String message) {
            told.put("error", message);
        }
    };

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    @Test
    public void linkedMemberIsShownTheCardWithPointsAndTier() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");

        new LoyaltyPresenterImpl(screen).fetchLoyaltyDetails();

        Bundle state = (Bundle) LocalBackend.await(() -> told.get("state"));
        assertEquals(LoyaltyPresenterImpl.STATE_LINKED_CARD, state.getByte("argument_view_state"));
        assertEquals("SH-88001", state.getString("rewards_card_no"));
        assertEquals("SILVER", state.getString("reward_card_tier"));
        assertEquals(1200.0, state.getDouble("reward_card_points"), 0.001);
    }

    @Test
    public void signedOutUserGetsTheServersRefusalWithRetry() throws Exception {
        new LoyaltyPresenterImpl(screen).fetchLoyaltyDetails();

        assertEquals("invalid_token", LocalBackend.await(() -> told.get("error")));
    }
}
