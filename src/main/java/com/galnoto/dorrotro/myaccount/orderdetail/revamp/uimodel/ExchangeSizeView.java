package com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel;

/** What the exchange size presenter asks of the size picker (ExchnageSizeGuideView) when the pick changes. */
public interface ExchangeSizeView {

    int getSizePosition();

    void refreshSizeItem(int position);

    void scrollToSizePosition(int position);

    void setSelection(int position);
}
