/*
 * Click handler that closes the download screen by calling finish on the owning DownloadActivity;
 * it ignores the clicked view.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {

    final DownloadActivity owner;

    DownloadCloseListener(DownloadActivity downloadActivity) {
        owner = downloadActivity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
