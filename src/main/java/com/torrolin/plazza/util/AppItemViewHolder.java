/*
 * Caches the four text lines, the image and the card of an item_list row, as created by
 * VersionListAdapter, so each bind writes to the views without looking them up again.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class AppItemViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView subtitle;
    TextView third;
    TextView fourth;
    ImageView image;
    CardView card;

    public AppItemViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.grid_item_text);
        subtitle = (TextView) view.findViewById(R.id.grid_item_second);
        third = (TextView) view.findViewById(R.id.grid_item_third);
        fourth = (TextView) view.findViewById(R.id.grid_item_fourth);
        image = (ImageView) view.findViewById(R.id.grid_item_image);
        // The card is the tap target that VersionListAdapter gives its click listener.
        card = (CardView) view.findViewById(R.id.GridItem);
    }
}
