/*
 * Dialog button handler that finishes the preference activity for any button, since the button
 * index it receives is never read.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    final PrefActivity activity;
    ExitDialogClickListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
