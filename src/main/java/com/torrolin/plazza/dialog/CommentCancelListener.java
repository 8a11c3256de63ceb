/*
 * Closes the comment dialog when its negative button is pressed, without sending anything.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {
    final CommentDialogFragment owner;
    CommentCancelListener(CommentDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
