/*
 * Shows one of five app lists, chosen by the intent's "type" extra, with a header title and icon
 * glyph for each type, a list with a footer, and loading and error layouts. onCreate wires the
 * views, the two menus and the click and scroll listeners, then starts AppListLoadTask. updateList
 * then does one of three things: it starts that task again while apps is still null and retryCount
 * is under 6, it shows the error layout once six tries are reached, or it binds apps to a new
 * UpdateAdapter. getPagingNids slices DataStore's nid list into pages of ten. getInstalledApps and
 * getApkNodes build nodes from the package manager or from APK files in a directory.
 * onActivityResult clears the loaded state and reloads.
 */
package com.torrolin.plazza;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.menu.ActionItem;
import com.torrolin.menu.ActionMenu;
import com.torrolin.model.Node;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.util.Palette;
import com.torrolin.util.UpdateAdapter;
import com.torrolin.plazza.util.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends BaseActivity {

	LinearLayout loadingLayout, errorLayout;
	RelativeLayout progressLayout;

	ListView listView;
	TextView footerView;
	/**
	 * Load attempts so far. updateList starts no further load once this reaches 6 and shows the
	 * error layout instead. It is set to 0 in onCreate and in onActivityResult.
	 */
	int retryCount=0;
	/**
	 * Null means nothing is loaded, which sends updateList down its load or error branch. A
	 * non-null list is bound to a fresh adapter.
	 */
	List<Node> apps;
	UpdateAdapter adapter;
	/**
	 * actionMenu offers install (id 1) and uninstall (id 2); infoMenu offers info (id 1) and
	 * delete (id 2). Each menu has its own click listener.
	 */
	ActionMenu actionMenu,infoMenu;
	/**
	 * Read from the "type" extra. 0, the default when the extra is missing, ends the activity, and
	 * 1 to 5 choose the header text and glyph.
	 */
	int listType;
	Boolean isRefreshing=false;
	Boolean isLoading=false;
	
	AppListScrollListener scrollListener;
	/**
	 * Set back to false whenever updateList binds a new adapter and when the activity reloads
	 * after a result.
	 */
	Boolean hasLoaded=false;

	/**
	 * Cached copy of DataStore's nid list, fetched on the first getPagingNids call. Setting it to
	 * null makes the next call fetch the list again.
	 */
	List<Integer> nids=null;
	
	/**
	 * Comma-separated nids of the given page, ten per page, starting at page 1.
	 */
	public String getPagingNids(int page){
		if(nids==null){
			nids=DataStore.getNidList();
		}
		// Pages are one-based: page 1 gives start 0 and end 10, and page 3 over 25 nids gives
		// start 20 and end 30.
		int start=((page - 1) * 10);
		int end=start + 10;
		// A page wholly past the list gives an empty string, so with no nids even page 1 is empty.
		// Page 4 over 25 nids gives start 30 and ends here.
		if(start>=nids.size()){
			return "";
		}else{
			// The end is clipped to the list size, so page 3 over 25 nids joins the five ids at
			// positions 20 to 24.
			List<Integer> paged=nids.subList(start, end>nids.size()?nids.size():end);
			String p=TextUtils.join(",", paged);
			if(AppConfig.debugLogging){Log.e("appstan getPagingNidz", p);}
			return p;			
		}
	}
	/**
	 * Builds a node for every package known to the package manager.
	 */
	public List<Node> getInstalledApps() {
		List<Node> i=new ArrayList<Node>();
		PackageManager pm = getPackageManager();
		// Flag 0 lists only installed packages (GET_UNINSTALLED_PACKAGES would add ones removed with their data kept).
		List<PackageInfo> p=getPackageManager().getInstalledPackages(0);
		for(int in=0;in<p.size();in++){
			PackageInfo pi=p.get(in);
			Node n=new Node();
			n.setName(pi.packageName);
			// The nid is the package's position in the package manager's list, not an id from
			// DataStore.
			n.setNid(in);
			// loadLabel gives a CharSequence that need not be a String, so it is turned into one.
			n.setTitle(pi.applicationInfo.loadLabel(pm).toString());
			n.setVersion(pi.versionName);
			n.setVersioncode(pi.versionCode);
			n.apkIcon=pi.applicationInfo.loadIcon(pm);
			i.add(n);
		}
		return i;
	}
	/**
	 * Builds a node for every readable APK file in the directory; the file path goes into descr.
	 */
	public List<Node> getApkNodes(File dir) {
		List<Node> i=new ArrayList<Node>();
		PackageManager pm = getPackageManager();
		if(dir.exists()){
			File[] ls=dir.listFiles();
			// listFiles gives null when the path is not a readable directory, and the empty list
			// is returned then.
			if(ls==null){
				return i;
			}
			for(int in=0;in<ls.length;in++){
				// getPackageArchiveInfo gives null for a file it cannot parse as a package. The
				// exception that follows is caught and the file is skipped, as it is for any other
				// failure.
				try{
					PackageInfo pi=pm.getPackageArchiveInfo(ls[in].getAbsolutePath(), 0);
					// An archive's label and icon load from its own file only with these set.
					pi.applicationInfo.sourceDir=ls[in].getAbsolutePath();
					pi.applicationInfo.publicSourceDir=ls[in].getAbsolutePath();
					Node n=new Node();
					n.setName(pi.packageName);
					// The nid is the file's index in the directory listing, so skipped files leave
					// gaps in the numbers.
					n.setNid(in);
					n.setTitle(pi.applicationInfo.loadLabel(pm).toString());
					n.setVersion(pi.versionName);
					n.setVersioncode(pi.versionCode);
					n.apkIcon=pi.applicationInfo.loadIcon(pm);
					// descr carries the APK's absolute path, which is the node's only link back to
					// its file.
					n.setDescr(ls[in].getAbsolutePath());
					i.add(n);
				}catch(Exception e){
					
				}
			}
		}
		return i;
	}	
	
	void updateList() {
		// Three cases. With no apps and fewer than six tries, the load task starts with one
		// empty-string argument. With no apps after six tries, the error layout is shown.
		// Otherwise the list is bound.
		if (apps == null && retryCount<6) {
			util.executeTask(new AppListLoadTask(AppListActivity.this),new String[] {""});
		}else if(apps == null && retryCount>=6){
			// Any exception while switching layouts or binding is swallowed, which leaves the
			// screen as it was.
			try {
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
			} catch (Exception e) {
			}			
		}else{
			try {
				hasLoaded=false;
				adapter = new UpdateAdapter(AppListActivity.this, apps);
				listView.setAdapter(adapter);
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cached nids and apps are dropped before updateList runs, so it takes the load branch
		// instead of rebinding the old list.
		nids=null;
		apps=null;
		retryCount=0; // the same six tries as onCreate
		isRefreshing=false;
		isLoading=false;
		hasLoaded=false;
		scrollListener.reset();
		updateList();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applist);
		util.applyFontRecursive(this, findViewById(android.R.id.content));
		initHeader();
		// A missing extra reads as 0, which ends the activity just below.
		listType=getIntent().getIntExtra("type", 0);
		if(listType==0){
			finish();
			return; // no list to load without a type
		}
		TextView title = (TextView) findViewById(R.id.headerTitle);
		title.setTypeface(util.getIranSansFont(this));
		RelativeLayout titleLayout=(RelativeLayout) findViewById(R.id.titleLayout);
		titleLayout.setBackgroundDrawable(Palette.titleBackground);	
		
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		errorLayout = (LinearLayout) findViewById(R.id.error);
		progressLayout = (RelativeLayout) findViewById(R.id.listProgress);
		LinearLayout headerLayout=(LinearLayout) findViewById(R.id.mainContent);
		headerLayout.setBackgroundColor(Color.parseColor(Palette.backgroundColor));

		TextView actionButton = (TextView) findViewById(R.id.actionButton);
		actionButton.setTypeface(util.getIonIconFont(this));		
		// Both menus are built for every list type.
		actionMenu=new ActionMenu(this);
		
		ActionItem install = new ActionItem(1, "نصب", getResources().getDrawable(android.R.drawable.ic_input_add));
		actionMenu.addActionItem(install);
		ActionItem uninstall = new ActionItem(2, "حذف", getResources().getDrawable(android.R.drawable.ic_delete));
		actionMenu.addActionItem(uninstall);
		actionMenu.setOnActionItemClickListener(new AppActionMenuListener(this));	
		
		infoMenu=new ActionMenu(this);		
		ActionItem appinfo = new ActionItem(1, "اطلاعات", getResources().getDrawable(android.R.drawable.ic_input_get));
		infoMenu.addActionItem(appinfo);
		ActionItem uninfo = new ActionItem(2, "حذف", getResources().getDrawable(android.R.drawable.ic_delete));
		infoMenu.addActionItem(uninfo);
		infoMenu.setOnActionItemClickListener(new AppInfoMenuListener(this));	

		// Each type from 1 to 5 sets its own title and header glyph. Any other non-zero type keeps
		// the layout's defaults.
		if(listType==1){
			title.setText("لیست برنامه های خریداری شده");
			title.setTextColor(Color.parseColor(Palette.headerTextColor));			
			actionButton.setText("\ue203");
			actionButton.setTextColor(Color.parseColor(Palette.headerTextColor));
		}else if(listType==2){
			title.setText("لیست برنامه های نشانه گذاری شده");
			title.setTextColor(Color.parseColor(Palette.headerTextColor));			
			actionButton.setText("\ue073");
			actionButton.setTextColor(Color.parseColor(Palette.headerTextColor));			
		}else if(listType==3){
			title.setText("بک\u200cآپ برنامه ها");
			title.setTextColor(Color.parseColor(Palette.headerTextColor));			
			actionButton.setText("\ue464");
			actionButton.setTextColor(Color.parseColor(Palette.headerTextColor));						
		}else if(listType==4){
			title.setText("آپدیت\u200cهای غیرفعال");
			title.setTextColor(Color.parseColor(Palette.headerTextColor));			
			actionButton.setText("\ue193");
			actionButton.setTextColor(Color.parseColor(Palette.headerTextColor));				
		}else if(listType==5){
			title.setText("برنامه\u200cهای نصب شده");
			title.setTextColor(Color.parseColor(Palette.headerTextColor));			
			actionButton.setText("\ue153");
			actionButton.setTextColor(Color.parseColor(Palette.headerTextColor));				
		}
		
		TextView loadTitle = (TextView) findViewById(R.id.loadTitle);
		TextView errTitle = (TextView) findViewById(R.id.errTitle);
		loadTitle.setTextColor(Color.parseColor(Palette.infoTextColor));
		errTitle.setTextColor(Color.parseColor(Palette.infoTextColor));

		footerLayout = (RelativeLayout) findViewById(R.id.listFooterLayout);
		footerView = (TextView) findViewById(R.id.listFooter);
		footerView.setTextColor(Color.parseColor(Palette.footerTextColor));
		footerView.setBackgroundColor(Color.parseColor(Palette.footerBackgroundColor));

		listView = (ListView) findViewById(R.id.list);
		// Held in a field because onActivityResult resets it.
		scrollListener = new AppListScrollListener(this);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AppItemClickListener(this));

		TextView textView = (TextView) findViewById(android.R.id.empty);
		textView.setTextColor(Color.parseColor(Palette.infoTextColor));
		// The empty text view is shown in place of the list while the adapter has no rows.
		listView.setEmptyView(textView);

		Button refresh = (Button) findViewById(R.id.button);
		Button errRefresh = (Button) findViewById(R.id.errButton);
		Button refreshTop = (Button) findViewById(R.id.refreshButtonTop);
		Button actionButtonTop = (Button) findViewById(R.id.actionButtonTop);

		refresh.setOnClickListener(new RefreshClickListener(this));
		errRefresh.setOnClickListener(new ErrorRefreshClickListener(this));
		refreshTop.setOnClickListener(new TopRefreshClickListener(this));
		actionButtonTop.setOnClickListener(new ActionButtonClickListener(this));
		
		// The first load starts the task directly rather than through updateList, since apps is
		// still null here.
		retryCount = 0;

		util.executeTask(new AppListLoadTask(AppListActivity.this),new String[] {""});

	}

}
