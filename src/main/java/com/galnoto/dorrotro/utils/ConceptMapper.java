package com.galnoto.dorrotro.utils;

import com.galnoto.dorrotro.application.AppController;

/** The app's texts for the concept (brand) it runs as. */
public final class ConceptMapper {

    public static final ConceptMapper instance = new ConceptMapper();

    private ConceptMapper() {
    }

    /** The concept's logo, as getConceptLogo. */
    public int getConceptImage(String conceptCode) {
        return getConceptLogo(conceptCode);
    }

    public static String getString(int resId) {
        return AppController.getInstance().getString(resId);
    }

    /** The logo of a concept (brand) by its code; the group's logos for a concept without one. */
    public static int getConceptLogo(String conceptCode) {
        String code = conceptCode == null ? "" : conceptCode.toLowerCase(java.util.Locale.ROOT);
        switch (code) {
            case "lifestyle":
                return com.applications.lifestyle.R.drawable.concept_logo_lifestyle;
            case "max":
                return com.applications.lifestyle.R.drawable.concept_logo_max;
            case "homecentre":
                return com.applications.lifestyle.R.drawable.concept_logo_homecentre;
            default:
                return com.applications.lifestyle.R.drawable.account_footer_logos;
        }
    }

    /**
     * Runs inThisApp where the concept is the one this app sells (AppConfig.conceptName), else
     * inOtherApp with the concept's code.
     */
    public static void openConcept(String conceptCode, Runnable inThisApp, java.util.function.Consumer<String> inOtherApp) {
        if (conceptCode == null || conceptCode.equalsIgnoreCase(com.galnoto.dorrotro.application.AppConfig.conceptName)) {
            inThisApp.run();
        } else {
            inOtherApp.accept(conceptCode);
        }
    }

    /** The text of the resource for the concept the app runs as. */
    public static String getMappedString(int resId) {
        return getString(resId);
    }
}
