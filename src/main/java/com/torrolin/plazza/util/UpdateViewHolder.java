/*
 * Caches the views of one update row: the name, both versions and the icon-font text between them,
 * the icon, the install, disable and open buttons, the actions panel and the progress section.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class UpdateViewHolder extends RecyclerView.ViewHolder {
    public TextView appName;
    public TextView appVersion;
    public TextView appCurrentVersion;
    /**
     * Drawn with the icon font that UpdateAdapter sets on each bind.
     */
    public TextView appToVersion;
    public ImageView icon;
    /**
     * Disabled by InstallClickListener on tap, and by UpdateAdapter while the node has an active
     * tag.
     */
    public Button installButton;
    public Button disableButton;
    public Button openButton;
    /**
     * Shown only for the row whose position equals UpdateAdapter.selectedPosition.
     */
    public LinearLayout actions;
    /**
     * Hidden while the node's progress is 0; otherwise progressBar shows that progress value.
     */
    public RelativeLayout progressLayout;
    public ProgressBar progressBar;

    public UpdateViewHolder(View itemView) {
        super(itemView);
        appName = (TextView) itemView.findViewById(R.id.app_name);
        appVersion = (TextView) itemView.findViewById(R.id.app_version);
        appCurrentVersion = (TextView) itemView.findViewById(R.id.app_c_version);
        appToVersion = (TextView) itemView.findViewById(R.id.app_to_version);
        icon = (ImageView) itemView.findViewById(R.id.img);
        installButton = (Button) itemView.findViewById(R.id.install_button);
        disableButton = (Button) itemView.findViewById(R.id.disable_button);
        openButton = (Button) itemView.findViewById(R.id.open_button);
        actions = (LinearLayout) itemView.findViewById(R.id.actions);
        progressLayout = ((RelativeLayout) itemView.findViewById(R.id.app_progress));
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
    }
}
