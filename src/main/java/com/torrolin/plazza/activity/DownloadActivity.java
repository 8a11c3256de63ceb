/*
 * Download list screen. The header has close, pause-all and delete-all buttons, and a vertical
 * RecyclerView uses a DownloadAdapter. When app.downloadData has no rows, the empty view is shown
 * instead. Two receivers for progress and finished callbacks are registered with the local
 * broadcaster in onResume and removed in onPause, so updates arrive only while the screen is in
 * the foreground.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityDownloadBinding;
import com.torrolin.plazza.util.DownloadAdapter;
import com.torrolin.plazza.util.util;

public class DownloadActivity extends BaseActivity {

    ActivityDownloadBinding binding;

    /**
     * Each receiver is created once per activity instance, so onPause unregisters the same objects
     * that onResume registered.
     */
    BroadcastReceiver progressReceiver = new DownloadRefreshReceiver(this);
    BroadcastReceiver finishedReceiver = new DownloadFinishedReceiver(this);
    DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        binding.headerChild.textLeft.setVisibility(View.VISIBLE);
        binding.headerChild.textLeft.setText("\uf3d5");
        binding.headerChild.textLeft.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textLeft.setOnClickListener(new DownloadCloseListener(this));
        binding.headerChild.textRight.setVisibility(View.VISIBLE);
        binding.headerChild.textRight.setText("\uf477");
        binding.headerChild.textRight.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textRight.setOnClickListener(new PauseAllClickListener(this));
        binding.headerChild.textRight2.setVisibility(View.VISIBLE);
        binding.headerChild.textRight2.setText("\uf2d7");
        binding.headerChild.textRight2.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textRight2.setOnClickListener(new DeleteAllClickListener(this));
        binding.headerChild.headerTitle.setText(getString(R.string.DownloadActivity));
        binding.listDownload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that adapter content changes do not change its own size.
        binding.listDownload.setHasFixedSize(true);
        // The adapter always exists, so pause-all and delete-all can refresh it. With no download
        // rows the empty view replaces the list.
        adapter = new DownloadAdapter(this);
        binding.listDownload.setAdapter(adapter);
        // The row count is checked only here. Rows added or removed later do not switch between
        // the list and the empty view in this class.
        if (app.downloadData.rowCount() == 0) {
            binding.listDownload.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Both receivers were registered with the local broadcaster, so they are removed from it.
        // Any exception is swallowed so onPause always reaches super.onPause().
        try {
            app.broadcaster.unregisterReceiver(progressReceiver);
            app.broadcaster.unregisterReceiver(finishedReceiver);
        } catch (Exception e) {
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        // The action strings must match the senders' actions exactly, or the receivers never fire.
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torrolin.plazza:callback_progress");
        app.broadcaster.registerReceiver(progressReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.torrolin.plazza:callback_finished");
        app.broadcaster.registerReceiver(finishedReceiver, intentFilter2);
    }
}
