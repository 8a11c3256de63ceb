package com.torrolin.plazza.util;

import android.content.DialogInterface;

import java.io.File;

/**
 * Deletes the file at the path in descr, then removes the row.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener outer;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.outer = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The boolean result is ignored, so the row is removed even if the file was not deleted.
        new File(outer.app.descr).delete();
        outer.adapter.removeAt(outer.position);
    }
}
