package com.galnoto.dorrotro.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void textBuiltFromMissingValuesIsCleaned() {
        assertEquals("Mall Street Dubai", StringUtils.clean("null  Mall Street Dubai "));
        assertEquals("Ann Lee", StringUtils.join(" ", "Ann", "", null, "Lee"));
    }

    @Test
    public void cardNumbersShowInGroupsOfFour() {
        assertEquals("1234 5678 9", StringUtils.formatCardNumber("1234 56789"));
    }

    @Test
    public void pageNamesGiveScreenNamesAndTrackingKeys() {
        assertEquals("Category Page", StringUtils.toScreenName("CategoryPage"));
        assertEquals("category_page", StringUtils.getPageKey("CategoryPage"));
        assertEquals("a b/c", StringUtils.decode("a+b%2Fc"));
    }
}
