package com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel;

import com.galnoto.dorrotro.myaccount.orderdetail.revamp.model.ProductSize;

import java.util.ArrayList;

/** The exchange size picker's presenter: a tapped size becomes the pick, the one before is shown unpicked. */
public class ExchangeSizePresenterImpl implements ExchangeSizePresenter {

    private final ExchangeSizeView view;
    private ArrayList<ProductSize> sizes = new ArrayList<>();
    private int selected = -1;

    public ExchangeSizePresenterImpl(ExchangeSizeView view) {
        this.view = view;
    }

    @Override
    public int selectedPosition() {
        return selected;
    }

    @Override
    public void setSelectedPosition(int position) {
        selected = position;
    }

    @Override
    public void setSizes(ArrayList<ProductSize> sizes) {
        this.sizes = sizes;
        for (int i = 0; i < sizes.size(); i++) {
            sizes.get(i).setSelected(i == selected);
        }
    }

    @Override
    public void onSizeClick(int position) {
        int previous = selected;
        setSelectedPosition(position);
        setSizes(sizes);
        if (previous >= 0 && previous != position) {
            view.refreshSizeItem(previous);
        }
        view.setSelection(position);
        view.scrollToSizePosition(position);
    }
}
