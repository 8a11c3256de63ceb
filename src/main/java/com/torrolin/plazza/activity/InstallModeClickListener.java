/*
 * Dialog choice that sets the node's diffInstall to 0 before calling requestDownload;
 * UpdateModeClickListener does the same with 1.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class InstallModeClickListener implements DialogInterface.OnClickListener {

	final AppActivity outer;

	InstallModeClickListener(AppActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.node.diffInstall = 0;
		outer.requestDownload();
	}
}
