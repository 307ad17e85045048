package com.galnoto.dorrotro.myaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.databinding.MyAccountPaymentListRowBinding;
import com.galnoto.dorrotro.utils.CardTag;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;

/**
 * The saved cards, a row each: scheme and last digits, "Default" on the default card, and the
 * set-as-default (other cards only) and delete actions. A tapped action goes to the listener with
 * a CardTag holding the row's position as the view's tag.
 */
public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

    private final Context context;
    private ArrayList<SavedCard> cards;
    private LinkActionView listener;

    public CardsAdapter(Context context, ArrayList<SavedCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setOnViewClickListener(LinkActionView listener) {
        this.listener = listener;
    }

    public void updateCards(ArrayList<SavedCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(MyAccountPaymentListRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        SavedCard card = cards.get(position);
        MyAccountPaymentListRowBinding row = holder.binding;
        row.cardName.setText(context.getString(R.string.saved_card_ending, card.brand, card.last4));
        row.defaultLabel.setVisibility(card.defaultCard ? View.VISIBLE : View.GONE);
        row.setAsDefaultView.setVisibility(card.defaultCard ? View.GONE : View.VISIBLE);
        CardTag tag = new CardTag();
        tag.position = position;
        for (View action : new View[]{row.setAsDefaultView, row.deleteCardView}) {
            action.setTag(tag);
            action.setOnClickListener(v -> listener.onViewClicked(v));
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        final MyAccountPaymentListRowBinding binding;

        CardViewHolder(MyAccountPaymentListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
