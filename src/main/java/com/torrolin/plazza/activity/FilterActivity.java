/*
 * A blocking overlay screen. Its window takes no touches, the back press does nothing and every
 * key is consumed. While it is resumed, a FilterCloseReceiver listens on the local broadcaster for
 * the filter callback action, and it is removed again in onPause.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;

public class FilterActivity extends AppCompatActivity {


    MyApp app;

    BroadcastReceiver filterReceiver = new FilterCloseReceiver(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With FLAG_NOT_TOUCHABLE this window receives no touch events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setContentView(R.layout.activity_filter);
        // app is set here because onResume and onPause both use its broadcaster.
        app = (MyApp) getApplicationContext();

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        try {
            // Any failure while unregistering is swallowed, so super.onPause() is always reached.
            app.broadcaster.unregisterReceiver(filterReceiver);
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, before default handling can act on
        // it.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torrolin.plazza:callback_filter");
        app.broadcaster.registerReceiver(filterReceiver, intentFilter);
    }
}
