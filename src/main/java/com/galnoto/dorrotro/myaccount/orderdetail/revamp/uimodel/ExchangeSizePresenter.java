package com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel;

import com.galnoto.dorrotro.myaccount.orderdetail.revamp.model.ProductSize;

import java.util.ArrayList;

/** Keeps the sizes an item may be exchanged for and the one picked (-1 for none). */
public interface ExchangeSizePresenter {

    int selectedPosition();

    void setSelectedPosition(int position);

    void setSizes(ArrayList<ProductSize> sizes);

    void onSizeClick(int position);
}
