/*
 * Handles the button of the pageType 1 payment dialog by finishing the WebActivity held by the
 * owning WebPaymentRedirectTask.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class PaymentFinishListener implements DialogInterface.OnClickListener {
    final WebPaymentRedirectTask owner;

    PaymentFinishListener(final WebPaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        owner.activity.finish();
    }
}
