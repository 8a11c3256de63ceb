/*
 * Runs the main screen: a navigation drawer, a fragment pager with a title indicator, and a badge
 * with the number of pending updates. Each incoming intent, at creation and through onNewIntent,
 * goes to handleIntent. That method opens a cached node, or starts NodeLoadTask or
 * PackageLookupTask, depending on the extras and action. A receiver for
 * "plazza_nrofupdate_callback" is registered in onCreate and onRestart and removed in onStop.
 * onResume broadcasts that same action, so the receiver gets it while the screen is visible. A
 * barcode scan started from the options menu returns through onActivityResult with request code 0.
 */
package com.torrolin.plazza;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.torrolin.util.CustomViewPager;
import com.torrolin.util.DrawerAdapter;
import com.torrolin.util.FragmentAdapter;
import com.torrolin.util.Palette;
import com.torrolin.plazza.util.util;
import com.viewpagerindicator.TitlePageIndicator;

public class FrontActivity extends FragmentActivity {
	ListView drawerList;
	CustomViewPager pager;
	FragmentAdapter pagerAdapter;
	ProgressDialog progressDialog;
	FrameLayout drawerContent;
	RelativeLayout drawerPanel;
	/**
	 * Holds the application object, which is shared state across screens: the node cache, the
	 * search query and flags, and the welcome flag.
	 */
	MyApp app;
	protected TextView countView;

	BroadcastReceiver updateReceiver = new UpdateReceiver(this);

	DrawerLayout drawerLayout;

