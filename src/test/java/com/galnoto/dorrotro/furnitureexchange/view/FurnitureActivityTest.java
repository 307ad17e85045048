package com.galnoto.dorrotro.furnitureexchange.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FurnitureActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    /** Taps the row of the shown category list that carries the name, once the list has loaded. */
    private static void pick(FurnitureActivity screen, String name) throws InterruptedException {
        ListView list = LocalBackend.await(() -> {
            ListView shown = null;
            for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FurnitureCategoryFragment && fragment.getView() != null) {
                    shown = fragment.getView().findViewById(R.id.furniture_category_list);
                }
            }
            return shown != null && shown.getAdapter().getCount() > 0 ? shown : null;
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void anExchangeOfAPickedCategoryIsSentAndKept() throws Exception {
        MobileSession.newUser("furniture");
        FurnitureActivity screen = Robolectric.buildActivity(FurnitureActivity.class).setup().get();
        TextView category = screen.findViewById(R.id.furniture_category);
        TextView status = screen.findViewById(R.id.furniture_status);

        screen.findViewById(R.id.furniture_send).performClick();
        assertEquals(screen.getString(R.string.furniture_choose_category), String.valueOf(category.getError()));

        category.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(screen, "Sofas");
        pick(screen, "Three-seater sofa");
        assertEquals("Three-seater sofa", category.getText().toString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(FurnitureCategoryFragment.class.getName()));

        ((EditText) screen.findViewById(R.id.furniture_description)).setText("Grey fabric sofa");
        ((EditText) screen.findViewById(R.id.furniture_age)).setText("4");
        screen.findViewById(R.id.furniture_send).performClick();
        assertNotNull(LocalBackend.await(() -> status.getText().length() > 0 ? status : null));
        String requestId = MobileSession.get("users/current/furniture-exchanges").path("requests").path(0).path("requestId").asText();
        assertTrue(requestId.startsWith("FX"));
        assertEquals(screen.getString(R.string.furniture_request_sent, requestId), status.getText().toString());
    }
}
