package com.torrolin.plazza.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.dn;
import android.support.v7.widget.eo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.f_2;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

/**
 * Rows come from app.updateData rather than a list held here, so the count and contents follow
 * that store.
 */
public class NotUpdateAdapter extends dn {
    Context context;
    MyApp app;
    PackageManager packageManager;
    int selectedPosition = -1;

    public NotUpdateAdapter(Context context) {
        this.context = context;
        this.app = (MyApp) context.getApplicationContext();
        packageManager = this.context.getPackageManager();
    }

    @Override
    public int a() {
        // rowCount() is cast to int.
        return (int) app.updateData.rowCount();
    }

    @Override
    public void a(eo holder, final int i) {
        final AppViewHolder2 h = (AppViewHolder2) holder;
        bindApp(h, i);
    }

    @Override
    public eo a(ViewGroup parent, int viewType) {
        return createAppHolder(parent, viewType);
    }

    @Override
    public void a(eo holder) {
        final AppViewHolder2 h = (AppViewHolder2) holder;
        recycleHolder(h);
    }

    /**
     * The long-click listener is cleared before the holder is passed on to super.a.
     */
    public void recycleHolder(AppViewHolder2 h) {
        h.a.setOnLongClickListener(null);
        super.a(h);
    }

    public void bindApp(final AppViewHolder2 h, final int i) {
        Node node = app.updateData.getByPosition(i);
        boolean sel = (i == selectedPosition);
        h.actionsLayout.setVisibility(sel ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            h.a.setActivated(sel);
        }
        h.a.setOnClickListener(new NotUpdateSelectListener(this, sel, i));
        h.appNameView.setText(node.title);
        // Cleared first, so a recycled row does not show the previous app's icon while the new one
        // loads.
        h.imageView.setImageResource(android.R.color.transparent);
        f_2.b(app).a(AppConfig.getImageUrl(node.icon, 0)).c().a(h.imageView);
        h.openButton.setOnClickListener(new NodeOpenListener(this, node));
        h.enableButton.setOnClickListener(new EnableConfirmListener(this, node, i));
        h.deleteButton.setOnClickListener(new UninstallClickListener(this, node, i));
    }

    public AppViewHolder2 createAppHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder2(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_notupdate, parent, false));
    }

    /**
     * Does not touch updateData. The row must already be gone from it, because a is given the
     * current rowCount().
     */
    public void removeAt(int position) {
        selectedPosition = -1;
        d(position);
        a(0, (int) app.updateData.rowCount());
    }
}
