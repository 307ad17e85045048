package com.galnoto.dorrotro.myaccount.loyalty.view;

import com.applications.lifestyle.R;

/**
 * A step of the Shukran programme on the card screen, picked by the "argument_view_state" byte:
 * create an account (104), card not matched (115), code not accepted (116), reactivate (117),
 * contact us (118), mobile not matching (119), unblock (120), verify by code (121), link not
 * verified (122), affiliates moved to Shukran (123), technical difficulties (124), link to an
 * existing account (126) and its success (127).
 */
public class ShukranLoyaltyFragment extends LoyaltyStateFragment {

    @Override
    protected String message(byte state) {
        switch (state) {
            case 104:
                return getString(R.string.loyalty_step_create, programme());
            case 115:
                return getString(R.string.loyalty_step_card_not_matched);
            case 116:
                boolean added = getArguments() != null && getArguments().getBoolean("is_otp_error");
                return getString(added ? R.string.loyalty_step_otp_added : R.string.loyalty_step_otp_error);
            case 117:
                return getString(R.string.loyalty_step_reactivate, programme());
            case 118:
                return getString(R.string.loyalty_step_contact, programme());
            case 119:
                return getString(R.string.loyalty_step_mobile_not_matching);
            case 120:
                return getString(R.string.loyalty_step_unblock, programme());
            case 121:
                return getString(R.string.loyalty_step_verify);
            case 122:
                return getString(R.string.loyalty_step_link_not_verified);
            case 123:
                return getString(R.string.loyalty_step_affiliates, programme());
            case 124:
                return getString(R.string.sorry_we_are_working_things_back_on_track);
            case 126:
                return getString(R.string.loyalty_step_link_existing, programme());
            case 127:
                return getString(R.string.loyalty_step_link_existing_success, programme());
            default:
                return super.message(state);
        }
    }

    /** The programme's name as the member knows it. */
    protected String programme() {
        return getString(R.string.shukran);
    }
}
