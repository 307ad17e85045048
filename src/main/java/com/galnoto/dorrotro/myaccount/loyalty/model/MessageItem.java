/*
 * Carries the three texts of an alert: a title, a description heading and the description itself.
 * Values are kept exactly as given, with no checks, so null or empty text passes through
 * unchanged.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model;

/**
 * This is a response class which contains the alert related message details
 */

public class MessageItem {

    private String title;
    private String descriptionTitle;
    private String description;

    /**
     * The three String arguments are assigned by position, so callers must keep the title,
     * descriptionTitle, description order.
     */
    public MessageItem(String title, String descriptionTitle, String description) {
        this.title = title;
        this.descriptionTitle = descriptionTitle;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
