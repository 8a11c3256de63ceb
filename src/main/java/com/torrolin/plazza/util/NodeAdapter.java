/*
 * Renders app cards in a grid. Each bind sets the title, the price text, the rating and the image,
 * and attaches a NodeDetailListener to the card. It reads MyApp.settings on every bind, so a
 * change to a setting takes effect as rows are bound again. getNoImg chooses between a Glide
 * network load and a placeholder from AppConfig.nextEmptyImageRes.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

import java.util.List;

/**
 * Binds a shared List<Node> into item_grid cards, and tracks the highest position bound so far in
 * lastBoundPosition.
 */
public class NodeAdapter extends RecyclerView.Adapter {
    List<Node> nodes;
    Context context;
    MyApp app;
    /**
     * Starts at -1, so position 0 is above it on the first bind.
     */
    public int lastBoundPosition = -1;
    public Boolean animateNew = false;

    public NodeAdapter(Context context, List<Node> nodes) {
        this.app = (MyApp) context.getApplicationContext();
        this.nodes = nodes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.nodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final RatingViewHolder h = (RatingViewHolder) holder;
        bindNode(h, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNodeHolder(parent, viewType);
    }

    public void bindNode(final RatingViewHolder holder, final int i) {
        if (AppConfig.debugLogging) {
            Log.w("plazza appadapter", "onBindViewHolder " + i);
        }

        final Node node = nodes.get(i);
        holder.title.setText(node.title);

        // The amount shown is price() divided by 10, for example 25000 shows as 2500 with the
        // suffix; zero or negative prices show the fixed text of the else branch instead.
        if (node.price() > 0) {
            holder.subtitle.setText((node.price() / 10) + " ت ");
        } else {
            holder.subtitle.setText(" رایگان ");
        }
        // The typeface is set on every bind rather than once in the holder.
        holder.title.setTypeface(util.getIranSansFont(context));
        holder.card.setOnClickListener(new NodeDetailListener(this, node));
        // The cast drops the fraction, so a vote of 3.7 shows as 3. Both branches set the
        // visibility because holders are recycled.
        if (node.vote > 0.0f) {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating((int) node.vote);

        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }
        // 0 means load images. Any other value uses a local placeholder and makes no network
        // request.
        if (MyApp.settings.getNoImg() == 0) {
            // Glide cancels an earlier load into the same recycled ImageView, so a late response
            // does not land on a different row.
            Glide.with(context).load(AppConfig.getImageUrl(node.icon, 0)).centerCrop().into(holder.image);
        } else {
            holder.image.setImageResource(AppConfig.nextEmptyImageRes());
        }
        if (MyApp.settings.getAnimation() == 1 && animateNew && i == lastBoundPosition + 1) {
        }
        // lastBoundPosition only ever grows here, starting from -1 before the first bind.
        if (i > lastBoundPosition) {
            lastBoundPosition = i;
        }
    }


    public RatingViewHolder createNodeHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid, parent, false);
        return new RatingViewHolder(v);
    }
}
