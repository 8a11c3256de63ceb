/*
 * Binds the web screen's view tree to typed public fields. The fields are a DrawerLayout root, a
 * toolbar holding the included header_child_web layout, a ProgressBar and a WebView. The
 * constructor fills six slots through mapBindings, nests the HeaderChildWebBinding and schedules a
 * first rebind. Two pairs of fields share a slot, so each pair refers to one object. One flag word
 * under this object's lock is shared by markDirty, executeBindings and hasPendingBindings, and
 * each of them also forwards to the header.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.torrolin.plazza.R;

public class ActivityWebBinding extends android.databinding.ViewDataBinding {
    /**
     * Six slots: the include named header_child_web inside slot 1 lands in slot 2 and is inflated
     * from R.layout.header_child_web.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DrawerLayout drawer;
    public final HeaderChildWebBinding headerChildWeb;
    /**
     * Holds the same object as headerChildWeb, so marking or running that binding affects this
     * field too.
     */
    public final HeaderChildWebBinding addressBar;
    public final CoordinatorLayout mainView;
    public final ProgressBar progress;
    public final Toolbar toolbar;
    public final WebView webvu;
    /**
     * Holds the same WebView as webvu; a change made through either field is visible through the
     * other.
     */
    public final WebView webView;
    /**
     * Every bit is set until the constructor's markDirty replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"header_child_web"}, new int[]{2}, new int[]{R.layout.header_child_web});
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.webvu, 5);
    }

    public ActivityWebBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // Slot 0 is the root DrawerLayout; slots 3 to 5 come from the id map.
        Object views[] = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.drawer = (DrawerLayout) views[0];
        this.headerChildWeb = (HeaderChildWebBinding) views[2];
        // Links the header to this binding so its rebind requests go through this one. This is
        // done once, since addressBar is the same object.
        setContainedBinding(this.headerChildWeb);
        // The included header (slot 2) again, under the name WebViewClientImpl uses.
        this.addressBar = (HeaderChildWebBinding) views[2];
        this.mainView = (CoordinatorLayout) views[3];
        this.progress = (ProgressBar) views[4];
        this.toolbar = (Toolbar) views[1];
        // The toolbar is found by tag for slot 1, so the tag is cleared after mapping.
        this.toolbar.setTag(null);
        this.webvu = (WebView) views[5];
        // The webvu slot (5) again, under the name the page callbacks use.
        this.webView = (WebView) views[5];
        // Tags the root with this binding so later lookups on that view return this object.
        setRootTag(root);
        markDirty();
    }

    public static ActivityWebBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // A null or foreign tag fails this check and throws, showing the tag found.
        if ("layout/activity_web_0".equals(view.getTag())) {
            binding = new ActivityWebBinding(component, view);

        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivityWebBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and reset in one locked step, so a later markDirty is not lost.
            this.mDirtyFlags = 0;
        }
        // Forwards to the header, which is also the object behind addressBar.
        executeBindingsOn(this.headerChildWeb);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool = true;
        synchronized (this) {
            // This binding's own flags answer first; the header is asked outside the lock only
            // when they are zero.
            if (this.mDirtyFlags != 0) {
                return bool;
            }
        }
        if (!this.headerChildWeb.hasPendingBindings()) {
            bool = false;
        }
        return bool;
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        headerChildWeb.markAllDirty();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }
}
