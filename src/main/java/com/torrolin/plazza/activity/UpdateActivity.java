package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityUpdateBinding;
import com.torrolin.plazza.util.NotUpdateAdapter;
import com.torrolin.plazza.util.UpdateAdapter;
import com.torrolin.plazza.util.util;

/**
 * The "type" extra picks the list: 1 (the default) uses updateAdapter and 2 uses downloadAdapter.
 */
public class UpdateActivity extends BaseActivity {
    ActivityUpdateBinding binding;

    UpdateAdapter updateAdapter;
    NotUpdateAdapter downloadAdapter;
    int listType;

    /**
     * Registered in onResume and unregistered in onPause.
     */
    BroadcastReceiver progressReceiver = new UpdateReceiver(this);

    /**
     * Runs on return from an uninstall. lastTag holds the package name set before ACTION_DELETE
     * was started. If that package is gone, requestCode is passed to removeAt as the row to
     * remove. downloadAdapter only exists for type 2 with a non-empty list.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String lastTag = app.lastTag;
        if (lastTag.isEmpty()) return;
        if (!util.isPackageInstalled(getPackageManager(), lastTag)) {
            downloadAdapter.removeAt(requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        // Values other than 1 and 2 set no title and no adapter.
        listType = getIntent().getIntExtra("type", 1);

        binding.headerChild.leftIcon.setVisibility(View.VISIBLE);
        binding.headerChild.leftIcon.setText("\uf3d5");
        binding.headerChild.leftIcon.setTypeface(util.getIonIconFont(this));
        binding.headerChild.leftIcon.setOnClickListener(new UpdateCloseListener(this));
        binding.listUpdate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.listUpdate.a(true);

        if (listType == 1) {
            binding.headerChild.rightIcon.setVisibility(View.VISIBLE);
            binding.headerChild.rightIcon.setText("\uf49a");
            binding.headerChild.rightIcon.setTypeface(util.getIonIconFont(this));
            binding.headerChild.rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            binding.headerChild.rightIcon.setOnClickListener(new UpdateCheckDialogListener(this));
            binding.headerChild.extraIcon.setVisibility(View.VISIBLE);
            binding.headerChild.extraIcon.setText("\uf459");
            binding.headerChild.extraIcon.setTypeface(util.getIonIconFont(this));
            binding.headerChild.extraIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.headerChild.extraIcon.setOnClickListener(new UpdateInstallListener(this));

            binding.headerChild.title.setText(getString(R.string.UpdateActivity));
            // With no rows, the empty view replaces the list.
            if (app.nodeData.rowCount() > 0) {
                updateAdapter = new UpdateAdapter(this);

                binding.listUpdate.setAdapter(updateAdapter);
            } else {
                binding.listUpdate.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } else if (listType == 2) {
            binding.headerChild.title.setText(getString(R.string.NotUpdateActivity));
            if (app.updateData.rowCount() > 0) {
                downloadAdapter = new NotUpdateAdapter(this);
                binding.listUpdate.setAdapter(downloadAdapter);
            } else {
                binding.listUpdate.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        // Any exception from unregistering is swallowed, so super.onPause() is always reached.
        try {
            unregisterReceiver(progressReceiver);
        } catch (Exception ignored) {}

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torrolin.plazza:callback_progress");
        app.broadcaster.a(progressReceiver, intentFilter);

        // Reloads on every resume so the list reflects installs and uninstalls made elsewhere. The
        // adapter stays null when the list was empty at onCreate.
        if (listType == 1) {
            if (updateAdapter != null) updateAdapter.load();
        } else if(downloadAdapter != null) {
            downloadAdapter.load();
        }

    }
}
