package com.torrolin.plazza.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.torrolin.plazza.R;

/**
 * Same checks as comments: the text must be non-empty and at least 5 characters after trimming.
 */
class InAppSendListener implements View.OnClickListener {
    final InAppDialogFragment owner;
    final EditText body;
    final TextInputLayout nameLayout;
    InAppSendListener(InAppDialogFragment owner, EditText body, TextInputLayout nameLayout) {
        this.owner = owner;
        this.body = body;
        this.nameLayout = nameLayout;
    }
    @Override
    public void onClick(View v) {
        if (body.getText().toString().trim().length() == 0) {
            nameLayout.setError(owner.getActivity().getString(R.string.Required));
        } else {
            nameLayout.setError("");
            if (body.getText().toString().trim().length() < 5) {
                nameLayout.setError(owner.getActivity().getString(R.string.Error_MinimumLength));
            } else {
                nameLayout.setError("");
                // Integer.parseInt throws NumberFormatException on a null or non-numeric tag, so
                // the dialog must be shown with a numeric tag.
                owner.sendInAppMessage(Integer.parseInt(owner.getTag()), body.getText().toString(), owner.dialog);
            }
        }
    }
}
