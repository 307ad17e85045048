package com.galnoto.dorrotro.clickcollect;

/** Told of the row picked in the emirate (region) or area list. */
public interface EmirateSelectionListener {
    void onItemSelected(int itemPosition, boolean isRegionList);
}
