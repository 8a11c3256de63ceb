/*
 * Binds the support form's view tree to typed public fields. The fields cover a mail field and a
 * body field, each wrapped in a TextInputLayout, a problem Spinner, image and delimage Buttons,
 * description texts and a send Button. Everything sits under a DrawerLayout root whose toolbar
 * holds the included header_child layout. The constructor fills 16 slots through mapBindings,
 * nests the header binding and calls markDirty. One flag word under this object's lock tracks
 * pending work. executeBindings clears it and forwards to the header, and hasPendingBindings
 * checks it first and the header second.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class ActivitySupportBinding extends android.databinding.ViewDataBinding {
    /**
     * 16 slots: the include named header_child inside slot 1 fills slot 2 from
     * R.layout.header_child.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
    /**
     * Ids for slots 3 to 15; each number must match the views[] index the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText body;
    public final TextInputLayout bodyLayout;
    public final TextView bottomDescr;
    public final TextView bottomDescr1;
    public final Button delimage;
    public final DrawerLayout drawer;
    /**
     * Cast from slot 12 as a Button, like delimage in slot 13.
     */
    public final Button image;
    public final HeaderChildBinding headerChild;
    public final EditText mail;
    public final TextInputLayout mailLayout;
    public final CoordinatorLayout mainView;
    public final Spinner problem;
    public final NestedScrollView scoVu;
    public final Button send;
    public final Toolbar toolbar;
    public final TextView topDescr;
    /**
     * Every bit is set until the constructor's markDirty stores 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"header_child"}, new int[]{2}, new int[]{R.layout.header_child});
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.sco_vu, 4);
        sViewsWithIds.put(R.id.top_descr, 5);
        // The mail_layout wrapper takes slot 6 and its EditText slot 7; the body pair below
        // follows the same pattern in slots 9 and 10.
        sViewsWithIds.put(R.id.mail_layout, 6);
        sViewsWithIds.put(R.id.mail, 7);
        sViewsWithIds.put(R.id.problem, 8);
        sViewsWithIds.put(R.id.body_layout, 9);
        sViewsWithIds.put(R.id.body, 10);
        sViewsWithIds.put(R.id.bottom_descr1, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.delimage, 13);
        sViewsWithIds.put(R.id.bottom_descr, 14);
        sViewsWithIds.put(R.id.send, 15);
    }

    public ActivitySupportBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // Slot 0 is the root DrawerLayout. Any slot whose view type differs from its field's cast
        // throws ClassCastException.
        Object views[] = mapBindings(component, root, 16, sIncludes, sViewsWithIds);
        this.body = (EditText) views[10];
        this.bodyLayout = (TextInputLayout) views[9];
        this.bottomDescr = (TextView) views[14];
        this.bottomDescr1 = (TextView) views[11];
        this.delimage = (Button) views[13];
        this.drawer = (DrawerLayout) views[0];
        this.image = (Button) views[12];
        this.headerChild = (HeaderChildBinding) views[2];
        // Links the header to this binding so its rebind requests go through this one.
        setContainedBinding(this.headerChild);
        this.mail = (EditText) views[7];
        this.mailLayout = (TextInputLayout) views[6];
        this.mainView = (CoordinatorLayout) views[3];
        this.problem = (Spinner) views[8];
        this.scoVu = (NestedScrollView) views[4];
        this.send = (Button) views[15];
        this.toolbar = (Toolbar) views[1];
        // Slot 1 is filled through the toolbar's tag, not the id map, so the tag is cleared
        // afterward.
        this.toolbar.setTag(null);
        this.topDescr = (TextView) views[5];
        // Tags the root with this binding so later lookups on that view return this object.
        setRootTag(root);
        // Sets the flags, marks the header and schedules the first rebind.
        markDirty();
    }

    public static ActivitySupportBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // A null tag makes equals false, so an untagged view throws here too.
        if ("layout/activity_support_0".equals(view.getTag())) {
            binding = new ActivitySupportBinding(component, view);

        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivitySupportBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The read and the reset share one lock, so a markDirty arriving afterward is not
            // lost.
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings once this binding's flags are clear.
        executeBindingsOn(this.headerChild);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool = true;
        synchronized (this) {
            // A nonzero word returns true at once; otherwise the header, asked outside the lock,
            // decides.
            if (this.mDirtyFlags != 0) {
                return bool;
            }
        }
        if (!this.headerChild.hasPendingBindings()) {
            bool = false;
        }
        return bool;
    }

    public void markDirty() {
        synchronized (this) {
            // Set before requestRebind, so the rebind that follows has work to clear.
            mDirtyFlags = 2L;
        }
        headerChild.markAllDirty();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }
}
