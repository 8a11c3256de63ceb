/*
 * Shows promo Nodes as image cards in a RecyclerView. Each card shows the node's icon loaded with
 * Glide, or a placeholder resource when the no-image setting is on. A click on a card is handed to
 * PromoClickListener.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter {
    MyApp app;
    Context context;
    List<Node> nodes;

    public PromoAdapter(Context context, List<Node> nodes) {
        // The cast fails unless the application object is a MyApp. The app reference is passed on
        // to each PromoClickListener.
        this.app = (MyApp) context.getApplicationContext();
        this.nodes = nodes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list itself, so changes to it appear only after a notify call.
        return this.nodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPromoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because createPromoViewHolder only ever makes PromoViewHolder.
        bindPromo((PromoViewHolder) holder, pos);
    }

    public void bindPromo(PromoViewHolder holder, int pos) {
        Node node = nodes.get(pos);
        // A new listener is set on every bind, so a recycled card opens the node now at pos.
        holder.cardView.setOnClickListener(new PromoClickListener(this, node));
        // noimg 0, which is also the value when the key is unset, means images are loaded.
        if (MyApp.settings.getNoImg() == 0) {
            Glide.with(this.context).load(AppConfig.getImageUrl(node.icon,6)).centerCrop().into(holder.imageView);
        } else {
            holder.imageView.setImageResource(AppConfig.nextEmptyImageRes());
        }
    }

    public com.torrolin.plazza.util.PromoViewHolder createPromoViewHolder(ViewGroup parent, int viewType) {
        return new PromoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo, parent, false));
    }

}
