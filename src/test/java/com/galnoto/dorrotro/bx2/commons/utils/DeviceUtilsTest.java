package com.galnoto.dorrotro.bx2.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private final AppPreferences preferences = new AppPreferences(AppController.getInstance());

    @Test
    @Config(qualifiers = "sw320dp-w320dp-h640dp")
    public void aNarrowScreenIsAPhone() {
        assertTrue(DeviceUtils.isPhone());
        assertFalse(DeviceUtils.isTablet());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void aWideScreenIsABigTabletInLandscape() {
        assertTrue(DeviceUtils.isTablet());
        assertTrue(DeviceUtils.isBigTablet());
        assertTrue(DeviceUtils.isWideScreen());
        assertTrue(DeviceUtils.isLandscape());
        assertFalse(DeviceUtils.isPhone());
    }

    @Test
    public void theSavedConfigSwitchesFeaturesAndNamesTheConcept() {
        preferences.putString(AppConfig.PREF_CONFIG, "{\"concept\":\"home\",\"concepts\":[\"style\",\"home\"],\"pinCodeEnabled\":true}");
        assertTrue(DeviceUtils.isSecondaryConcept());
        assertFalse(DeviceUtils.isPrimaryConcept());
        assertTrue(DeviceUtils.isPinCodeEnabled());

        preferences.putString(AppConfig.PREF_CONFIG, "{\"concept\":\"style\",\"concepts\":[\"style\",\"home\"]}");
        assertTrue(DeviceUtils.isPrimaryConcept());
        assertFalse(DeviceUtils.isPinCodeEnabled());
    }

    @Test
    public void membershipCountsOnlyForASignedInShopper() {
        preferences.putString("segmentGroups", "ELITE");
        preferences.putBoolean("LOGIN", false);
        assertTrue(DeviceUtils.isGuestUser());
        assertFalse(DeviceUtils.isEliteMember());

        preferences.putBoolean("LOGIN", true);
        assertTrue(DeviceUtils.isEliteMember());
        assertFalse(DeviceUtils.isEdgeMember());
    }

    @Test
    public void aProductLinkGivesItsBaseProductCode() {
        assertEquals("1000123_blue", DeviceUtils.extractProductCode("https://shop.example/p/1000123_blue?src=plp"));
        assertEquals("1000123", DeviceUtils.getBaseProductCode(DeviceUtils.extractProductCode("/p/1000123_blue")));
        assertEquals("1000123", DeviceUtils.normalizeProductId(" /p/1000123?x=1 "));
    }
}
