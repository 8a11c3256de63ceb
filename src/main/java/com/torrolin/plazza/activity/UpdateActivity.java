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
 * The "type" extra picks the list: 1 (the default) uses updateAdapter and 2 uses notUpdateAdapter.
 */
public class UpdateActivity extends BaseActivity {
    ActivityUpdateBinding binding;

    UpdateAdapter updateAdapter;
    NotUpdateAdapter notUpdateAdapter;
    int listType;

    /**
     * Registered in onResume and unregistered in onPause.
     */
    BroadcastReceiver progressReceiver = new UpdateReceiver(this);

    /**
     * Runs on return from an uninstall. uninstallPkg holds the package name set before ACTION_DELETE
     * was started. If that package is gone, its ignore row at requestCode is deleted from
     * updateData and removed from the list. notUpdateAdapter only exists for type 2 with a
     * non-empty list, the only list with rows to uninstall, so without it nothing is done.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String uninstallPkg = app.uninstallPkg;
        if (uninstallPkg.isEmpty() || notUpdateAdapter == null) return;
        if (!util.isPackageInstalled(getPackageManager(), uninstallPkg)) {
            app.updateData.delete(app.updateData.getByPosition(requestCode).nid);
            notUpdateAdapter.removeAt(requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        // Values other than 1 and 2 set no title and no adapter.
        listType = getIntent().getIntExtra("type", 1);

        binding.headerChild.textLeft.setVisibility(View.VISIBLE);
        binding.headerChild.textLeft.setText("\uf3d5");
        binding.headerChild.textLeft.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textLeft.setOnClickListener(new UpdateCloseListener(this));
        binding.listUpdate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.listUpdate.setHasFixedSize(true);

        if (listType == 1) {
            binding.headerChild.textRight.setVisibility(View.VISIBLE);
            binding.headerChild.textRight.setText("\uf49a");
            binding.headerChild.textRight.setTypeface(util.getIonIconFont(this));
            binding.headerChild.textRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            binding.headerChild.textRight.setOnClickListener(new UpdateCheckDialogListener(this));
            binding.headerChild.textRight2.setVisibility(View.VISIBLE);
            binding.headerChild.textRight2.setText("\uf459");
            binding.headerChild.textRight2.setTypeface(util.getIonIconFont(this));
            binding.headerChild.textRight2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.headerChild.textRight2.setOnClickListener(new UpdateInstallListener(this));

            binding.headerChild.headerTitle.setText(getString(R.string.UpdateActivity));
            // With no rows, the empty view replaces the list.
            if (app.nodeData.rowCount() > 0) {
                updateAdapter = new UpdateAdapter(this);

                binding.listUpdate.setAdapter(updateAdapter);
            } else {
                binding.listUpdate.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } else if (listType == 2) {
            binding.headerChild.headerTitle.setText(getString(R.string.NotUpdateActivity));
            if (app.updateData.rowCount() > 0) {
                notUpdateAdapter = new NotUpdateAdapter(this);
                binding.listUpdate.setAdapter(notUpdateAdapter);
            } else {
                binding.listUpdate.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        // The receiver was registered with the local broadcaster, so it is removed from it. Any
        // exception from unregistering is swallowed, so super.onPause() is always reached.
        try {
            app.broadcaster.unregisterReceiver(progressReceiver);
        } catch (Exception ignored) {}

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torrolin.plazza:callback_progress");
        app.broadcaster.registerReceiver(progressReceiver, intentFilter);

        // Reloads on every resume so the list reflects installs and uninstalls made elsewhere. The
        // adapter stays null when the list was empty at onCreate.
        if (listType == 1) {
            if (updateAdapter != null) updateAdapter.notifyDataSetChanged();
        } else if(notUpdateAdapter != null) {
            notUpdateAdapter.notifyDataSetChanged();
        }

    }
}
