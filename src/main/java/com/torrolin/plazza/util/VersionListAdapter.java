/*
 * Shows a list of version entries for one app. Each row reads its version, variant and platform
 * from an item in nodes, while the title and image come from the single node given to the
 * constructor. A tap on a row hands that node and the row's nid to AppItemClickListener.
 * maxPosition tracks the highest position bound so far.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.os.Build;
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

public class VersionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, so later changes to it appear on the next count or
     * bind once the adapter is notified.
     */
    List<Node> nodes;
    Node node;
    Context context;
    public int maxPosition = -1;
    public Boolean animateNew = false;
    MyApp app;


    public VersionListAdapter(Context context, List<Node> nodes, Node node) {
        this.app = (MyApp) context.getApplicationContext();
        this.nodes = nodes;
        this.node = node;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindApp((AppItemViewHolder) holder, position);
    }

    public void bindApp(AppItemViewHolder holder, int position) {
        if (AppConfig.debugLogging)
            Log.w("plazza appadapter", "onBindViewHolder " + position);
        Node item = nodes.get(position);
        holder.title.setText(node.title);

        // A blank variant, or one starting with "0", shows the plain version. Variants starting
        // with "1" or "2" get a fixed label instead. Any other prefix shows the plain version too.
        if (!item.variant.trim().isEmpty() && !item.variant.startsWith("0")) {
            if (item.variant.startsWith("1")) {
                holder.subtitle.setText(context.getString(R.string.Version) + " فارسی");
            } else if (item.variant.startsWith("2")) {
                holder.subtitle.setText(context.getString(R.string.Version) + " مود");
            } else {
                holder.subtitle.setText(context.getString(R.string.Version) + " " + item.version);
            }
        } else {
            holder.subtitle.setText(context.getString(R.string.Version) + " " + item.version);
        }
        // Example: an item with platform 21 on a device with SDK_INT 19 gets the incompatible
        // suffix, while platform 19 on that device gets none.
        holder.third.setText(util.getAndroidVersionAndAbove(item.platform)
                + ((item.platform > Build.VERSION.SDK_INT) ?
                " - " + context.getString(R.string.Incompatible)
                : "")
        );
        // The fourth line is derived from the variant string, the same value that picks the
        // subtitle above.
        holder.fourth.setText(util.getGpuVendorName(item.variant));
        holder.title.setTypeface(util.getIranSansFont(context));


        holder.card.setOnClickListener(new AppItemClickListener(this, item));
        // When the no-image setting is 0, Glide loads the icon from the adapter node's icon, so
        // every row shows the same image. Otherwise a placeholder from AppConfig.nextEmptyImageRes
        // is used.
        if (app.settings.getNoImg() == 0)
            Glide.with(context)
                    .load(AppConfig.getImageUrl(node.icon, 0))
                    .centerCrop()
                    .into(holder.image);
        else
            holder.image.setImageResource(AppConfig.nextEmptyImageRes());
        if (app.settings.getAnimation() == 1 && animateNew && position == maxPosition + 1) {
        }
        // maxPosition only grows: binding positions 0 to 4 leaves it at 4, and scrolling back to
        // bind 2 keeps it at 4.
        if (position > maxPosition) maxPosition = position;
    }

    public AppItemViewHolder createAppHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        AppItemViewHolder holder = new AppItemViewHolder(view);
        return holder;
    }
}
