/*
 * Binds the preferences screen's view tree to typed public fields. The fields include toggles
 * shown as CheckedTextViews with their description texts, three RadioGroups with their buttons,
 * separator views and a clear button. The constructor fills 34 slots via mapBindings: slot 0 is
 * the DrawerLayout root, slot 1 the toolbar, slot 2 the included header_child binding, and slots 3
 * to 33 views found by id. Pending state is one flag word under this object's lock. It is shared
 * with markDirty, executeBindings and hasPendingBindings, each of which also forwards to the
 * header binding.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class ActivityPrefBinding extends android.databinding.ViewDataBinding {
    /**
     * 34 slots: the include named header_child inside slot 1 lands in slot 2 and is inflated from
     * R.layout.header_child.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(34);
    /**
     * Maps each id below to a slot from 3 to 33. Changing a number here means changing the
     * matching views[] index in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckedTextView autoinstall;
    public final TextView autoinstallDescr;
    public final CheckedTextView backup;
    public final CheckedTextView beep;
    public final LinearLayout buttons;
    public final TextView checkTxt;
    public final TextView checkTxt3;
    public final Button clearButton;
    public final DrawerLayout drawer;
    public final HeaderChildBinding headerChild;
    public final CoordinatorLayout mainView;
    public final CheckedTextView noimg;
    public final RadioGroup radioCheck;
    public final RadioGroup radioCheck3;
    public final RadioButton radioCheckAll;
    public final RadioButton radioCheckWifi;
    public final RadioButton radioEnglish;
    public final RadioButton radioInstallAsk;
    public final RadioButton radioInstallComplete;
    public final RadioButton radioInstallDiff;
    public final RadioGroup radioLang;
    public final RadioButton radioPersian;
    public final CheckedTextView schedule;
    public final TextView scheduleDescr;
    public final NestedScrollView scoVu;
    /**
     * The separators are plain View fields, so their casts accept whatever view type sits in those
     * slots.
     */
    public final View sep2;
    public final View sep3;
    public final View sep4;
    public final View sep5;
    public final CheckedTextView shortcut;
    public final CheckedTextView showicon;
    public final CheckedTextView sysupdate;
    public final Toolbar toolbar;
    /**
     * Declared out of order with the other fields and assigned first in the constructor. Order
     * does not matter, because each assignment reads a fixed slot.
     */
    public final TextView langTxt;
    /**
     * Every bit is set until the constructor's markDirty stores 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"header_child"}, new int[]{2}, new int[]{R.layout.header_child});
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.sco_vu, 4);
        // Slots 5 to 14 hold the toggle rows, each toggle followed where present by its
        // description text.
        sViewsWithIds.put(R.id.beep, 5);
        sViewsWithIds.put(R.id.backup, 6);
        sViewsWithIds.put(R.id.noimg, 7);
        sViewsWithIds.put(R.id.autoinstall, 8);
        sViewsWithIds.put(R.id.autoinstall_descr, 9);
        sViewsWithIds.put(R.id.showicon, 10);
        sViewsWithIds.put(R.id.sysupdate, 11);
        sViewsWithIds.put(R.id.shortcut, 12);
        sViewsWithIds.put(R.id.schedule, 13);
        sViewsWithIds.put(R.id.schedule_descr, 14);
        sViewsWithIds.put(R.id.sep2, 15);
        // The id is R.id.LangTxt, with a capital L; slot 16 is what the constructor casts into
        // langTxt.
        sViewsWithIds.put(R.id.LangTxt, 16);
        // Slot 17 is the language RadioGroup, and slots 18 and 19 are its two buttons.
        sViewsWithIds.put(R.id.radioLang, 17);
        sViewsWithIds.put(R.id.radioPersian, 18);
        sViewsWithIds.put(R.id.radioEnglish, 19);
        sViewsWithIds.put(R.id.sep3, 20);
        sViewsWithIds.put(R.id.checkTxt, 21);
        // Slot 22 is a RadioGroup whose buttons sit in slots 23 and 24.
        sViewsWithIds.put(R.id.radioCheck, 22);
        sViewsWithIds.put(R.id.radioCheckAll, 23);
        sViewsWithIds.put(R.id.radioCheckWifi, 24);
        sViewsWithIds.put(R.id.sep4, 25);
        sViewsWithIds.put(R.id.checkTxt3, 26);
        // Slot 27 is a RadioGroup whose three buttons fill slots 28 to 30.
        sViewsWithIds.put(R.id.radioCheck3, 27);
        sViewsWithIds.put(R.id.radioInstallAsk, 28);
        sViewsWithIds.put(R.id.radioInstallDiff, 29);
        sViewsWithIds.put(R.id.radioInstallComplete, 30);
        sViewsWithIds.put(R.id.sep5, 31);
        // Slot 32 is the LinearLayout that holds the clear button in slot 33.
        sViewsWithIds.put(R.id.buttons, 32);
        sViewsWithIds.put(R.id.clear_button, 33);
    }

    public ActivityPrefBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // Slots 3 to 33 are the views mapBindings finds through the id map. A view whose type
        // differs from its field's cast fails with ClassCastException.
        Object views[] = mapBindings(component, root, 34, sIncludes, sViewsWithIds);
        this.langTxt = (TextView) views[16];
        this.autoinstall = (CheckedTextView) views[8];
        this.autoinstallDescr = (TextView) views[9];
        this.backup = (CheckedTextView) views[6];
        this.beep = (CheckedTextView) views[5];
        this.buttons = (LinearLayout) views[32];
        this.checkTxt = (TextView) views[21];
        this.checkTxt3 = (TextView) views[26];
        this.clearButton = (Button) views[33];
        this.drawer = (DrawerLayout) views[0];
        this.headerChild = (HeaderChildBinding) views[2];
        // Links the header to this binding so its rebind requests go through this one.
        setContainedBinding(this.headerChild);
        this.mainView = (CoordinatorLayout) views[3];
        this.noimg = (CheckedTextView) views[7];
        this.radioCheck = (RadioGroup) views[22];
        this.radioCheck3 = (RadioGroup) views[27];
        this.radioCheckAll = (RadioButton) views[23];
        this.radioCheckWifi = (RadioButton) views[24];
        this.radioEnglish = (RadioButton) views[19];
        this.radioInstallAsk = (RadioButton) views[28];
        this.radioInstallComplete = (RadioButton) views[30];
        this.radioInstallDiff = (RadioButton) views[29];
        this.radioLang = (RadioGroup) views[17];
        this.radioPersian = (RadioButton) views[18];
        this.schedule = (CheckedTextView) views[13];
        this.scheduleDescr = (TextView) views[14];
        this.scoVu = (NestedScrollView) views[4];
        this.sep2 = (View) views[15];
        this.sep3 = (View) views[20];
        this.sep4 = (View) views[25];
        this.sep5 = (View) views[31];
        this.shortcut = (CheckedTextView) views[12];
        this.showicon = (CheckedTextView) views[10];
        this.sysupdate = (CheckedTextView) views[11];
        this.toolbar = (Toolbar) views[1];
        // The toolbar is reached through its tag, not through sViewsWithIds, so the tag is cleared
        // after mapping.
        this.toolbar.setTag(null);
        // Tags the root with this binding so later lookups on that view return this object.
        setRootTag(root);
        // Sets the flags, marks the header and requests the first rebind.
        markDirty();
    }

    public static ActivityPrefBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // A view with another layout's tag or no tag at all throws here, and the message includes
        // the tag found.
        if ("layout/activity_pref_0".equals(view.getTag())) {
            binding = new ActivityPrefBinding(component, view);

        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivityPrefBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset happen together under the lock, so a markDirty arriving afterward
            // sets the flags again.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Forwards the rebind to the header after this binding's flags are cleared.
        executeBindingsOn(this.headerChild);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool = true;
        synchronized (this) {
            // True while this binding has flags set; otherwise the header's answer decides,
            // checked outside the lock.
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
        // The layout declares no variables, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never request a rebind.
        return false;
    }
}
