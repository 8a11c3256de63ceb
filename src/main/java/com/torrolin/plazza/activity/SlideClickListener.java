/*
 * Click handler for one slide image that hands the slide's callback value, with the fragment's
 * activity and app, to util.handleDeepLink.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.torrolin.plazza.model.Slide;
import com.torrolin.plazza.util.util;

class SlideClickListener implements View.OnClickListener
{
    final SlidePagerAdapter adapter;
    final Slide slide;
    SlideClickListener(SlidePagerAdapter frag, Slide cont)
    {
        adapter = frag;
        slide = cont;
    }

    @Override
    public void onClick(View v) {

        util.handleDeepLink(adapter.fragment.getActivity(), adapter.fragment.app, slide.callback);
    }
}
