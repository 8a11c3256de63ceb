/*
 * No-button handler for the pause-all dialog; its empty body leaves downloads running when the
 * dialog closes.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class PauseCancelListener implements DialogInterface.OnClickListener {

    final PauseAllClickListener owner;

    PauseCancelListener(PauseAllClickListener pauseAllClickListener) {
        owner = pauseAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
