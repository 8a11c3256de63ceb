/*
 * Intro pager with four slide layouts, a row of dot indicators and skip and next buttons.
 * slideLayouts must be filled before addDots runs, because addDots sizes the dots from it.
 * WelcomePagerAdapter and WelcomePageListener receive this activity and work from its fields. The
 * buttons are handled by WelcomeCloseListener and WelcomeNextListener.
 */
package com.torrolin.plazza.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class WelcomeActivity extends AppCompatActivity {

    ViewPager viewPager;
    private LinearLayout dotsLayout;
    Button skipButton, nextButton;

    private WelcomePagerAdapter pagerAdapter;
    private TextView[] dots;

    int[] slideLayouts;

    ViewPager.OnPageChangeListener pageListener = new WelcomePageListener(this);

    /**
     * Rebuilds every dot on each call. Both color arrays are indexed by page, so each needs at
     * least as many entries as slideLayouts. For example, with currentPage 2, all four dots get
     * inactiveColors[2] and dot 2 then gets activeColors[2].
     */
    final void addDots(int currentPage) {
        dots = new TextView[slideLayouts.length];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // The check only covers an empty slide list. A currentPage beyond the last slide would
        // still index past the array.
        if (dots.length > 0)
            dots[currentPage].setTextColor(activeColors[currentPage]);
    }

    /**
     * Returns the pager's current index plus an offset with no bounds check, so getItem(1) on page
     * 3 gives 4.
     */
    final int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar.
            // Together with the transparent status bar set later, the slides show through it.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        setContentView(R.layout.activity_welcome);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);

        slideLayouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4};

        // Draws the indicator for the first page before the adapter is attached. Later page
        // changes are expected to come through pageListener.
        addDots(0);

        setTransparentStatusBar();

        pagerAdapter = new WelcomePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);

        skipButton.setOnClickListener(new WelcomeCloseListener(this));
        nextButton.setOnClickListener(new WelcomeNextListener(this));
    }
}
