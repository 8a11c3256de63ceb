package com.torrolin.plazza.activity;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback only once the media player reports it is prepared.
 */
class GalleryVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final GalleryActivity owner;

    GalleryVideoPreparedListener(GalleryActivity galleryActivity) {
        owner = galleryActivity;
    }

    /**
     * Calling start before this callback fires would act on a player that is not ready.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        //hide loading icon
        owner.binding.loading.setVisibility(View.GONE);

        //send loading icon to background
        owner.binding.video.bringToFront();

        //player is prepared, start it
        mp.start();
    }
}
