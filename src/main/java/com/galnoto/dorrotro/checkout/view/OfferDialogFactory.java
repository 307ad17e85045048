package com.galnoto.dorrotro.checkout.view;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.bx2.product.domain.model.Offers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dialog of offers: all of them, or the one at a position, each with its title, text and terms;
 * "browse promotion" (where an offer has a link) goes back to the handler with the offer's position.
 */
public class OfferDialogFactory extends DialogFragment {

    private EventHandler handler;
    private List<Offers> offers = new ArrayList<>();
    private boolean showAll;
    private int position;

    public static OfferDialogFactory newInstance(EventHandler handler, ArrayList<Offers> offers, boolean showAll, int position) {
        OfferDialogFactory dialog = new OfferDialogFactory();
        dialog.handler = handler;
        dialog.offers = offers;
        dialog.showAll = showAll;
        dialog.position = position;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen._16dp);
        content.setPadding(padding, padding, padding, 0);
        List<Integer> shown = new ArrayList<>();
        if (showAll) {
            for (int i = 0; i < offers.size(); i++) shown.add(i);
        } else if (position >= 0 && position < offers.size()) {
            shown = Collections.singletonList(position);
        }
        for (int index : shown) {
            Offers offer = offers.get(index);
            TextView title = text(content, offer.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            text(content, offer.getDescription());
            text(content, offer.getTnc());
            if (offer.getBrowseUrl() != null && !offer.getBrowseUrl().isEmpty()) {
                TextView browse = text(content, getString(R.string.browse_promotion));
                browse.setOnClickListener(v -> {
                    dismiss();
                    if (handler != null) handler.onViewClick(R.id.textBrowsePromotion, index);
                });
            }
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(content);
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.offers_title).setView(scroll)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    private TextView text(LinearLayout parent, String value) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        parent.addView(view);
        return view;
    }
}
