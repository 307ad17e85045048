package com.galnoto.dorrotro.base.view;

/**
 * The base of the account and sign-in fragments, under the name these screens import: the bx2
 * BaseFragment (state views, progress, Back handling through onBackPressed, navigation through the
 * hosting LMSActivity).
 */
public class BaseFragment extends com.galnoto.dorrotro.bx2.commons.views.BaseFragment {

    /** Shows the hosting LMSActivity's progress dialog. */
    public void showProgressDialog() {
        LMSActivity host = getBaseActivity();
        if (host != null) {
            host.showProgressDialog();
        }
    }

    /** Hides the hosting LMSActivity's progress dialog. */
    public void hideProgressDialog() {
        LMSActivity host = getBaseActivity();
        if (host != null) {
            host.hideProgressDialog();
        }
    }
}
