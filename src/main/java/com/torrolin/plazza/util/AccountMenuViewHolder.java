/*
 * Holds the icon text, label and card views of one account menu row, looked up once when the row
 * view is inflated so that each bind can reuse them.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class AccountMenuViewHolder extends RecyclerView.ViewHolder {
    TextView label;
    TextView icon;
    CardView card;

    public AccountMenuViewHolder(View view) {
        super(view);
        icon = (TextView) view.findViewById(R.id.img);
        label = (TextView) view.findViewById(R.id.lable);
        card = (CardView) view.findViewById(R.id.GridItem);
    }
}
