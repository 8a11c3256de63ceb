/*
 * Builds the About screen: a header with close and menu icon buttons, then five description views
 * filled from HTML string resources, each tagged "1" and each given its own click listener. An
 * AboutRevealRunnable is queued on the last view, so it runs after onCreate returns. animateView
 * picks an animation and a duration for a text view from the collapse flag and the view's integer
 * tag. Only tag 3 with collapse false takes the expanding path.
 */
package com.torrolin.plazza.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityAboutBinding;
import com.torrolin.plazza.util.util;

public class AboutActivity extends BaseActivity {

    ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setDrawer and the font pass, because both read views from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));
        // The font pass runs before the header icons get their own typeface, so the later
        // setTypeface calls replace whatever it set on those views.
        util.applyFontRecursive(this, binding.mainView);

        binding.header.textLeft.setVisibility(View.VISIBLE);
        binding.header.textLeft.setText("\uf3d5");
        binding.header.textLeft.setTypeface(util.getIonIconFont(this));
        binding.header.textLeft.setOnClickListener(new AboutCloseListener(this));
        binding.header.textRight.setVisibility(View.VISIBLE);
        binding.header.textRight.setText("\uf421");
        binding.header.textRight.setTypeface(util.getIonIconFont(this));
        binding.header.textRight.setOnClickListener(new AboutMenuClickListener(this));
        binding.header.headerTitle.setText(getString(R.string.AboutActivity));

        binding.aboutDescr.setText(util.fromHtmlCompat(getString(R.string.descr_about)));
        // "1" is the starting tag that animateView parses as an integer. Every value other than 3
        // takes the short animation path.
        binding.aboutDescr.setTag("1");
        binding.vipDescr.setText(util.fromHtmlCompat(getString(R.string.descr_vip)));
        binding.vipDescr.setTag("1");
        binding.faqDescr.setText(util.fromHtmlCompat(getString(R.string.descr_faq)));
        binding.faqDescr.setTag("1");
        binding.termsDescr.setText(util.fromHtmlCompat(getString(R.string.descr_terms)));
        binding.termsDescr.setTag("1");
        binding.privacyDescr.setText(util.fromHtmlCompat(getString(R.string.descr_privacy)));
        binding.privacyDescr.setTag("1");

        // post() runs AboutRevealRunnable on the UI thread after onCreate has returned, not
        // inline.
        binding.privacyDescr.post(new AboutRevealRunnable(this));

        // Each section gets its own listener class, so a click on one section can act differently
        // from a click on another.
        binding.aboutDescr.setOnClickListener(new AboutSectionsClickListener(this));
        binding.vipDescr.setOnClickListener(new AboutCollapseSecondSectionListener(this));
        binding.faqDescr.setOnClickListener(new AboutCollapseThirdSectionListener(this));
        binding.termsDescr.setOnClickListener(new AboutCollapseFourthSectionListener(this));
        binding.privacyDescr.setOnClickListener(new AboutCheckAllListener(this));
    }

    /**
     * Duration is (measured height × 5) / density when expanding a tag-3 view, else 70 / density.
     * Example: 300 px high at density 2.0 gives 1500 / 2 = 750 ms; the short path gives 35 ms.
     */
    public void animateView(TextView v, boolean collapse) {
        int targetDuration;
        Animation animation;
        // The tag is parsed only when collapse is false (&& short-circuits). A tag that is not an
        // integer throws NumberFormatException here.
        if (!collapse && Integer.parseInt(v.getTag().toString()) == 3) {
            // Measuring at the exact current width with an unspecified height gives the full text
            // height, even while the view is drawn shorter.
            v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int realHeight = v.getMeasuredHeight();
            targetDuration = realHeight * 5;
            animation = new AboutExpandTextAnimation(this, v);
        } else {
            targetDuration = 70;
            animation = new AboutTextAnimation(this, v);
        }
        // The cast truncates toward zero. For example, 70 / 3.0 = 23.33 gives 23 ms.
        animation.setDuration((int) (targetDuration / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
    }
}
