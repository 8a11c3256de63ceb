/*
 * Runnable that moves the fragment's slideshow forward one page while it is visible, then always
 * reschedules itself 10 seconds later on the fragment's handler.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class SlideAutoScroller implements Runnable
{
    final SecondTabFragment fragment;
    SlideAutoScroller(SecondTabFragment frag)
    {
        fragment = frag;
    }

    @Override
    public void run()
    {
        if (fragment.binding.slideshow.getVisibility() == View.VISIBLE) {
            int newPage = 0;
            // The last page wraps to the first: with 3 slides, page 2 goes to 0 and page 1 goes to
            // 2.
            if (fragment.binding.slideshow.getCurrentItem() >= (fragment.slides.size() - 1))
                newPage = 0;
            else
                newPage = fragment.binding.slideshow.getCurrentItem() + 1;

            fragment.binding.slideshow.setCurrentItem(newPage, true);
        }
        fragment.handler.postDelayed(fragment.slideScrollTask, 10000L);
    }
}
