/*
 * Feeds the screenshot strip of one Node. The count is node.imgCount(), and getItem and getView
 * both read node.getImg at the same position, so positions run from 0 to one less than that count.
 * Each view is an ImageView that fills the strip's height, and the shared image loader puts the
 * picture in it.
 */
package com.torrolin.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrolin.model.Node;
import com.torrolin.plazza.DataStore;
import com.torrolin.plazza.util.AppConfig;

/**
 * The screenshots of the older app page's gallery strip: one thumbnail a screenshot, loaded
 * through the image loader.
 */
public class NodeGalleryAdapter extends BaseAdapter {
	final Context context;
	final Node node;

	public NodeGalleryAdapter(Context context, Node node) {
		this.context = context;
		this.node = node;
	}

	@Override
	public int getCount() {
		return node.imgCount();
	}

	@Override
	public Object getItem(int position) {
		return node.getImg(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only an ImageView can be reused; any other view passed in is replaced by a new one.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// Set again on reuse too, so each thumbnail takes the strip's full height and, with
		// adjustViewBounds, a width that keeps the picture's proportions.
		image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setAdjustViewBounds(true);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(AppConfig.getImageUrl(node.getImg(position), 1), image, DataStore.imageOptions);
		return image;
	}
}
