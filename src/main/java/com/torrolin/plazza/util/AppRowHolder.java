/*
 * Caches the views of one app row by id, so binding does not search the layout each time. The
 * install button is looked up only when mode is 2, which matches the row_backup layout that
 * AppListAdapter inflates in that mode; in any other mode installButton stays null.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class AppRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionsLayout;
    public Button openButton;
    public Button deleteButton;
    public Button installButton;
    TextView titleView;
    ImageView iconView;

    public AppRowHolder(View itemView, int mode) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.catlbl);
        iconView = (ImageView) itemView.findViewById(R.id.img);
        actionsLayout = (LinearLayout) itemView.findViewById(R.id.actions);
        openButton = (Button) itemView.findViewById(R.id.open_button);
        deleteButton = (Button) itemView.findViewById(R.id.delete_button);
        if (mode == 2) {
            installButton = (Button) itemView.findViewById(R.id.install_button);
        }
    }
}
