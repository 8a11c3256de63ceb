/*
 * Finds the card's title, price, icon, rating bar and clickable card views once, when the holder
 * is created, so AppGridAdapter.bindNode can set them on every rebind without searching again. The
 * fields are package-private because the adapter in the same package reads them directly.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class AppGridViewHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    TextView priceText;
    ImageView iconView;
    RatingBar ratingBar;
    CardView cardView;

    public AppGridViewHolder(View v) {
        super(v);
        this.titleText = (TextView) v.findViewById(R.id.grid_item_text);
        this.priceText = (TextView) v.findViewById(R.id.grid_item_second);
        this.iconView = (ImageView) v.findViewById(R.id.grid_item_image);
        this.ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
        this.cardView = (CardView) v.findViewById(R.id.GridItem);

    }
}
