/*
 * Caches the views of a download row: separate name and progress views, and downloaded,
 * downloading and body containers that a binder can show or hide for each state. Every view is
 * looked up once in the constructor. findViewById returns null for an id the inflated layout
 * lacks, so a layout without one of these ids leaves that field null.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionsLayout;
    public Button openButton;
    public Button deleteButton;
    public Button resumeButton;
    public TextView nameView;
    public TextView nameView2;
    public TextView progressText;
    public TextView progressText2;
    public RelativeLayout downloadedLayout;
    public RelativeLayout downloadingLayout;
    public RelativeLayout bodyLayout;
    public TextView body2Layout;

    public ImageView iconView;
    public TextView iconView2;
    public TextView buttonView;

    public AppViewHolder(View itemView) {
        super(itemView);

        nameView = (TextView) itemView.findViewById(R.id.app_name);
        nameView2 = (TextView) itemView.findViewById(R.id.app_name2);
        progressText = (TextView) itemView.findViewById(R.id.progress_text);
        progressText2 = (TextView) itemView.findViewById(R.id.progress_text2);
        downloadedLayout = (RelativeLayout) itemView.findViewById(R.id.downloaded);
        downloadingLayout = (RelativeLayout) itemView.findViewById(R.id.downloading);
        bodyLayout = (RelativeLayout) itemView.findViewById(R.id.body);
        // body2Layout is a TextView despite its name, so a binder sets text on it rather than
        // adding children.
        body2Layout = (TextView) itemView.findViewById(R.id.body2);
        iconView = (ImageView) itemView.findViewById(R.id.img);
        // iconView2 and buttonView are TextViews, so a binder sets text on them rather than a
        // drawable or a click target of type Button.
        iconView2 = (TextView) itemView.findViewById(R.id.img2);
        buttonView = (TextView) itemView.findViewById(R.id.btn);
        actionsLayout = (LinearLayout) itemView.findViewById(R.id.actions);
        openButton = (Button) itemView.findViewById(R.id.open_button);
        deleteButton = (Button) itemView.findViewById(R.id.delete_button);
        resumeButton = (Button) itemView.findViewById(R.id.resume_button);
    }
}
