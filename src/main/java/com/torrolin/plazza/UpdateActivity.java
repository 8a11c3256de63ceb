/*
 * Lists available updates from DataStore.updates, with a long-press menu holding one action (id 1)
 * and a header button. onCreate clears notification 997, starts UpdateLoadTask and shows the
 * current items at once. updateReceiver listens for "plazza_nrofupdate_callback" only between
 * onResume and onPause. onResume rebuilds the list only when the update count differs from the one
 * recorded at the last reload.
 */
package com.torrolin.plazza;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.menu.ActionItem;
import com.torrolin.menu.ActionMenu;
import com.torrolin.util.Palette;
import com.torrolin.util.UpdateAdapter;
import com.torrolin.plazza.util.util;

public class UpdateActivity extends BaseActivity {
    ListView listView;
    UpdateAdapter updateAdapter;
    ActionMenu actionMenu;
    /**
     * Holds the count at the last reload, which onResume compares against to decide whether to
     * rebuild.
     */
    int updateCount = 0;
    BroadcastReceiver updateReceiver = new UpdateListReceiver(this);

    /**
     * Records the count and builds a new adapter in one step, so updateCount always matches what
     * is on screen. showUpdates is set before the adapter is attached.
     */
    void reloadList(){
        updateCount = DataStore.updates.getCount();
        updateAdapter = new UpdateAdapter(this, DataStore.updates.getItems());    	
        updateAdapter.showUpdates = true;
        listView.setAdapter(updateAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.updates);
        util.applyFontRecursive(this, this.findViewById(android.R.id.content));
        initHeader();
        primaryIcon.setText("\ue083");
        primaryIcon.setTypeface(util.getIonIconFont(this));
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setOnClickListener(new UpdatePrimaryButtonListener(this));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(997);

        TextView title = (TextView) findViewById(R.id.title);
        ((RelativeLayout) findViewById(R.id.header)).setBackgroundColor(Color.parseColor(Palette.headerColor));
        title.setTypeface(util.getIranSansFont(this));
        title.setTextColor(Color.parseColor(Palette.headerTextColor));
        ((RelativeLayout) findViewById(R.id.back_box)).setBackgroundDrawable(Palette.backBackground);
        TextView backIcon = (TextView) findViewById(R.id.back);
        backIcon.setText("\ue083");
        backIcon.setTypeface(util.getIonIconFont(this));
        backIcon.setTextColor(Color.parseColor(Palette.headerTextColor));


        listView = (ListView) findViewById(R.id.list);
        // reloadList shows whatever DataStore.updates holds at this point; the check's rows follow
        // through updateReceiver while the screen is shown.
        util.executeTask(new UpdateLoadTask(this), new String[]{""});
        reloadList();

        listView.setOnItemClickListener(new UpdateItemClickListener(this));
                
        TextView emptyTextView = (TextView) findViewById(android.R.id.empty);
        emptyTextView.setTextColor(Color.parseColor(Palette.emptyTextColor));
        listView.setEmptyView(emptyTextView);

        actionMenu = new ActionMenu(this);
		ActionItem disableItem = new ActionItem(1, "غیرفعال سازی آپدیت",
                getResources().getDrawable(android.R.drawable.ic_delete));
		actionMenu.addActionItem(disableItem);
		actionMenu.setOnActionItemClickListener(new UpdateActionClickListener(this));
		listView.setOnItemLongClickListener(new UpdateItemLongClickListener(this));
    }

	@Override
	public void onPause(){
		super.onPause();
		// This must pair with the registration in onResume, so the receiver is removed each time
		// the screen leaves the foreground. The inherited dialog is dismissed if one exists.
		unregisterReceiver(updateReceiver);
		if (dialog != null)
		dialog.dismiss();
	}

     @Override
    protected void onResume() {
		super.onResume();
		registerReceiver(updateReceiver, new IntentFilter("plazza_nrofupdate_callback"));
		// Compares counts only: if the count was 2 and is now 3 the list is rebuilt, but a change
		// that keeps the count equal leaves the old list in place.
		if (DataStore.updates.getCount() != updateCount)
		reloadList();
	}
}
