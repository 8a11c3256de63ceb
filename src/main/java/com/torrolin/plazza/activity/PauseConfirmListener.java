/*
 * Yes-button handler for the pause-all dialog, reaching the download activity through owner.owner.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class PauseConfirmListener implements DialogInterface.OnClickListener {

    final PauseAllClickListener owner;

    PauseConfirmListener(PauseAllClickListener pauseAllClickListener) {
        owner = pauseAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.app.pauseAll();
        // Redraws the rows after pausing so they show the new state.
        owner.owner.adapter.notifyDataSetChanged();
    }
}
