package com.galnoto.dorrotro.checkout.utils;

/**
 * One quantity that can be picked for a basket entry: its label (the number as text), whether it is
 * the entry's current quantity, and an optional note and price shown beside it.
 */
public class QuantityValue {

    public final String value;
    public final boolean selected;
    public final String note;
    public final String price;

    public QuantityValue(String value, boolean selected, String note, String price) {
        this.value = value;
        this.selected = selected;
        this.note = note;
        this.price = price;
    }
}