	/**
	 * The branches are checked in order, so a non-zero "nid" extra wins over any action. Search,
	 * view links and web search come next.
	 */
	private void handleIntent(Intent intent){
		if (intent.getIntExtra("nid", 0) != 0) {
			// app.findNode only searches what is already loaded. A null result makes the node load
			// by id instead, passed as a string, e.g. nid 42 gives "42".
			DataStore.setCurrentNode(app.findNode(intent.getIntExtra("nid",
					0)));
			if (DataStore.getCurrentNode() != null) {
				startActivity(new Intent(this, NodeActivity.class));
			} else util.executeTask(new NodeLoadTask(this), new String[]{intent.getIntExtra("nid", 0)+""});
		}else if (Intent.ACTION_SEARCH.equals(intent.getAction())){
			// The QUERY extra is preferred; when it is null the intent's data string is used as
			// the query.
			app.searchQuery = intent.getStringExtra(SearchManager.QUERY)==null?intent.getDataString():intent.getStringExtra(SearchManager.QUERY);
			app.searchRequested = true;
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.torrolin.plazza.RecentSuggestionsProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.saveRecentQuery(app.searchQuery, null);
			// searchPage is null until the adapter has created that page, hence the check. The
			// pager then moves to page 0.
			if (pagerAdapter.searchPage != null) pagerAdapter.searchPage.refresh();
			pager.setCurrentItem(0);
		}else if (Intent.CATEGORY_BROWSABLE.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction())){
			Uri uri = intent.getData();
			String nodeId;
			Boolean isLong = false;
				// After the prefix and any trailing slashes are stripped, a remainder with a slash
				// keeps its second segment. For example, "7/com.example.app" gives
				// "com.example.app", which is looked up as a package.
				if(uri.toString().contains("appmarket")){
					nodeId = uri.toString().replace("www.","").replace("https://","http://").replace("http://appmarket.example/app/","").replaceAll("/+$","");
					// a path without a second segment carries the node id itself
					if(nodeId.contains("/"))nodeId = nodeId.split("/")[1];
		            else isLong = true;
				}else{
					// These links carry the package in the query's id parameter, e.g.
					// "?id=com.example.app" gives "com.example.app".
					nodeId = uri.getQueryParameter("id");
				}
		            // isLong stays false for query-parameter links and two-segment paths, which go
		            // to package lookup. A single segment goes straight to NodeLoadTask.
		            if (!isLong) util.executeTask(new PackageLookupTask(this), new String[]{nodeId});
		            else util.executeTask(new NodeLoadTask(this), new String[]{nodeId});
		        }else if(Intent.ACTION_WEB_SEARCH.equals(intent.getAction())){
			// The whole data URI string is the lookup key, or the QUERY extra when there is no data.
			Uri uri = intent.getData();
			String nodeId = uri == null ? intent.getStringExtra(SearchManager.QUERY) : uri.toString();
		            util.executeTask(new PackageLookupTask(this), new String[]{nodeId});
		}
	}

	private void showWelcomeDialog(){
		// The flag is cleared before the dialog is built, so the greeting shows only once while
		// the application object keeps it false.
		if(app.showWelcome){
			app.showWelcome = false;
			SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
			pDialog.setTitleText("به پلازا 3.5.5 خوش آمدید...")
				.setContentText(getResources().getString(R.string.greeting)).show();
		}
	}
	
	/**
	 * Must run after setContentView, because it looks up the drawer and header views from the
	 * front layout.
	 */
	public void initViews() {
		ImageView ic = (ImageView) this.findViewById(R.id.logo);
		ic.setImageResource(R.drawable.logo);
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.drawer);
		drawerContent = (FrameLayout) findViewById(R.id.drawer_container);
		drawerPanel = (RelativeLayout) findViewById(R.id.drawer_panel);
		drawerPanel.setBackgroundColor(Color.parseColor(Palette.drawerColor));
		(findViewById(R.id.drawer_header)).setBackgroundColor(Color.parseColor(Palette.drawerHeaderColor));
		
		// The same adapter instance also goes to DrawerStateListener below, so drawer open and
		// close events can act on the list it backs.
		final DrawerAdapter drawerAdapter = new DrawerAdapter(this, "");
		drawerList.setAdapter(drawerAdapter);
		TextView version = (TextView) findViewById(R.id.version);

		TextView fontIcons = (TextView) findViewById(R.id.fontIcons);

		version.setTypeface(util.getIonIconFont(this));
		fontIcons.setTypeface(util.getIonIconFont(this));
		
		countView = (TextView) findViewById(R.id.count);
		countView.setTypeface(util.getIranSansFont(this));
		// The badge shows the current update count, e.g. 3 pending updates give "3". With zero the
		// badge is removed from the layout altogether.
		int countNum = DataStore.updates.getCount();
		if (countNum > 0){
			countView.setVisibility(View.VISIBLE);
			// setAlpha exists only from Honeycomb on, so older devices show the badge fully
			// opaque.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)countView.setAlpha(0.85f);
			countView.setText(countNum+"");
		}else countView.setVisibility(View.GONE);

		FrameLayout uc = (FrameLayout) findViewById(R.id.update_container);
		FrameLayout dc = (FrameLayout) findViewById(R.id.download_container);
		uc.setOnClickListener(new UpdatesClickListener(this));
		// The downloads entry is made visible here in code, so its layout visibility has no
		// effect.
		dc.setVisibility(View.VISIBLE);
		dc.setOnClickListener(new DownloadsClickListener(this));
		
		FrameLayout about = (FrameLayout) findViewById(R.id.about_container);
		about.setOnClickListener(new AboutClickListener(this));
		

		drawerLayout.setDrawerListener(new DrawerStateListener(this, drawerAdapter));
	        
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
	}

	public void showPage(int position) {
		pager.setCurrentItem(position);
	}

	/**
	 * Request code 0 is the barcode scan started from the options menu. The part before the first
	 * slash, or the whole text when it has none, is the node id: "1234/name" and "1234" give
	 * "1234". A result with no extras ends in the catch and is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				try {
					String contents = intent.getStringExtra("SCAN_RESULT");
					intent.getStringExtra("SCAN_RESULT_FORMAT");
					contents = contents.replace("http://www.appmarket.example/app/", "");
					contents = contents.split("/")[0];
					util.executeTask(new NodeLoadTask(this), new String[]{contents});
				} catch (Exception ex) {}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.front);

				
		app = (MyApp) getApplicationContext();
		try {
	      // Devices before API 11 have no action bar. The catch also covers getActionBar()
	      // returning null on a theme without one.
	      if (Integer.parseInt(Build.VERSION.SDK) >= 11)this.getActionBar().hide();
	    } catch(Exception ex) {
	      // No ActionBar!
	    }

	    // Stalled downloads are paused before the views show them; the badge reads the update
	    // count in initViews.
	    app.pauseStalled();
    
		// app must already be set, because initViews and handleIntent both read it.
		initViews();
		
		showWelcomeDialog();
		
		IntentFilter filter = new IntentFilter(); 
        filter.addAction("plazza_nrofupdate_callback"); 
        registerReceiver(updateReceiver, filter);


		(findViewById(R.id.front_header)).setBackgroundColor(Color.parseColor(Palette.frontHeaderColor));
		((LinearLayout) this.findViewById(R.id.header)).setBackgroundColor(Color.parseColor(Palette.headerColor));
		
		progressDialog = new ProgressDialog(this);

		pager = (CustomViewPager) this.findViewById(R.id.pager);
		FragmentManager fm = getSupportFragmentManager();
		pagerAdapter = new FragmentAdapter(fm);
		pager.setAdapter(pagerAdapter);
		pager.requestDisallowInterceptTouchEvent(true);
		TitlePageIndicator indicator = (TitlePageIndicator) this.findViewById(R.id.indicator);
		indicator.setBackgroundDrawable(util.makeBackground(Palette.indicatorBackground));
		indicator.setTextColor(Color.parseColor(Palette.indicatorTextColor));
		TextView tv = new TextView(this);
		// The text view only converts the dimension resource into a pixel size that the indicator
		// can take.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title));
		indicator.setTextSize(tv.getTextSize());
		indicator.setTypeface(util.getIonIconFont(this));
		indicator.setViewPager(pager);
		// With no "page" extra the pager opens on page 1, the same page the back key returns to.
		int page = getIntent().getIntExtra("page", 1);
		pager.setCurrentItem(page);



		// Runs last because the search branch uses pager and pagerAdapter, which exist only from
		// here on.
		handleIntent(getIntent());

		   sendBroadcast(new Intent("com.torrolin.plazza.setcheckUpdate"));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.front, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the drawer instead of opening the options menu, and consumes the
		// event.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			 if (drawerLayout.isDrawerOpen(drawerPanel)) {
				drawerLayout.closeDrawer(drawerPanel);
			} else {
				drawerLayout.openDrawer(drawerPanel);
			}
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerOpen(drawerPanel))  {
				drawerLayout.closeDrawer(drawerPanel);
				return true;
			} else if (pager.getCurrentItem() != 1) {
				showPage(1);
				return true;
			}
			return super.onKeyDown(keyCode, event);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent){
		// Replacing the stored intent makes later getIntent() calls see the newest one, not the
		// one the activity started with.
		super.setIntent(intent);
		handleIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The cases are chosen by the item's order value in the menu resource, not by its id. A
		// change to the menu's order attributes remaps these actions.
		switch (item.getOrder()) {
			case 0:
				try {
					PackageManager manager = this.getPackageManager();
					// Used only as a presence check: it throws NameNotFoundException when the
					// scanner package is not installed, which leads to the install prompt.
					manager.getApplicationInfo(
						"com.google.zxing.client.android", 0);
					Intent cameraIntent = new Intent(
						"com.google.zxing.client.android.SCAN");
					cameraIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
					// Request code 0 is what onActivityResult checks to recognise the scan result.
					FrontActivity.this.startActivityForResult(cameraIntent, 0);
				} catch (final PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					new AlertDialog.Builder(FrontActivity.this)
						.setTitle("اخطار:")
						.setMessage(
								"شما برنامه Barcode Scanner را ندارید ، باید ابتدا آن را نصب کنید.")
						.setCancelable(false)
						.setNeutralButton("هم اکنون نصب کنید",
										  new ScannerInstallListener(this)).show();
				}
				break;
			case 1:
				startActivity(new Intent(this, DownloadActivity.class));
				break;
			case 2:
				startActivity(new Intent(this, UpdateActivity.class));
				break;
			case 3:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case 4:
				startActivity(new Intent(this, AppActivity.class));
				break;
		}

		// Every case falls through to the superclass, so its return value is what the caller gets.
		return super.onOptionsItemSelected(item);
	}


    /**
     * unregisterReceiver throws if the receiver is not registered. The catch keeps the stop
     * going.
     */
    protected void onStop() {
    	try{
        unregisterReceiver(updateReceiver);
    	}catch(Exception ex){}
        super.onStop();
    }

    /**
     * Registers again the receiver removed in onStop. onCreate covers the first start.
     */
    protected void onRestart() {
    	try{
		IntentFilter filter = new IntentFilter(); 
        filter.addAction("plazza_nrofupdate_callback"); 
        registerReceiver(updateReceiver, filter);
    }catch(Exception ex){}
        super.onRestart();
    }

	@Override
	protected void onResume() {
		super.onResume();

		sendBroadcast(new Intent("plazza_nrofupdate_callback"));
	}
}
