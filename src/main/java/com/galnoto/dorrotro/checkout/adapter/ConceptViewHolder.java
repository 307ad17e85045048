package com.galnoto.dorrotro.checkout.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.bumptech.glide.Glide;
import com.galnoto.dorrotro.checkout.viewmodel.ConceptData;

/** A concept's logo above its products in the order review. */
public class ConceptViewHolder extends RecyclerView.ViewHolder {

    public ConceptViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ConceptData concept) {
        Glide.with(itemView.getContext()).load(concept.imageUrl).into((ImageView) itemView.findViewById(R.id.concept_image));
    }
}
