package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.LoyaltyCardData;

/**
 * One state of the member's loyalty account on the card screen, picked by the
 * "argument_view_state" byte of its arguments: the linked card (109), the account found for the
 * user (105 none linked, 106 linked but not matching, 107 matching, 108 linked to another user,
 * 114 mobile linked), with the card number, e-mail and mobile it carries.
 */
public class LoyaltyStateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loyalty_state_fragment, container, false);
        Bundle state = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.loyaltyStateMessage)).setText(message(state.getByte("argument_view_state")));
        ((TextView) view.findViewById(R.id.loyaltyStateDetails)).setText(details(state));
        if (state.getByte("argument_view_state") == 109) {
            showCard(view.findViewById(R.id.loyaltyCard), state);
        }
        return view;
    }

    /** The linked member's card: its tier's look, the points with the pending and expiring ones, the name and barcode. */
    private void showCard(LoyaltyCardView card, Bundle state) {
        LoyaltyCardData data = new LoyaltyCardData();
        data.cardType = state.getString("reward_card_tier");
        data.cardNumber = state.getString("rewards_card_no", "");
        data.customerName = state.getString("reward_card_name");
        data.availablePoints = state.getDouble("reward_card_points");
        data.pendingPoints = state.getDouble("reward_card_points_pending");
        data.expiringPoints = state.getDouble("reward_card_points_expiring");
        card.setData(data);
        card.setVisibility(View.VISIBLE);
        getLifecycle().addObserver(card);
    }

    /** The message of a state; states without one of their own get the generic one. */
    protected String message(byte state) {
        switch (state) {
            case 105:
                return getString(R.string.loyalty_state_no_account);
            case 106:
                return getString(R.string.loyalty_state_not_matching);
            case 107:
                return getString(R.string.loyalty_state_found);
            case 108:
                return getString(R.string.loyalty_state_linked_elsewhere);
            case 109:
                return getString(R.string.loyalty_state_linked);
            case 114:
                return getString(R.string.loyalty_state_mobile_linked);
            default:
                return getString(R.string.oops_something_went_wrong);
        }
    }

    /** The card number, name, tier, points, e-mail and mobile the state carries, a line each. */
    private String details(Bundle state) {
        StringBuilder lines = new StringBuilder();
        append(lines, state.getString("rewards_card_no"));
        append(lines, state.getString("reward_card_name"));
        append(lines, state.getString("reward_card_tier"));
        if (state.containsKey("reward_card_points")) {
            append(lines, getString(R.string.loyalty_state_points, (long) state.getDouble("reward_card_points")));
        }
        append(lines, state.getString("reward_card_email"));
        append(lines, state.getString("reward_card_mobile"));
        return lines.toString();
    }

    private static void append(StringBuilder lines, String value) {
        if (value != null && !value.isEmpty()) {
            lines.append(lines.length() > 0 ? "\n" : "").append(value);
        }
    }
}
