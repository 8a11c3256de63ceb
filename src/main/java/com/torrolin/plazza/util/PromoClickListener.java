/*
 * Click handler for a promo card. It passes the card node's title, with the adapter's context and
 * app, to util.handleDeepLink.
 */
package com.torrolin.plazza.util;

import android.view.View;

import com.torrolin.plazza.model.Node;

class PromoClickListener implements View.OnClickListener {
    final PromoAdapter parent;
    final Node node;

    PromoClickListener(PromoAdapter promoAdapter, Node node) {
        this.parent = promoAdapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        util.handleDeepLink(this.parent.context, this.parent.app, this.node.title);
    }
}
