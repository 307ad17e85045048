package com.galnoto.dorrotro.bx2.commons.utils;

import com.galnoto.dorrotro.application.AppConfig;

/** The refine screens' layout style, as AppConfig.refineStyle sets it. */
public class FeatureUtils {

    public static boolean isGridRefineStyle() {
        return "grid".equalsIgnoreCase(AppConfig.refineStyle);
    }

    public static boolean isSheetRefineStyle() {
        return "sheet".equalsIgnoreCase(AppConfig.refineStyle);
    }

    public static boolean isSwatchRefineStyle() {
        return "swatch".equalsIgnoreCase(AppConfig.refineStyle);
    }
}
