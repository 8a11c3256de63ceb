/*
 * Pager adapter for WelcomeActivity that creates one page per entry in its slideLayouts array and
 * applies the app's fonts to each page.
 */
package com.torrolin.plazza.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

public class WelcomePagerAdapter extends PagerAdapter {

    final WelcomeActivity welcomeActivity;

    public WelcomePagerAdapter(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    /**
     * Fetched again on every instantiateItem call.
     */
    private LayoutInflater inflater;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) this.welcomeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // position runs from 0 to getCount() - 1, so it always indexes within slideLayouts.
        View view = inflater.inflate(welcomeActivity.slideLayouts[position], container, false);
        // Every slide layout must contain views with the ids icon, title and descr, because the
        // lookups are used without null checks.
        TextView icon = (TextView) view.findViewById(R.id.icon);
        icon.setTypeface(util.getIonIconFont(this.welcomeActivity));

        ((TextView) view.findViewById(R.id.title)).setTypeface(util.getDefaultTypeface(this.welcomeActivity));
        ((TextView) view.findViewById(R.id.descr)).setTypeface(util.getDefaultTypeface(this.welcomeActivity));

        // The page has to be added to the container here, since the pager does not add it itself.
        container.addView(view);
        // Returning the view itself is what lets isViewFromObject match it by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return welcomeActivity.slideLayouts.length;
    }
}
