package com.galnoto.dorrotro.base.view;

/**
 * The base of the account screens (order history, loyalty, communication, authentication). It is
 * the bx2 BaseFragment under the name these screens import: state views by code (a screen picks
 * its own layout for a code through getErrorLayout), progress, isViewAlive, and Back asked first
 * through onBackPressed.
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
