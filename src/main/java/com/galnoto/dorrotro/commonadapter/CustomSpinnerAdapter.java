package com.galnoto.dorrotro.commonadapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** A spinner's texts, each shown in the given row layout's text view. */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> items) {
        super(context, resource, textViewResourceId, items);
    }
}
