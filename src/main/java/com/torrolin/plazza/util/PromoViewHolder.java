/*
 * Holds the card and image views of one item_promo item. They are looked up once at creation, so
 * PromoAdapter binds without calling findViewById again.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torrolin.plazza.R;

public class PromoViewHolder extends RecyclerView.ViewHolder {
    CardView cardView;
    ImageView imageView;

    public PromoViewHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView.findViewById(R.id.grid_item_image);
        this.cardView = (CardView) itemView.findViewById(R.id.GridItem);
    }
}
