/*
 * Holds the title and button of the header row that UpdateAdapter shows at position zero when some
 * updates have been disabled.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class ForgetViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public Button forgetButton;

    public ForgetViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        forgetButton = (Button) itemView.findViewById(R.id.forget_button);
    }
}
