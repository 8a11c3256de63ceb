/*
 * Shows the download list as a screen with header buttons, a list backed by
 * DataStore.getDownloads() and a long-press action menu. Two local broadcast receivers follow
 * download progress and completion while the screen is visible. They are registered in onCreate,
 * removed in onStop and registered again in onRestart. onRestart also builds a fresh adapter, so
 * the list matches the store after the screen returns to the foreground.
 */
package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.menu.ActionItem;
import com.torrolin.menu.ActionMenu;
import com.torrolin.util.DownloadAdapter;
import com.torrolin.util.Palette;
import com.torrolin.plazza.util.util;

public class DownloadActivity extends BaseActivity {
	ListView listView;
	DownloadAdapter downloadAdapter;
	ActionMenu actionMenu;
    /**
     * Both receivers are created once per activity instance. Unregistering matches them by object,
     * so the same instances must go to register and unregister.
     */
    BroadcastReceiver progressReceiver = new DownloadListProgressReceiver(this);
    BroadcastReceiver finishReceiver = new DownloadListFinishReceiver(this);
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.downloads);
		util.applyFontRecursive(this, this.findViewById(android.R.id.content));
		initHeader();
		primaryIcon.setText("\ue208");
		primaryButton.setVisibility(View.VISIBLE);
		secondaryIcon.setText("\ue175");
		secondaryButton.setVisibility(View.VISIBLE);
		// Each header listener gets the activity itself, so it can reach its fields and methods.
		primaryButton.setOnClickListener(new DownloadPrimaryButtonListener(this));
		secondaryButton.setOnClickListener(new DownloadSecondaryButtonListener(this));
		
		// Receivers are registered here on the first start, and again in onRestart after onStop
		// removed them. Both places must use the same action names.
		IntentFilter filter = new IntentFilter(); 
        filter.addAction("com.torrolin.plazza:callback_progress"); 
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, filter);
        
        IntentFilter filter2 = new IntentFilter(); 
        filter2.addAction("com.torrolin.plazza:callback_finished"); 
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter2);

		listView = (ListView) findViewById(R.id.list);
		// The adapter wraps the collection that DataStore.getDownloads() returns at this moment.
		downloadAdapter = new DownloadAdapter(this, DataStore.getDownloads());
		listView.setAdapter(downloadAdapter);

		TextView emptyTextView = (TextView) findViewById(android.R.id.empty);
		emptyTextView.setTextColor(Color.parseColor(Palette.emptyTextColor));
		// The list shows this text view in place of rows whenever the adapter reports no items.
		listView.setEmptyView(emptyTextView);
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(util.getIranSansFont(this));
		title.setTextColor(Color.parseColor(Palette.headerTextColor));
		TextView backIcon = (TextView) findViewById(R.id.back);
		backIcon.setText("\ue201");
		backIcon.setTypeface(util.getIonIconFont(this));
		backIcon.setTextColor(Color.parseColor(Palette.headerTextColor));
		((RelativeLayout) findViewById(R.id.back_box)).setBackgroundDrawable(Palette.backBackground);
		((RelativeLayout) findViewById(R.id.header)).setBackgroundColor(Color.parseColor(Palette.headerColor));

        listView.setOnItemClickListener(new DownloadItemClickListener(this));


		{
			// Items carry ids 1 and 2, which is how DownloadActionClickListener tells the two
			// actions apart.
			actionMenu = new ActionMenu(this);
			ActionItem deleteItem = new ActionItem(1, "حذف کردن",
					getResources().getDrawable(android.R.drawable.ic_delete));
			ActionItem infoItem = new ActionItem(2, "اطلاعات",
					getResources().getDrawable(android.R.drawable.ic_dialog_info));
			actionMenu.addActionItem(deleteItem);
			actionMenu.addActionItem(infoItem);
			actionMenu.setOnActionItemClickListener(new DownloadActionClickListener(this));
			

			// The long-click listener also gets the activity, which gives it access to actionMenu
			// and the list.
			listView.setOnItemLongClickListener(new DownloadItemLongClickListener(this));
}
	}

    /**
     * unregisterReceiver throws if the receiver is not registered. The catch makes sure
     * super.onStop is still reached.
     */
    protected void onStop() {
    	try{
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    	}catch(Exception ex){}
        super.onStop();
    }

    protected void onRestart() {
    	try{
		IntentFilter filter = new IntentFilter(); 
        filter.addAction("com.torrolin.plazza:callback_progress"); 
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, filter);
        
        IntentFilter filter2 = new IntentFilter(); 
        filter2.addAction("com.torrolin.plazza:callback_finished"); 
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter2);
		// A new adapter is built rather than the old one refreshed, so it picks up whatever the
		// store returns now. The list may have changed while the screen was stopped.
		downloadAdapter = new DownloadAdapter(this, DataStore.getDownloads());
		listView.setAdapter(downloadAdapter);
	}catch(Exception ex){
		
	}
        // super.onRestart sits outside the try, so it is reached even if re-registration or the
        // adapter swap throws.
        super.onRestart();
    }
}
