/*
 * Scroll listener on the page's NestedScrollView that triggers the next comment page; it reads the
 * activity's paging flags but never sets them.
 */
package com.torrolin.plazza.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

class CommentScrollListener implements NestedScrollView.OnScrollChangeListener {

    final CommentListCallback outer;

    CommentScrollListener(CommentListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // fetch the next comment page when scrolling down near the end of the list
        if (outer.outer.binding.commentsSection.getVisibility() == View.VISIBLE && scrollY > oldScrollY
                && (scrollY * 1.5) > outer.outer.binding.commentsList.getHeight()
                && !outer.outer.loaded && !outer.outer.loading)
            outer.outer.loadCommentPage();
    }
}
