package com.galnoto.dorrotro.myaccount.reviews.view;

import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.open;
import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.signIn;
import static org.junit.Assert.assertEquals;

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
public class ReviewsFragmentsTest {

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    static List<String> section(MyAccountActivity activity) throws InterruptedException {
        LinearLayout list = LocalBackend.await(() -> {
            LinearLayout found = activity.findViewById(R.id.sectionListContainer);
            return found != null && found.getChildCount() > 0 ? found : null;
        });
        return AccountHost.texts(list);
    }

    @Test
    public void showsMyReviews() throws Exception {
        signIn("amira@example.com", "secret1");
        List<String> rows = section(open("ReviewsFragment", null));
        assertEquals(List.of("Linen shirt ★★★★☆\nSoft and cool\nGreat for the summer.\n2026-10-02 · APPROVED",
                "Cushion cover ★★☆☆☆\nColour fades\nFaded after one wash.\n2026-11-15 · PENDING"), rows);
    }

    @Test
    public void aUserWithoutReviewsIsToldSo() throws Exception {
        signIn("layla@example.com", "secret3");
        assertEquals(List.of("You have not reviewed any product yet"), section(open("ReviewsFragment", null)));
    }
}
