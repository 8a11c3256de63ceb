package com.torrolin.plazza;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The install prompt's button when the barcode scanner app is missing: opens the scanner's page
 * in the store (a market link, which this app's own app page also takes).
 */
class ScannerInstallListener implements DialogInterface.OnClickListener {
	final FrontActivity activity;

	ScannerInstallListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.google.zxing.client.android")));
	}
}
