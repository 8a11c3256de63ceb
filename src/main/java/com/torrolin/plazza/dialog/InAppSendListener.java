/*
 * Checks the message text on send and, when it has at least five non-blank characters, posts it
 * for the node given by the fragment tag.
 */
package com.torrolin.plazza.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.torrolin.plazza.R;

class InAppSendListener implements View.OnClickListener {
    final InAppDialogFragment owner;
    final EditText body;
    final TextInputLayout bodyLayout;
    InAppSendListener(InAppDialogFragment owner, EditText body, TextInputLayout bodyLayout) {
        this.owner = owner;
        this.body = body;
        this.bodyLayout = bodyLayout;
    }
    @Override
    public void onClick(View v) {
        if (body.getText().toString().trim().length() == 0) {
            bodyLayout.setError(owner.getActivity().getString(R.string.Required));
        } else {
            bodyLayout.setError("");
            // The trimmed length decides, so "ab c" (4 characters) fails, while the sent text
            // keeps its original spacing.
            if (body.getText().toString().trim().length() < 5) {
                bodyLayout.setError(owner.getActivity().getString(R.string.Error_MinimumLength));
            } else {
                bodyLayout.setError("");
                // A tag of "12" gives node 12; parseInt throws NumberFormatException when the tag
                // is null or not numeric.
                owner.sendInAppMessage(Integer.parseInt(owner.getTag()), body.getText().toString(), owner.dialog);
            }
        }
    }
}
