/*
 * What a presenter may ask of any screen: progress (a dialog, or a progress view over the
 * content), the state views by code (see LMSActivity.showView), a message, and whether the screen
 * is still there to be told.
 */
package com.galnoto.dorrotro.base.view;

public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void showView(int viewCode);

    void resetView();

    void showProgressView();

    void showProgressView(int backgroundColorRes);

    void hideProgressView();

    void closeKeyBoard();

    void showMessage(String message);

    boolean isViewAlive();
}
