/*
 * Holds the row_cat label, text icon, image icon and clickable container, found once when the
 * holder is created. bindCategory shows either iconText or iconImage for each row and sets the
 * click listener on container.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class CategoryListViewHolder extends RecyclerView.ViewHolder {
    public TextView labelText;
    public TextView iconText;
    public ImageView iconImage;
    public RelativeLayout container;

    public CategoryListViewHolder(View v) {
        super(v);

        labelText = (TextView) v.findViewById(R.id.catlbl);
        iconText = (TextView) v.findViewById(R.id.cattimg);
        iconImage = (ImageView) v.findViewById(R.id.catimg);
        container = (RelativeLayout) v.findViewById(R.id.catholder);
    }
}
