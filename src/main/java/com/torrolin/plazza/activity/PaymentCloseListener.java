/*
 * Handles the button of the pageType 2 payment dialog by finishing the WebActivity held by the
 * owning WebPaymentRedirectTask.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class PaymentCloseListener implements DialogInterface.OnClickListener {
    final WebPaymentRedirectTask owner;


    PaymentCloseListener(final WebPaymentRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        owner.activity.finish();
    }
}
