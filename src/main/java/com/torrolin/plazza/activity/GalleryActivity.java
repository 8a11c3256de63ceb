/*
 * Full-screen media viewer driven by intent extras: type, url, index and node. Type 2 plays the
 * url in a VideoView with a media controller. Any other type loads the node's image at the given
 * index with Glide and shows the previous and next arrows. The progress view is shown first, and
 * the prepared or image-request listener attached here is registered to act on it.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityGalleryBinding;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

public class GalleryActivity extends AppCompatActivity {

    ActivityGalleryBinding binding;

    int mediaType, position;
    String url;
    Node node;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
        Intent in = getIntent();
        // A missing type defaults to 1, which takes the image path.
        mediaType = in.getIntExtra("type", 1);
        url = in.getStringExtra("url");
        position = in.getIntExtra("i", 0);
        node = (Node) in.getParcelableExtra("node");

        binding.tLeft.setTypeface(util.getIonIconFont(this));
        binding.tRight.setTypeface(util.getIonIconFont(this));
        binding.tClose.setTypeface(util.getIonIconFont(this));

        binding.tClose.setOnClickListener(new GalleryCloseListener(this));
        binding.tLeft.setOnClickListener(new GalleryPreviousListener(this));
        binding.tRight.setOnClickListener(new GalleryNextListener(this));

        if (mediaType == 2) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.video.setVisibility(View.VISIBLE);
            // bringToFront keeps the progress view drawn above the video.
            binding.progress.bringToFront();
            binding.video.setMediaController(new MediaController(this));
            binding.video.setVideoURI(Uri.parse(url));
            binding.video.requestFocus();
            binding.video.start();
            binding.video.setOnPreparedListener(new GalleryVideoPreparedListener(this));
        } else {
            binding.image.setVisibility(View.VISIBLE);
            binding.tLeft.setVisibility(View.VISIBLE);
            binding.tRight.setVisibility(View.VISIBLE);

            // The incoming index is already the image index: the caller has taken the trailer
            // slot off.
            url = AppConfig.getImageUrl(node.getImg(position), 2);
            binding.progress.setVisibility(View.VISIBLE);
            // centerCrop scales the image to fill the view, trimming any overflow.
            Glide.with(this).load(url).listener(new GalleryImageRequestListener(this)).centerCrop().into(binding.image);
        }
    }

}
