/*
 * Shows a list of Node items as cards in a RecyclerView. onCreateViewHolder inflates item_appmain
 * into an AppGridViewHolder, and onBindViewHolder hands it to bindNode, which fills the title,
 * price, rating and icon and attaches an AppOpenListener that reads this adapter's context to open
 * the item. The adapter keeps the caller's list reference, so the item count and contents come
 * from that list at bind time.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

import java.util.List;

public class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    MyApp app;
    public Boolean animateNew = false;
    Context context;
    /**
     * Highest position bound so far, -1 before the first bind; it only grows, so scrolling back up
     * leaves it unchanged.
     */
    public int lastBoundPosition = -1;
    List<Node> nodes;
    Boolean gridMode;


    public AppGridAdapter(Context context, List<Node> data, Boolean mode) {
        this.app = (MyApp) context.getApplicationContext();
        this.nodes = data;
        this.context = context;
        this.gridMode = mode;

    }

    @Override
    public int getItemCount() {
        return this.nodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * The cast holds because inflateViewHolder only ever creates AppGridViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNode((AppGridViewHolder) holder, position);
    }


    public void bindNode(AppGridViewHolder appHolder, int position) {
        Node node = this.nodes.get(position);
        appHolder.titleText.setText(node.title);
        // Only a positive price is divided by 10 and shown with the suffix, e.g. 250 shows as 25;
        // a zero or negative price shows the other label.
        if (node.price() > 0) {
            appHolder.priceText.setText((node.price() / 10) + " ت ");

        } else {
            appHolder.priceText.setText(" رایگان ");
        }

        appHolder.titleText.setTypeface(util.getIranSansFont(context));
        appHolder.cardView.setOnClickListener(new AppOpenListener(this, node));

        // Stars appear only for a positive vote, and a zero vote hides the bar; if vote carries a
        // fraction the int cast drops it, so 3.7 shows three stars.
        if (node.vote > 0) {
            appHolder.ratingBar.setVisibility(View.VISIBLE);
            appHolder.ratingBar.setRating((int) node.vote);
        } else {
            appHolder.ratingBar.setVisibility(View.GONE);
        }
        // A noImg setting of 0 loads the remote icon through Glide; any other value shows a local
        // placeholder resource, so no image request is made.
        if (app.settings.getNoImg() == 0)
            Glide.with(context)
                    .load(AppConfig.getImageUrl(node.icon, 0))
                    .centerCrop()
                    .into(appHolder.iconView);
        else {
            appHolder.iconView.setImageResource(AppConfig.nextEmptyImageRes());
        }
        if (app.settings.getAnimation() == 1 && animateNew && position == lastBoundPosition + 1) {
        }

        if (position > this.lastBoundPosition)
            this.lastBoundPosition = position;

    }

    public AppGridViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View root;
        if (gridMode) {
            root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_appmain, parent, false);
        } else {
            root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_appmain, parent, false);
        }

        return new AppGridViewHolder(root);

    }


}
