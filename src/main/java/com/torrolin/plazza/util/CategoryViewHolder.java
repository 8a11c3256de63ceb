/*
 * Holds the views of one drawer menu row for CategoryAdapter. The icon is a TextView because the
 * adapter sets an icon font on it and shows a glyph as text; countView holds the count shown only
 * for category 2.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView iconView;

    public TextView countView;
    public RelativeLayout holderLayout;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.catlbl);
        iconView = (TextView) itemView.findViewById(R.id.simg);
        countView = (TextView) itemView.findViewById(R.id.nr);
        holderLayout = (RelativeLayout) itemView.findViewById(R.id.catholder);
    }
}
