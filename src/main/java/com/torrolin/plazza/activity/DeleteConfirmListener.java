package com.torrolin.plazza.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Handler for the Yes button in the delete-all dialog.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteAllClickListener owner;

    DeleteConfirmListener(DeleteAllClickListener deleteAllClickListener) {
        owner = deleteAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs only after the user confirms. The list is refreshed after both calls, and the empty
        // view replaces it.
        owner.owner.app.pauseAll();
        owner.owner.app.cancelAll();
        owner.owner.adapter.notifyDataSetChanged();
        owner.owner.binding.listDownload.setVisibility(View.GONE);
        owner.owner.binding.emptyView.setVisibility(View.VISIBLE);
    }
}
