/*
 * Retrofit callback for the slide list. A successful response with a body replaces fragment.slides
 * and redraws the slideshow. A failure or a null body is ignored, so the slideshow keeps whatever
 * it showed before, and no retry is offered.
 */
package com.torrolin.plazza.activity;

import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.model.Slide;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class SlidesCallback  extends RetryCallback<List<Slide>>
{
    final SecondTabFragment fragment;
    SlidesCallback(SecondTabFragment frag, Call call)
    {
        super(call);
        fragment= frag;
    }

    @Override
    public void onResponse(Call<List<Slide>> call, final Response<List<Slide>> res) {
        if (res.body() == null || !res.isSuccessful()) {
            return;
        }
        fragment.slides = res.body();
        fragment.showSlides();
    }

    @Override
    public void onFailure(Call<List<Slide>> call, Throwable t) {
    }
}
