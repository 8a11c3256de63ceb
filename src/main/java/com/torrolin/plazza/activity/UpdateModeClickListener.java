/*
 * Dialog choice that sets the node's diffInstall to 1, then calls requestDownload;
 * InstallModeClickListener uses 0.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class UpdateModeClickListener implements DialogInterface.OnClickListener {

	final AppActivity outer;

	UpdateModeClickListener(AppActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.node.diffInstall = 1;
		outer.requestDownload();
	}
}
