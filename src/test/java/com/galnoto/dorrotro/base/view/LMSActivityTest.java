package com.galnoto.dorrotro.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LMSActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    public static class Screen extends LMSActivity {
        final List<Integer> created = new ArrayList<>();

        @Override
        public void onDynamicViewCreated(View view, int viewCode) {
            created.add(viewCode);
        }
    }

    @Test
    public void stateViewsShowByCodeOneAtATime() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.showView(2);
        assertNotNull(screen.findViewById(R.id.noInternetTryAgain));
        screen.showView(3);
        assertNull("the no-internet view was replaced", screen.findViewById(R.id.noInternetTryAgain));
        assertNotNull(screen.findViewById(R.id.apiErrorTakeMeHome));
        screen.hideProgressView();
        assertNotNull("hiding progress leaves an error view", screen.findViewById(R.id.apiErrorTakeMeHome));
        screen.showView(1);
        assertNull("code 1 is the content", screen.findViewById(R.id.apiErrorTakeMeHome));
        assertEquals(List.of(2, 3), screen.created);
    }

    @Test
    public void failedRequestsMapToTheirStateView() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("no response", 2, screen.mapHttpCodeToErrorViewCode(0));
        assertEquals(4, screen.mapHttpCodeToErrorViewCode(503));
        assertEquals(3, screen.mapHttpCodeToErrorViewCode(404));
    }
}
