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
     * Both receivers are registered in onResume and unregistered in onPause. Updates arrive only
     * while this screen is resumed.
     */
    BroadcastReceiver progressReceiver = new DownloadRefreshReceiver(this);
    BroadcastReceiver finishedReceiver = new DownloadProgressReceiver2(this);
    DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download);
        setDrawer(this, binding.drawer, (DrawerFragment) e().a(R.id.navigation_view));

        binding.headerChild.primaryButton.setVisibility(View.VISIBLE);
        binding.headerChild.primaryButton.setText("\uf3d5");
        binding.headerChild.primaryButton.setTypeface(util.getIconFont(this));
        binding.headerChild.primaryButton.setOnClickListener(new DownloadCloseListener(this));
        binding.headerChild.secondaryButton.setVisibility(View.VISIBLE);
        binding.headerChild.secondaryButton.setText("\uf477");
        binding.headerChild.secondaryButton.setTypeface(util.getIconFont(this));
        binding.headerChild.secondaryButton.setOnClickListener(new PauseAllClickListener(this));
        binding.headerChild.tertiaryButton.setVisibility(View.VISIBLE);
        binding.headerChild.tertiaryButton.setText("\uf2d7");
        binding.headerChild.tertiaryButton.setTypeface(util.getIconFont(this));
        binding.headerChild.tertiaryButton.setOnClickListener(new DeleteAllClickListener(this));
        binding.headerChild.title.setText(getString(R.string.DownloadActivity));
        binding.listDownload.a(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.listDownload.a(true);
        // The adapter is created only when download rows exist. Otherwise it stays null and the
        // empty view replaces the list.
        if (app.downloadData.rowCount() > 0) {
            adapter = new DownloadAdapter(this);
            binding.listDownload.a(adapter);
        } else {
            binding.listDownload.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver it does not hold. The
        // exception is swallowed so onPause always reaches super.onPause().
        try {
            unregisterReceiver(progressReceiver);
            unregisterReceiver(finishedReceiver);
        } catch (Exception e) {
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        // Action strings must match the sender's broadcasts exactly, colon included.
        intentFilter.addAction("com.torrolin.plazza:callback_progress");
        app.broadcaster.a(progressReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.torrolin.plazza:callback_finished");
        app.broadcaster.a(finishedReceiver, intentFilter2);
    }
}
