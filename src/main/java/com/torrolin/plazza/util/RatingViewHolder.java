/*
 * Caches the title, subtitle, image, rating bar and card of a grid row, using the same text, image
 * and card ids as AppItemViewHolder plus a RatingBar.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class RatingViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView subtitle;
    ImageView image;
    RatingBar ratingBar;
    CardView card;

    public RatingViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.grid_item_text);
        subtitle = (TextView) view.findViewById(R.id.grid_item_second);
        image = (ImageView) view.findViewById(R.id.grid_item_image);
        // findViewById returns null when the inflated layout has no such id, so this field then
        // stays null.
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        card = (CardView) view.findViewById(R.id.GridItem);
    }
}
