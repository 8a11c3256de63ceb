/*
 * Holds references to the 65 views of fragment_main. These are the root SwipeRefreshLayout, a
 * loading container with a progress bar, a NestedScrollView of content, a ViewPager, and ten
 * repeated sections numbered 0 to 9. Each section has a title layout, three icon TextViews, a
 * "more" layout and a RecyclerView. The constructor fills every field from the slots that
 * mapBindings returns and then marks the binding dirty. The inflate overloads and bind are the
 * ways to build it. The binding takes no variables and observes no fields, so the dirty flag is
 * its only mutable state.
 */
package com.torrolin.plazza.databinding;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class FragmentMainBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The section RecyclerViews. Section k sits at slot 10 + 6k, so appbarRecycler9 takes slot 64,
     * the last slot in the array.
     */
    public final RecyclerView appbarRecycler0;
    public final RecyclerView appbarRecycler1;
    public final RecyclerView appbarRecycler2;
    public final RecyclerView appbarRecycler3;
    public final RecyclerView appbarRecycler4;
    public final RecyclerView appbarRecycler5;
    public final RecyclerView appbarRecycler6;
    public final RecyclerView appbarRecycler7;
    public final RecyclerView appbarRecycler8;
    public final RecyclerView appbarRecycler9;
    /**
     * The section title layouts, at slot 5 + 6k. Each one opens its section's run of six slots,
     * for example appbarTitleLayout2 at 17.
     */
    public final RelativeLayout appbarTitleLayout0;
    public final RelativeLayout appbarTitleLayout1;
    public final RelativeLayout appbarTitleLayout2;
    public final RelativeLayout appbarTitleLayout3;
    public final RelativeLayout appbarTitleLayout4;
    public final RelativeLayout appbarTitleLayout5;
    public final RelativeLayout appbarTitleLayout6;
    public final RelativeLayout appbarTitleLayout7;
    public final RelativeLayout appbarTitleLayout8;
    public final RelativeLayout appbarTitleLayout9;
    /**
     * Views outside the sections take slots 0 to 4: swipeRefresh is the root at 0, then
     * loadingContainer, progress, content and slideshow.
     */
    public final NestedScrollView content;
    public final RelativeLayout loadingContainer;
    public final SwipeRefreshLayout swipeRefresh;
    public final ProgressBar progress;
    public final ViewPager slideshow;
    /**
     * Named toolbarIcon followed by the section digit and the position digit. Position 1 is at 6 +
     * 6k, position 3 at 8 + 6k and position 2 at 9 + 6k, so positions 2 and 3 run opposite to slot
     * order.
     */
    public final TextView toolbarIcon01;
    public final TextView toolbarIcon02;
    public final TextView toolbarIcon03;
    public final TextView toolbarIcon11;
    public final TextView toolbarIcon12;
    public final TextView toolbarIcon13;
    public final TextView toolbarIcon21;
    public final TextView toolbarIcon22;
    public final TextView toolbarIcon23;
    public final TextView toolbarIcon31;
    public final TextView toolbarIcon32;
    public final TextView toolbarIcon33;
    public final TextView toolbarIcon41;
    public final TextView toolbarIcon42;
    public final TextView toolbarIcon43;
    public final TextView toolbarIcon51;
    public final TextView toolbarIcon52;
    public final TextView toolbarIcon53;
    public final TextView toolbarIcon61;
    public final TextView toolbarIcon62;
    public final TextView toolbarIcon63;
    public final TextView toolbarIcon71;
    public final TextView toolbarIcon72;
    public final TextView toolbarIcon73;
    public final TextView toolbarIcon81;
    public final TextView toolbarIcon82;
    public final TextView toolbarIcon83;
    public final TextView toolbarIcon91;
    public final TextView toolbarIcon92;
    public final TextView toolbarIcon93;
    /**
     * The "more" layouts, at slot 7 + 6k, which sits between icon 1 and icon 3 of the same
     * section.
     */
    public final RelativeLayout toolbarMore0;
    public final RelativeLayout toolbarMore1;
    public final RelativeLayout toolbarMore2;
    public final RelativeLayout toolbarMore3;
    public final RelativeLayout toolbarMore4;
    public final RelativeLayout toolbarMore5;
    public final RelativeLayout toolbarMore6;
    public final RelativeLayout toolbarMore7;
    public final RelativeLayout toolbarMore8;
    public final RelativeLayout toolbarMore9;
    /**
     * Starts at -1, and the constructor's markAllDirty sets it to 1. Both values are nonzero, so
     * the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1;
    static {
        // These four ids fill slots 1 to 4. The root keeps slot 0, and the sections start at 5.
        sViewsWithIds.put(R.id.loadingContainer, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.slideshow, 4);
        // Each section contributes six entries in this order: title, t_icK1, t_moreK, t_icK3,
        // t_icK2, appbarK. For section 3 that gives slots 23, 24, 25, 26, 27 and 28.
        sViewsWithIds.put(R.id.appbarTitle0, 5);
        sViewsWithIds.put(R.id.t_ic01, 6);
        sViewsWithIds.put(R.id.t_more0, 7);
        sViewsWithIds.put(R.id.t_ic03, 8);
        sViewsWithIds.put(R.id.t_ic02, 9);
        sViewsWithIds.put(R.id.appbar0, 10);
        sViewsWithIds.put(R.id.appbarTitle1, 11);
        sViewsWithIds.put(R.id.t_ic11, 12);
        sViewsWithIds.put(R.id.t_more1, 13);
        sViewsWithIds.put(R.id.t_ic13, 14);
        sViewsWithIds.put(R.id.t_ic12, 15);
        sViewsWithIds.put(R.id.appbar1, 16);
        sViewsWithIds.put(R.id.appbarTitle2, 17);
        sViewsWithIds.put(R.id.t_ic21, 18);
        sViewsWithIds.put(R.id.t_more2, 19);
        sViewsWithIds.put(R.id.t_ic23, 20);
        sViewsWithIds.put(R.id.t_ic22, 21);
        sViewsWithIds.put(R.id.appbar2, 22);
        sViewsWithIds.put(R.id.appbarTitle3, 23);
        sViewsWithIds.put(R.id.t_ic31, 24);
        sViewsWithIds.put(R.id.t_more3, 25);
        sViewsWithIds.put(R.id.t_ic33, 26);
        sViewsWithIds.put(R.id.t_ic32, 27);
        sViewsWithIds.put(R.id.appbar3, 28);
        sViewsWithIds.put(R.id.appbarTitle4, 29);
        sViewsWithIds.put(R.id.t_ic41, 30);
        sViewsWithIds.put(R.id.t_more4, 31);
        sViewsWithIds.put(R.id.t_ic43, 32);
        sViewsWithIds.put(R.id.t_ic42, 33);
        sViewsWithIds.put(R.id.appbar4, 34);
        sViewsWithIds.put(R.id.appbarTitle5, 35);
        sViewsWithIds.put(R.id.t_ic51, 36);
        sViewsWithIds.put(R.id.t_more5, 37);
        sViewsWithIds.put(R.id.t_ic53, 38);
        sViewsWithIds.put(R.id.t_ic52, 39);
        sViewsWithIds.put(R.id.appbar5, 40);
        sViewsWithIds.put(R.id.appbarTitle6, 41);
        sViewsWithIds.put(R.id.t_ic61, 42);
        sViewsWithIds.put(R.id.t_more6, 43);
        // Section 6 starts at 5 + 36 = 41, and its appbar lands at 41 + 5 = 46.
        sViewsWithIds.put(R.id.t_ic63, 44);
        sViewsWithIds.put(R.id.t_ic62, 45);
        sViewsWithIds.put(R.id.appbar6, 46);
        sViewsWithIds.put(R.id.appbarTitle7, 47);
        sViewsWithIds.put(R.id.t_ic71, 48);
        sViewsWithIds.put(R.id.t_more7, 49);
        sViewsWithIds.put(R.id.t_ic73, 50);
        sViewsWithIds.put(R.id.t_ic72, 51);
        sViewsWithIds.put(R.id.appbar7, 52);
        sViewsWithIds.put(R.id.appbarTitle8, 53);
        sViewsWithIds.put(R.id.t_ic81, 54);
        sViewsWithIds.put(R.id.t_more8, 55);
        sViewsWithIds.put(R.id.t_ic83, 56);
        sViewsWithIds.put(R.id.t_ic82, 57);
        sViewsWithIds.put(R.id.appbar8, 58);
        sViewsWithIds.put(R.id.appbarTitle9, 59);
        sViewsWithIds.put(R.id.t_ic91, 60);
        sViewsWithIds.put(R.id.t_more9, 61);
        sViewsWithIds.put(R.id.t_ic93, 62);
        sViewsWithIds.put(R.id.t_ic92, 63);
        // appbar9 at slot 64 is the highest index, so the array below needs 65 entries.
        sViewsWithIds.put(R.id.appbar9, 64);
    }

    public FragmentMainBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    // Zero observable-field slots, which matches an onFieldChange that handles nothing.
    super(bindingComponent, view, 0);
    // The size 65 is one root slot plus 64 ids and must exceed the highest slot in use, 64. Each
    // cast below throws ClassCastException if the view at that id has another type.
    final Object[] bindings = mapBindings(bindingComponent, view, 65, includes, sViewsWithIds);
    // Reads slots 10, 16, ..., 64 in steps of six, one per section.
    this.appbarRecycler0 = (RecyclerView) bindings[10];
    this.appbarRecycler1 = (RecyclerView) bindings[16];
    this.appbarRecycler2 = (RecyclerView) bindings[22];
    this.appbarRecycler3 = (RecyclerView) bindings[28];
    this.appbarRecycler4 = (RecyclerView) bindings[34];
    this.appbarRecycler5 = (RecyclerView) bindings[40];
    this.appbarRecycler6 = (RecyclerView) bindings[46];
    this.appbarRecycler7 = (RecyclerView) bindings[52];
    this.appbarRecycler8 = (RecyclerView) bindings[58];
    this.appbarRecycler9 = (RecyclerView) bindings[64];
    // Reads slots 5, 11, ..., 59, each of which is six below the matching RecyclerView slot.
    this.appbarTitleLayout0 = (RelativeLayout) bindings[5];
    this.appbarTitleLayout1 = (RelativeLayout) bindings[11];
    this.appbarTitleLayout2 = (RelativeLayout) bindings[17];
    this.appbarTitleLayout3 = (RelativeLayout) bindings[23];
    this.appbarTitleLayout4 = (RelativeLayout) bindings[29];
    this.appbarTitleLayout5 = (RelativeLayout) bindings[35];
    this.appbarTitleLayout6 = (RelativeLayout) bindings[41];
    this.appbarTitleLayout7 = (RelativeLayout) bindings[47];
    this.appbarTitleLayout8 = (RelativeLayout) bindings[53];
    this.appbarTitleLayout9 = (RelativeLayout) bindings[59];
    this.content = (NestedScrollView) bindings[3];
    this.loadingContainer = (RelativeLayout) bindings[1];
    // Slot 0 is the root, so this cast succeeds only while the layout is rooted at a
    // SwipeRefreshLayout.
    this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
    this.progress = (ProgressBar) bindings[2];
    this.slideshow = (ViewPager) bindings[4];
    // Reads slot 6 + 6k for the icon at position 1 of section k.
    this.toolbarIcon01 = (TextView) bindings[6];
    // toolbarIcon02 reads slot 9 and toolbarIcon03 reads slot 8, matching the t_ic02 and t_ic03
    // entries above. Swapping the two indices would swap the views without any error.
    this.toolbarIcon02 = (TextView) bindings[9];
    this.toolbarIcon03 = (TextView) bindings[8];
    this.toolbarIcon11 = (TextView) bindings[12];
    this.toolbarIcon12 = (TextView) bindings[15];
    this.toolbarIcon13 = (TextView) bindings[14];
    this.toolbarIcon21 = (TextView) bindings[18];
    this.toolbarIcon22 = (TextView) bindings[21];
    this.toolbarIcon23 = (TextView) bindings[20];
    this.toolbarIcon31 = (TextView) bindings[24];
    this.toolbarIcon32 = (TextView) bindings[27];
    this.toolbarIcon33 = (TextView) bindings[26];
    // For section 4, position 1 is at 30, position 2 at 33 and position 3 at 32.
    this.toolbarIcon41 = (TextView) bindings[30];
    this.toolbarIcon42 = (TextView) bindings[33];
    this.toolbarIcon43 = (TextView) bindings[32];
    this.toolbarIcon51 = (TextView) bindings[36];
    this.toolbarIcon52 = (TextView) bindings[39];
    this.toolbarIcon53 = (TextView) bindings[38];
    this.toolbarIcon61 = (TextView) bindings[42];
    this.toolbarIcon62 = (TextView) bindings[45];
    this.toolbarIcon63 = (TextView) bindings[44];
    this.toolbarIcon71 = (TextView) bindings[48];
    this.toolbarIcon72 = (TextView) bindings[51];
    this.toolbarIcon73 = (TextView) bindings[50];
    this.toolbarIcon81 = (TextView) bindings[54];
    this.toolbarIcon82 = (TextView) bindings[57];
    this.toolbarIcon83 = (TextView) bindings[56];
    this.toolbarIcon91 = (TextView) bindings[60];
    this.toolbarIcon92 = (TextView) bindings[63];
    this.toolbarIcon93 = (TextView) bindings[62];
    // Reads 7 + 6k, so toolbarMore4 takes 7 + 24 = 31.
    this.toolbarMore0 = (RelativeLayout) bindings[7];
    this.toolbarMore1 = (RelativeLayout) bindings[13];
    this.toolbarMore2 = (RelativeLayout) bindings[19];
    this.toolbarMore3 = (RelativeLayout) bindings[25];
    this.toolbarMore4 = (RelativeLayout) bindings[31];
    this.toolbarMore5 = (RelativeLayout) bindings[37];
    this.toolbarMore6 = (RelativeLayout) bindings[43];
    this.toolbarMore7 = (RelativeLayout) bindings[49];
    this.toolbarMore8 = (RelativeLayout) bindings[55];
    this.toolbarMore9 = (RelativeLayout) bindings[61];
    // Stores this binding on the root view so that it can be looked up from the view later.
    setRootTag(view);
    // Runs last, after every final field is assigned, so a scheduled rebind never sees an unset
    // view.
    markAllDirty();
}

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
}




    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.fragment_main and returns the binding built for that
    // layout. The cast holds only while that layout maps to this class.
    return (FragmentMainBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
}





    public static FragmentMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only the exact tag layout/fragment_main_0 is accepted, and anything else, null included,
    // throws.
    if (!"layout/fragment_main_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new FragmentMainBinding(bindingComponent, view);
}





    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a markAllDirty call made after the swap is
    // kept for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}


    @Override
    public boolean hasPendingBindings() {
    // The flag is read under the same lock that executeBindings uses to clear it, so the answer
    // matches the last completed swap.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

    public void markAllDirty() {
    synchronized(this) {
        // Any nonzero value counts as dirty, and requestRebind asks the base class to schedule
        // executeBindings.
        dirtyFlags = 0x1L;
    }
    requestRebind();
}

    @Override
    public void invalidateAll() {
        // Same effect as markAllDirty, with no extra state.
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, because the layout declares none that this binding
        // handles.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field change, so no observed change ever requests a rebind here.
        return false;
    }
}
