package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galnoto.dorrotro.myaccount.loyalty.model.LoyaltyCountryModel;

import java.util.List;

/** A spinner of countries (or nationalities) by name. */
public class LoyaltyCountryAdapter extends ArrayAdapter<LoyaltyCountryModel> {

    public LoyaltyCountryAdapter(Context context, int resource, List<LoyaltyCountryModel> countries) {
        super(context, resource, countries);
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
