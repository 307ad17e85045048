package com.galnoto.dorrotro.furnitureexchange.view;

import androidx.fragment.app.Fragment;

/**
 * The furniture exchange's options (FurnitureActivity): start the item's form, and send, clear or
 * refresh it. The screen is its listener's host; the listener does the work.
 */
public class ExchangeOptionsFragment extends Fragment {

    /** What the exchange's options ask of their host. */
    public interface ExchangeOptionsListener {

        void showEditFragment();

        void saveEditFragment();

        void cancelEditFragment();
    }
}
