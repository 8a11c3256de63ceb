/*
 * startDownload and sendKillIntent are static helpers that build the two intents, and
 * onStartCommand dispatches on their action. A download takes the locks on first use, then hands
 * the node's request to DownloadManager with a DownloadNotifier. The locks live on MyApp, not the
 * service, so a later service instance finds and releases the same ones.
 */
package com.torrolin.plazza;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;

import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import java.io.File;

/**
 * Runs downloads through the shared DownloadManager and holds the wake and wifi locks while doing so.
 * Work arrives as intents with the download or kill action.
 */
public class DownloadService extends Service {
	private DownloadManager downloader;
	private MyApp app;

	/**
	 * Both locks are created together in downloadNode, so a non-null wake lock means the wifi lock
	 * exists too. Each is released only while held, so a repeated kill does no harm.
	 */
	private void releaseLocksAndStop() {
		// Stop download process permanently
		if (app.wakeLock != null) {
			if (app.wakeLock.isHeld())
				app.wakeLock.release();
			if (app.wifiLock.isHeld())
				app.wifiLock.release();
		}
		stopForeground(true);
		stopSelf();
	}

	public static void sendKillIntent(Context contxt) {
		Intent intentr = new Intent(contxt, DownloadService.class);
		intentr.setAction("com.torrolin.plazza:action_kill");
		contxt.startService(intentr);
	}

	public static void startDownload(final Context context, final Node node) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction("com.torrolin.plazza:action_download");
		// onStartCommand reads this Node back with getParcelableExtra under the same "node" key.
		intent.putExtra("node", node);
		context.startService(intent);
	}

	private void downloadNode(final Node node) {
		// acquire wake lock
		if (app.wakeLock == null) {
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			WifiManager wm = (WifiManager) getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			app.wakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP
							| PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
			app.wifiLock = wm.createWifiLock("0 Backup wifi lock");
		}
		// Both locks are acquired only when the wake lock isn't already held. A second download
		// then adds no acquire, so the single release in releaseLocksAndStop frees them.
		if (!app.wakeLock.isHeld()) {
			app.wakeLock.acquire();
			app.wifiLock.acquire();
		}
		DownloadRequest request = new DownloadRequest.Builder()
				.setTitle(node.getFileName())
				.setUri(node.url)
				.setFolder(
						new File(util.getDirectoryForType(node.diffInstall,
								getApplicationContext()))).build();
		// The download is keyed by node.getTag(), the key MyApp uses to resume, pause or cancel
		// it.
		downloader.download(request, node.getTag(), new DownloadNotifier(node,
				getApplicationContext(), this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downloader = DownloadManager.getInstance();
		app = (MyApp) this.getApplicationContext();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pauses every download of the shared manager, not only those this service started.
		downloader.pauseAll();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			String action = intent.getAction();
			Node node = intent.getParcelableExtra("node");
			String tag = intent.getStringExtra("tag");
			// An action matching neither case does nothing.
			switch (action) {
			case "com.torrolin.plazza:action_download":
				downloadNode(node);
				break;
			case "com.torrolin.plazza:action_kill":
				releaseLocksAndStop();
				break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
