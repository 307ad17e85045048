package com.galnoto.dorrotro.tutorial.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.utils.LocaleUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @After
    public void backToEnglish() {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "en", false);
    }

    @Test
    public void aNewUserPagesThroughTwoPagesReversedForArabic() {
        ViewPager pager = Robolectric.buildActivity(TutorialActivity.class).setup().get().findViewById(R.id.pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pages.getItem(0) instanceof TutorialFirstFragment);
        assertTrue(pages.getItem(1) instanceof TutorialSecondFragment);

        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "ar", false);
        pager = Robolectric.buildActivity(TutorialActivity.class).setup().get().findViewById(R.id.pager);
        pages = (FragmentStatePagerAdapter) pager.getAdapter();
        assertEquals("Arabic opens on the right-hand page", 1, pager.getCurrentItem());
        assertTrue(pages.getItem(0) instanceof TutorialSecondFragment);
        assertTrue(pages.getItem(1) instanceof TutorialFirstFragment);
    }

    @Test
    public void theUpdateTutorialHasOnePage() {
        Intent update = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class).putExtra("activity", "update");
        ViewPager pager = Robolectric.buildActivity(TutorialActivity.class, update).setup().get().findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }
}
