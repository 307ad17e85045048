package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galnoto.dorrotro.myaccount.orderdetail.model.Region;

import java.util.List;

/** A spinner of cities (regions) by name. */
public class RegionAdapter extends ArrayAdapter<Region> {

    public RegionAdapter(Context context, int resource, List<Region> regions) {
        super(context, resource, regions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    private View named(View view, int position) {
        ((TextView) view).setText(getItem(position).name);
        return view;
    }
}
