package com.torrolin.plazza.activity;

import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.model.Slide;

import java.util.List;

/**
 * A slide request failure shows nothing and leaves slides and the slideshow unchanged.
 */
class SlidesCallback  extends RetryCallback<List<Slide>>
{
    final SecondTabFragment fragment;
    SlidesCallback(SecondTabFragment frag, d.h call)
    {
        super(call);
        fragment= frag;
    }

    @Override
    public void a(d.h<List<Slide>> call, final d.ax<List<Slide>> res) {
        fragment.slides = res.b();
        fragment.showSlides();
    }

    @Override
    public void a(d.h<List<Slide>> call, Throwable t) {
    }
}
