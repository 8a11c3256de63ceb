package com.torrolin.plazza;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.aspsine.multithreaddownload.DownloadConfiguration;
import com.aspsine.multithreaddownload.DownloadManager;
import com.torrolin.db.DownloadDataSource;
import com.torrolin.db.NodeDataSource;
import com.torrolin.db.TempDataSource;
import com.torrolin.db.ThemeDataSource;
import com.torrolin.db.UpdateDataSource;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Dummy;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.PreferenceStore;
import com.torrolin.plazza.util.util;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MyApp extends Application {
	public volatile NodeDataSource nodeData;
	public volatile DownloadDataSource downloadData;
	public volatile UpdateDataSource updateData;
	public volatile ThemeDataSource themeData;
	public volatile TempDataSource tempData;
	public volatile LocalBroadcastManager broadcaster;
	public NotificationManager notificationManager;
	public static PreferenceStore settings = null;
	public long lastTime = 0;
	public volatile String uninstallPkg;
	public volatile String themeId = "0";
	PowerManager.WakeLock wakeLock = null;
	WifiManager.WifiLock wifiLock = null;
	public volatile boolean packageChanged = false;

	/**
	 * Returns the index (0 to 4) of the first of the node's five tags that the downloader reports
	 * as running. It also returns 0 when none is running.
	 */
	public int indexOfRunningTag(final Node node) {
		int position = 0;
		for (int i = 0; i < 5; i++) {
			if (DownloadManager.getInstance().isRunning(node.getTag(i))) {
				position = i;
				break;
			}
		}
		return position;
	}

	
	/**
	 * Check if app can make asynchronous requests.
	 * @return true if it's allowed otherwise false.
	 */
	public Boolean allowDailyRequest() {
		// The daily limit applies only while no theme is set. Counts 0 to 3 pass and the count is
		// then raised, so four requests pass between resets.
		if (!isThemeSet()) {
			// The count resets once a day has passed since the stored time, and the time is renewed.
			if ((System.currentTimeMillis() - settings.getDlCountTime()) >= AlarmManager.INTERVAL_DAY) {
				settings.setDlCount(0);
				settings.setDlCountTime(System.currentTimeMillis());
			}
			if (settings.getDlCount() > 3)
				return false;
			settings.setDlCount(settings.getDlCount() + 1);
		}
		return true;
	}

	/**
	 * Delete a node from application data store.
	 * @param nid
	 *            Node id
	 */
	public void deleteNodeById(final int nid) {
		nodeData.delete(nid);
	}

	/**
	 * Set the id and store it in the settings.
	 * @param id
	 *            User id
	 */
	public void setUid(final String id) {
		this.themeId = id;
		settings.setUid(this.themeId);
	}

	/**
	 * Add node list to download queue.
	 * @param nodes
	 *            List of node to add.
	 */
	public void queueNodes(List<Node> nodes) {
		for (Node node : nodes) {
			node.diffInstall = 0;
			startNode(node);
		}
	}

	/**
	 * Sync updates with versions downloaded from plazza index.
	 * @param nodes
	 *            List of nodes applied changes to them.
	 * @param versions
	 *            Version names and code of nodes.
	 */
	public void syncUpdates(List<Node> nodes, Map<String, Dummy> versions) {
		// Any exception stops processing of the remaining nodes, and the refresh broadcast is then
		// not sent.
		try {
			for (Node node : nodes) {
				// Remove the package from the node table
				if (nodeData.exist(node.name))
					nodeData.delete(node.name);
				// A node already in the update table is removed from the node table but not
				// written back.
				if (updateExists(node.nid))
					continue;
				// Append latest version to list
				Dummy dummy = versions.get(node.name);
				// A node that versions has no entry for is skipped; versionCode holds a numeric version code.
				if (dummy == null)
					continue;
				node.c_versionCode = Integer.parseInt(dummy.versionCode);
				node.c_version = dummy.versionName;
				nodeData.create(node);
			}
			// Refresh nr of update view
			sendBroadcast(new Intent("plazza_nrofupdate_callback"));
		} catch (Exception e) {
		}
	}

	/**
	 * Check if dl of that node is running.
	 * @param currentOnly
	 *            If true only the current tag is checked, otherwise all 5 tags of node.
	 * @return True if it's running.
	 */
	public boolean isRunning(final Node node, final Boolean currentOnly) {
		if (currentOnly) {
			if (DownloadManager.getInstance().isRunning(node.getTag())) {
				return true;
			}
		} else {
			for (int i = 0; i < 5; i++) {
				if (DownloadManager.getInstance().isRunning(node.getTag(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check if download process can continue from stopped position.
	 * @param node
	 *            Node
	 * @param res
	 *            Receives the stored speed and the index of the stopped tag
	 * @return True if download can be resumed
	 */
	public boolean findResumable(final Node node, int[] res) {
		// res needs at least two slots and is cleared first, so a false result leaves zeros. On a
		// match, res[0] gets the negative stored speed and res[1] gets the tag index.
		res[0] = 0;
		res[1] = 0;
		Node temp;
		for (int i = 0; i < 5; i++) {
			temp = downloadData.get(node.getTag(i));
			if (temp != null
					&& temp.finished == 0
					&& (temp.stopped == 1
							|| temp.diffInstall == 3 || temp.diffInstall == 1)
					&& temp.speed < 0) {
				res[0] = (int) temp.speed;
				res[1] = i;
				return true;
			}
		}
		return false;
	}

	/**
	 * Workaround for multiple activity in same app not recognizing callbacks.
	 * callback for filter checkbox change
	 */
	public void broadcastFilter() {
		Intent intent = new Intent("com.torrolin.plazza:callback_filter");
		broadcaster.sendBroadcast(intent);
	}

	/**
	 * Delete a node from application database.
	 * @param pkg
	 *            Package name to use for deletion
	 */
	public void deleteNodeByPkg(String pkg) {
		nodeData.delete(pkg);
	}

	/**
	 * True if the node id is stored in the update table.
	 * @param nid
	 *            Node id to check
	 */
	public boolean updateExists(int nid) {
		return updateData.exist(nid);
	}

	/**
	 * True if a node is already running.
	 * @param node
	 *            Node to check
	 */
	public boolean isRunningAny(Node node) {
		return isRunning(node, false);
	}

	/**
	 * Start pending download request.
	 */
	public Boolean startPending() {
		Node node = downloadData.getPending();
		if (node != null) {

			// Off the queue as it starts: startNode marks it pending again only while the queue is full.
			downloadData.stopped(node.getTag());
			node.speed = 0;
			startNode(node);
			return true;
		}
		return false;
	}

	/**
	 * Remove a tag from the download table and cancel its download.
	 * @param tag
	 *            Download tag
	 */
	public void cancelDownload(final String tag) {
		// The stored row is removed before the downloader cancels the tag.
		downloadData.delete(tag);
		DownloadManager.getInstance().cancel(tag);
	}

	/**
	 * True if any tag of the node has an unfinished, not stopped download
	 * entry with a non-negative speed.
	 * @param node
	 *            Node to check
	 */
	public boolean hasActiveTag(Node node) {
		Node temp;
		for (int i = 0; i < 5; i++) {
			temp = downloadData.get(node.getTag(i));
			if (temp != null && temp.finished == 0 && temp.stopped == 0
					&& temp.speed >= 0)
				return true;
		}
		return false;
	}

	/**
	 * Start scheduled downloads.
	 */
	public Boolean startScheduled() {
		Node node = downloadData.getScheduled();
		if (node != null) {
			settings.setItsScheduled(1);
			startNode(node);
			return true;
		}
		settings.setScheduleEnabled(0);
		return false;
	}

	/**
	 * Stop download process of Node.
	 * @param node
	 *            Node
	 */
	public void stopNode(final Node node) {
		// All five tags are stopped and marked. Each pass sends a "paused" callback for its own
		// tag, and the finished receiver ignores tags without a stored row.
		for (int i = 0; i < 5; i++) {
			DownloadManager.getInstance().pause(node.getTag(i));
			downloadData.stopped(node.getTag(i));
			Intent intent = new Intent("com.torrolin.plazza:callback_finished");
			intent.putExtra("nid", node.nid);
			intent.putExtra("ret", "paused");
			intent.putExtra("tag", node.getTag(i));
			broadcaster.sendBroadcast(intent);
		}
	}

	/**
	 * Number of all active tags.
	 */
	public int countActive() {
		// Counts nodes, not tags: a node with several active tags adds only one.
		int i = 0;
		for (Node node : downloadData.getAll())
			if (hasActiveTag(node))
				i++;
		return i;
	}

	/**
	 * Pause functio for a single node.
	 */
	public void pauseNode(final Node node) {
		stopNode(node);
	}

	/**
	 * Pause stalled downloads.
	 */
	public void pauseStalled() {
		// A row that looks active (unfinished, not stopped, speed 0 or more) while the downloader
		// is not running its current tag counts as stalled.
		for (Node node : downloadData.getAll())
			if (node != null && node.finished == 0 && node.stopped == 0
					&& node.speed >= 0
					&& !isRunning(node, true)) {
				stopNode(node);
			}
	}

	/**
	 * Reset download process of a node without changing it's file state.
	 * @param node
	 *            Node
	 */
	public void resetNode(final Node node) {
		// A speed of -5 with stopped 1 and finished 0 makes findResumable match this node. rand 5
		// lets pauseScheduled pause it.
		node.downloadtime = System.currentTimeMillis();
		node.diffInstall = 0;
		node.rand = 5;
		node.speed = -5;
		node.finished = 0;
		node.stopped = 1;
		if (!downloadData.exist(node.getTag()))
			downloadData.create(node);
		else
			downloadData.update(node);
	}

	/**
	 * Run the background check task.
	 */
	public void checkRootAsync() {
		util.executeTask(new RootCheckTask(this), new String[] { "" });
	}

	/**
	 * Start download process of Node.
	 * @param node
	 *            Node
	 */
	public void startNode(final Node node) {
		// For diffInstall 1, the patched file 0 in the download folder is checked first. If it is
		// already complete, a "completed" callback is sent and nothing is downloaded.
		if (node.diffInstall == 1) {
			File _file = new File(util.getDirectoryForType(0,
					this) + "/" + node.getFileName(0));
			// Long.parseLong throws when the stored size is not a number.
			if (_file.exists() && _file.length() == Long.parseLong(node.getSize(0))) {
				node.downloadtime = System.currentTimeMillis();
				node.finished = 0;
				node.stopped = 0;
				if (!downloadData.exist(node.getTag()))
					downloadData.create(node);
				else
					downloadData.update(node);
				Intent intent = new Intent("com.torrolin.plazza:callback_finished");
				intent.putExtra("nid", node.nid);
				intent.putExtra("ret", "completed");
				intent.putExtra("tag", node.getTag());
				broadcaster.sendBroadcast(intent);
				return;
			}
		}
		File file = new File(util.getDirectoryForType(node.diffInstall, this)
				+ "/" + node.getFileName());
		// A complete file is recorded as not stopped and reported as "finished" without any
		// download.
		if (file.exists() && file.length() == Long.parseLong(node.getSize())) {
			node.downloadtime = System.currentTimeMillis();
			node.finished = 0;
			node.stopped = 0;
			if (!downloadData.exist(node.getTag()))
				downloadData.create(node);
			else
				downloadData.update(node);
			Intent intent = new Intent("com.torrolin.plazza:callback_finished");
			intent.putExtra("nid", node.nid);
			intent.putExtra("ret", "finished");
			intent.putExtra("tag", node.getTag());
			broadcaster.sendBroadcast(intent);
		} else if (DownloadManager.getInstance().isResumable(node.getTag())) {
			if (!isRunningAny(node)) {
				// The node is held back only when the active count is greater than
				// getDownloadRemaining(). With a value of 2, it starts while 0 to 2 nodes are
				// active and is queued as stopped at 3 or more.
				if (countActive() > MyApp.settings.getDownloadRemaining()) {
					node.downloadtime = System.currentTimeMillis();
					node.finished = 0;
					node.stopped = 1;
					if (!downloadData.exist(node.getTag()))
						downloadData.create(node);
					else
						downloadData.update(node);
					Intent intent = new Intent("com.torrolin.plazza:callback_progress");
					intent.putExtra("nid", node.nid);
					intent.putExtra("title", node.title);
					intent.putExtra("tag", node.getTag());
					intent.putExtra("progress", 0);
					intent.putExtra("speed", "-1");
					broadcaster.sendBroadcast(intent);
					return;
				}
				downloadData.updateTime(node.getTag());
				DownloadManager.getInstance().resume(node.getTag());
			}
			return;
		} else {
			(node.diffInstall == 1
					? ApiClient.getPlazzaApi(MyApp.settings.getLang()).getDownloadDiff(
							node.nid, themeId)
					: (node.diffInstall == 3 ? ApiClient
							.getPlazzaApi(MyApp.settings.getLang()).getDownloadData(node.nid,
									node.pnode, themeId) : ApiClient
							.getPlazzaApi(MyApp.settings.getLang()).getDownloadFet(node.nid,
									node.pnode, themeId)))
					.enqueue(new DownloadUrlCallback(this, node));
		}
	}

	/**
	 * True if a theme is set as default.
	 */
	public boolean isThemeSet() {
		// "0" means no theme is set. onCreate maps a blank stored uid to "0".
		return !themeId.equalsIgnoreCase("0");
	}

	/**
	 * Cancel the downloads of all stored nodes.
	 */
	public void cancelAll() {
		for (Node node : downloadData.getAll())
			cancelDownload(node.getTag());
	}

	/**
	 * Pause running or failed downloads and stop the download service.
	 */
	public void pauseAll() {
		// Unfinished rows that are running (stopped 0) or waiting in the queue (speed -1) are paused.
		for (Node node : downloadData.getAll())
			if (node.finished == 0
					& (node.stopped == 0
					| (int) node.speed == -1))
				pauseNode(node);
		DownloadService.sendKillIntent(this);
	}

	/**
	 * Pause running scheduled downloads and stop the download service.
	 */
	public void pauseScheduled() {
		settings.setItsScheduled(0);
		// All three conditions must hold, so only running scheduled downloads (rand 5) are paused.
		for (Node node : downloadData.getAll())
			if (node.stopped == 0
					& node.finished == 0
					& node.rand == 5)
				pauseNode(node);
		DownloadService.sendKillIntent(this);
	}

	/**
	 * Global Application class extention for shared variables and functions.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Initialise global variables
		if (settings == null)
			settings = new PreferenceStore(this);
		// Initialise default multi downloader
		DownloadConfiguration configuration = new DownloadConfiguration();
		configuration.setMaxThreadNum(3);
		configuration.setThreadNum(2);
		// The downloader is configured before the data sources and receivers that use it.
		DownloadManager.getInstance().init(this, configuration);

		notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
		uninstallPkg = "";
		themeId = settings.getUid();
		if (themeId.trim().isEmpty())
			themeId = "0";

		// Create shared database sources
		nodeData = new NodeDataSource(this);
		downloadData = new DownloadDataSource(this);
		updateData = new UpdateDataSource(this);
		themeData = new ThemeDataSource(this);
		tempData = new TempDataSource(this);
		broadcaster = LocalBroadcastManager.getInstance(this);
		// Construct progress status broadcast receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torrolin.plazza:callback_progress");
		// The receivers are registered with LocalBroadcastManager, so only broadcasts from inside
		// this process reach them.
		broadcaster.registerReceiver(progressReceiver, filter);
		// Construct finish status broadcast receiver
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.torrolin.plazza:callback_finished");
		broadcaster.registerReceiver(finishedReceiver, filter2);
		// The older screens' shared state and image loader
		DataStore.init(this);
	}

	/**
	 * Field initialisers run before onCreate, so both receivers exist by the time they are
	 * registered.
	 */
	BroadcastReceiver progressReceiver = new ProgressReceiver(this);
	BroadcastReceiver finishedReceiver = new FinishedReceiver(this);

	/**
	 * The older front screen's search: the last query asked for, and whether one has been asked
	 * for in this process (its search page waits for one).
	 */
	public volatile String searchQuery = "";
	public volatile boolean searchRequested = false;
	/**
	 * The older front screen's welcome dialog shows once per process.
	 */
	public volatile boolean showWelcome = true;

	/**
	 * The node that the temp table holds for an id, in the older screens' model, or null.
	 * @param nid
	 *            Node id
	 */
	public com.torrolin.model.Node findNode(final int nid) {
		return tempData.exist(nid) ? DataStore.toOldNode(tempData.get(nid)) : null;
	}
}
