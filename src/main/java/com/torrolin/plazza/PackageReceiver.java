/*
 * Takes the package name from a package broadcast and always removes it from the node table. For
 * an added or replaced package, and for a removed one, it sets app.packageChanged and sends a
 * local callback carrying the name. On install it also adds a shortcut when the shortcut setting
 * is 1 and the download table knows the package.
 */
package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

public class PackageReceiver extends BroadcastReceiver {
	MyApp app;

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (AppConfig.debugLogging) {
			Toast.makeText(context, "packagereceiver is being executed !",
					Toast.LENGTH_SHORT).show();
		}
		app = (MyApp) context.getApplicationContext();
		String pkg = intent.getData().toString();
		// For example, "package:a.b" becomes "a.b".
		pkg = pkg.replace("package:", "");
		// Remove the package from the node table
		app.deleteNodeByPkg(pkg);

		// Other actions still delete the node row but send no callback.
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
				|| Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
			app.packageChanged = true;
			Intent callbackintent = new Intent("com.torrolin.plazza:callback_app_installed");
			callbackintent.putExtra("pkg", pkg);
			app.broadcaster.sendBroadcast(callbackintent);
			if (MyApp.settings.getShortcut() == 1
					&& app.downloadData.existByPkg(pkg))
				util.addShortcut(context, pkg);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			app.packageChanged = true;
			Intent callbackintent = new Intent("com.torrolin.plazza:callback_app_removed");
			callbackintent.putExtra("pkg", pkg);
			app.broadcaster.sendBroadcast(callbackintent);
		}
	}
}
