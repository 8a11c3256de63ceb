/*
 * Holds one app row's name, icon, action buttons and actions container, looked up once when the
 * row is created so binding code can reuse them.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

/**
 * Caches the views of one app row. Any id absent from the inflated layout leaves its field null,
 * since findViewById returns null.
 */
public class NotUpdateViewHolder extends RecyclerView.ViewHolder {
    public TextView appNameView;
    public Button deleteButton;
    public Button enableButton;
    public ImageView imageView;
    public LinearLayout actionsLayout;
    public Button openButton;

    /**
     * Each cast throws ClassCastException if its id resolves to a view of another type, for
     * example an actions view that is not a LinearLayout.
     */
    public NotUpdateViewHolder(View itemView) {
        super(itemView);
        this.appNameView = (TextView) itemView.findViewById(R.id.app_name);
        this.imageView = (ImageView) itemView.findViewById(R.id.img);
        this.enableButton = (Button) itemView.findViewById(R.id.enable_button);
        this.deleteButton = (Button) itemView.findViewById(R.id.delete_button);
        this.openButton = (Button) itemView.findViewById(R.id.open_button);
        this.actionsLayout = (LinearLayout) itemView.findViewById(R.id.actions);
    }
}
