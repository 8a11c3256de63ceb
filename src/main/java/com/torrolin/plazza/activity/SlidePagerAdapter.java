/*
 * Pager adapter behind SecondTabFragment's slideshow, created by showSlides over the fragment's
 * slides list. Each page is inflated from item_slide and gets the slide's background colour. Glide
 * loads the slide's banner image into it, and a SlideClickListener is set on the image. Pages are
 * added to the container on instantiation and removed on destroy.
 */
package com.torrolin.plazza.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Slide;
import com.torrolin.plazza.util.AppConfig;

import java.util.List;

/**
 * Builds one page per slide. The page view is its own key object, so isViewFromObject(View, Object) compares by
 * identity.
 */
public class SlidePagerAdapter extends PagerAdapter {

    final SecondTabFragment fragment;
    private LayoutInflater inflater;
    private List<Slide> slides;

    /**
     * context is used only to get the inflater; Glide loads through the fragment's activity
     * instead.
     */
    SlidePagerAdapter(SecondTabFragment frag, Context context, List<Slide> sl) {
        fragment =frag;
        inflater = LayoutInflater.from(context);
        slides =sl;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup slideLayout = (ViewGroup) inflater.inflate(R.layout.item_slide, container, false);

        Slide slide = slides.get(position);

        ImageView img = (ImageView) slideLayout.findViewById(R.id.image);
        RelativeLayout layout = (RelativeLayout) slideLayout.findViewById(R.id.item_slide);
        String col=slide.background;
        // background must be a colour string that Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise the page keeps the layout's own background.
        try {
            layout.setBackgroundColor(Color.parseColor(col));
        } catch (Exception ignored) {}

        try {
            // The file name comes from the slide id, so id 12 requests banner-12.jpg. 5 is passed
            // to AppConfig.getImageUrl unchanged. A load that throws leaves the image empty, and
            // the page is still added.
            Glide.with(fragment.getActivity()).load(AppConfig.getImageUrl("banner-" + slide.id +".jpg", 5))
                    .centerCrop()
                    .into(img);
        } catch(Exception ignored) {}
        // Only the image takes clicks; the coloured background around it does not.
        img.setOnClickListener(new SlideClickListener(this, slide));
        container.addView(slideLayout);

        getItemPosition((Object) slideLayout);

        return slideLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object holder) {
        // holder is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) holder);
    }

    @Override
    public boolean isViewFromObject(View v, Object holder) {
        return v == (View) holder;
    }

    @Override
    public int getCount() {

        // The count reads the list the fragment passed in, so its size must not change while the
        // pager is showing it.
        return slides.size();
    }
}
