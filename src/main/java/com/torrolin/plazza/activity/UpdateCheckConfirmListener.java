package com.torrolin.plazza.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateCheckConfirmListener implements DialogInterface.OnClickListener {
    final UpdateCheckDialogListener owner;

    UpdateCheckConfirmListener(final UpdateCheckDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent("com.torrolin.plazza.checkUpdate");
        // The action string must match the receiver's filter, and this manual check always sets
        // force to true.
        intent.putExtra("force", true);
        // Naming the package lets the manifest receiver get it on API 26 and later too.
        intent.setPackage(owner.activity.getPackageName());
        owner.activity.sendBroadcast(intent);
    }
}
