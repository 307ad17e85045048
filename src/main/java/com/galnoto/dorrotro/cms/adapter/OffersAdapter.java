package com.galnoto.dorrotro.cms.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.bumptech.glide.Glide;
import com.galnoto.dorrotro.api.service.model.OfferItem;
import com.galnoto.dorrotro.utils.CardTag;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;

/** The offer cards: picture, title and text; a tapped card hands its link (a CardTag under tag_offers_img) to the listener. */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferHolder> {

    private final ArrayList<OfferItem> offers;
    private LinkActionView itemClickListener;

    public OffersAdapter(ArrayList<OfferItem> offers) {
        this.offers = offers;
    }

    public void setItemClickListener(LinkActionView itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferHolder holder, int position) {
        OfferItem offer = offers.get(position);
        holder.title.setText(offer.title);
        holder.description.setText(offer.description);
        if (!TextUtils.isEmpty(offer.imageUrl)) {
            Glide.with(holder.image).load(offer.imageUrl).placeholder(R.drawable.offer_placeholder).into(holder.image);
        }
        CardTag tag = new CardTag();
        tag.url = offer.url;
        tag.position = position;
        holder.itemView.setTag(R.id.tag_offers_img, tag);
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onViewClicked(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    static class OfferHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;

        OfferHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.offerImage);
            title = itemView.findViewById(R.id.offerTitle);
            description = itemView.findViewById(R.id.offerDescription);
        }
    }
}
