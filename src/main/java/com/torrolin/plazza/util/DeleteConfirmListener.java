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
        // The row is removed only when the file was deleted, so the list keeps matching storage.
        if (new File(outer.app.descr).delete())
            outer.adapter.removeAt(outer.position);
    }
}
