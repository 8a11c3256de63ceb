/*
 * Handles the confirm button for pageType 0. It removes the node's nid entry from tempData, sets
 * node.size to "0" and opens AppActivity with that node under the "node" extra.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;
import android.content.Intent;

class PaymentConfirmListener implements DialogInterface.OnClickListener {
    final WebPaymentRedirectTask owner;


    PaymentConfirmListener(final WebPaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        owner.activity.app.tempData.delete(owner.activity.node.nid);
        Intent intent = new Intent(owner.activity, AppActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so the payment page and the
        // activities under it are not left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.activity.node.size = "0";
        intent.putExtra("node", owner.activity.node);
        owner.activity.startActivity(intent);
    }
}
