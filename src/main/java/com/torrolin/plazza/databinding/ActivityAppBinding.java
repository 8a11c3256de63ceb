/*
 * Holds direct, typed references to the views of the activity_app layout, so the app screen's code
 * can reach each view without repeated lookups. The constructor walks the inflated tree once
 * through mapBindings, which fills a 142-slot array. The sViewsWithIds table maps each resource id
 * to a slot, and the root view takes slot 0. Each slot is then cast into a public final field, and
 * many slots are cast a second time into another field, so two or three names can point at one
 * view. The binding holds no variables and observes no fields: invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear the mDirtyFlags word under the object's lock.
 * bindActivityApp is the checked entry point, and it refuses a root whose tag is not the expected
 * layout tag.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

/**
 * Every public view field is final and is set exactly once, in the constructor. The declared type
 * of each field must match the view actually inflated in its slot, or the cast in the constructor
 * throws ClassCastException when the binding is built.
 */
public class ActivityAppBinding extends android.databinding.ViewDataBinding {
    /**
     * Capitalised to mirror the resource id R.id.Gallery (slot 29). The lower-case gallery field
     * further down is cast from the same slot, so both names return the same LinearLayout.
     */
    public final   LinearLayout Gallery;
    public final   TextView appAndroid;
    public final   TextView appAndroidValue;
    public final   TextView appArch;
    public final   TextView appArchValue;
    public final   TextView appCVersion;
    public final   TextView appCVersionValue;
    public final   TextView appCategory;
    public final   TextView appCategoryValue;
    /**
     * Slot 64 is also exposed as categoryIcon, while appCategoryValue (slot 65) doubles as
     * category and appCategoryValueHolder (slot 63) doubles as categoryLayout.
     */
    public final   TextView appCategoryValue2;
    public final   RelativeLayout appCategoryValueHolder;
    public final   TextView appData;
    public final   TextView appDataValue;
    public final   TextView appDiffsize;
    public final   TextView appDiffsizeValue;
    public final   TextView appDownload;
    public final   TextView appDownloadValue;
    public final   TextView appEsra;
    /**
     * Slot 79, also exposed as esraImage; appEsraValue (slot 78) and appEsraValueHolder (slot 77)
     * double as esraText and esraLayout.
     */
    public final   ImageView appEsraImg;
    public final   TextView appEsraValue;
    public final   RelativeLayout appEsraValueHolder;
    /**
     * Cast from slot 140, the second-highest index in the 0..141 range, and exposed again as icon.
     */
    public final   ImageView appIcon;
    public final   TextView appPrice;
    public final   TextView appPriceValue;
    public final   TextView appRootValue;
    public final   TextView appSize;
    public final   TextView appSizeValue;
    public final   TextView appTime;
    public final   TextView appTimeValue;
    public final   TextView appVariant;
    public final   TextView appVariantValue;
    public final   TextView appVersion;
    public final   TextView appVersionValue;
    /**
     * Slot 138 is exposed three times: here, as versionList and as similarLayout. Setting the
     * adapter or layout manager through any one of these names changes the single RecyclerView
     * that the other two also return.
     */
    public final   RecyclerView appVersions;
    /**
     * Slot 34, also returned by ratingBar. Next to it, appVoteTxt (slot 32) and appVoteCount (slot
     * 35) double as ratingValue and voteCount.
     */
    public final   RatingBar appVote;
    public final   TextView appVoteCount;
    public final   LinearLayout appVoteHolder;
    public final   TextView appVoteTxt;
    public final   TextView appWidgetValue;
    /**
     * Slot 2. The field appBar, which differs only in the case of one letter, returns the same
     * AppBarLayout.
     */
    public final   AppBarLayout appbar;
    /**
     * The three RecyclerViews in slots 126, 130 and 134 are also exposed as relatedList1,
     * relatedList2 and relatedList3, in that order.
     */
    public final   RecyclerView appbar1;
    public final   RecyclerView appbar2;
    public final   RecyclerView appbar3;
    /**
     * Named appbar1Divider but filled from R.id.appbarDivider1 (slot 127); appbar2Divider likewise
     * comes from appbarDivider2 (slot 131). Both are typed as plain View, and the same two slots
     * are also exposed as relatedMore2 and relatedMore3.
     */
    public final   View appbar1Divider;
    public final   View appbar2Divider;
    public final   RelativeLayout appbarTitle1;
    public final   RelativeLayout appbarTitle2;
    public final   RelativeLayout appbarTitle3;
    public final   LinearLayout bars;
    public final   RelativeLayout buttons;
    public final   TextView change;
    /**
     * changeMore, descrMore and permissionMore read the ids change_plus, descr_plus and
     * permission_plus (slots 94, 87 and 98). The field names do not follow those ids, so trace
     * these views by slot number rather than by name.
     */
    public final   TextView changeMore;
    public final   TextView changeT;
    /**
     * Slot 141 is the last index mapBindings fills. The same FloatingActionButton is also handed
     * out as commentsSecondLayout and as purchaseButton.
     */
    public final   FloatingActionButton cmtButton;
    public final   RecyclerView cmtGrid;
    public final   CollapsingToolbarLayout collapsing;
    public final   RelativeLayout comments;
    public final   RelativeLayout commentsView;
    public final   RelativeLayout containerApp;
    public final   LinearLayout containerChanges;
    public final   LinearLayout containerInstallData;
    public final   LinearLayout containerPermission;
    public final   Button dataButton;
    public final   TextView descrMore;
    public final   TextView descrT;
    public final   LinearLayout details;
    public final   LinearLayout developer;
    public final   View developerDivider;
    /**
     * Spelled like its id developer_ttitle (slot 100); contactTitle returns the same TextView.
     */
    public final   TextView developerTtitle;
    /**
     * Slot 0 is the root view passed to the constructor, not an entry in sViewsWithIds, so that
     * root must be a DrawerLayout for the cast to succeed. drawerLayout and rootLayout are second
     * and third names for it.
     */
    public final   DrawerLayout drawer;
    /**
     * emptyView (slot 118) and emptyView2 (slot 139) are also exposed as noCommentsView and
     * noSimilarView.
     */
    public final   TextView emptyView;
    public final   TextView emptyView2;
    public final   RelativeLayout framelayoutTitle;
    public final   HorizontalScrollView horizontalScroll;
    public final   RelativeLayout inapp;
    public final   TextView infoT;
    public final   Button installButton;
    public final   TextView installData;
    public final   TextView installDataT;
    public final   LinearLayout labelz;
    public final   TextView longDescription;
    public final   CardView main;
    public final   NestedScrollView mainScroll;
    public final   CoordinatorLayout mainView;
    /**
     * Declared as TextView rather than Button. Slot 15 is also exposed, with the same type, as
     * favoriteButton.
     */
    public final   TextView pauseButton;
    public final   TextView permission;
    public final   TextView permissionMore;
    public final   TextView permissionT;
    public final   TextView producer;
    public final   RelativeLayout producerEmail;
    public final   RelativeLayout producerTel;
    public final   RelativeLayout producerWeb;
    /**
     * Five separate ProgressBars are held here and below: progress (slot 25), progressBar (17),
     * progressCmt (115), progressSimilarity (120) and progressVersions (136). None of the five has
     * a second name.
     */
    public final   ProgressBar progress;
    public final   ProgressBar progressBar;
    public final   ProgressBar progressCmt;
    public final   RelativeLayout progressContainer;
    public final   ProgressBar progressSimilarity;
    public final   ProgressBar progressVersions;
    public final   RelativeLayout similarity;
    public final   LinearLayout similarityView;
    public final   TextView speed;
    /**
     * tBack, tShare and tBookmark (slots 19, 20 and 21) are TextViews. They are also exposed as
     * backButton and shareButton, and tBookmark under two names, bookmarkButton and bookmarkIcon.
     */
    public final   TextView tBack;
    public final   TextView tBookmark;
    public final   TextView tIc11;
    public final   TextView tIc12;
    public final   TextView tIc13;
    public final   TextView tIc21;
    public final   TextView tIc31;
    public final   TextView tInapp;
    public final   TextView tInappI;
    /**
     * The six producer contact TextViews have no second names, while their enclosing layouts
     * producerWeb, producerEmail and producerTel (slots 102, 105 and 108) double as
     * producerWebLayout, producerEmailLayout and producerTelLayout.
     */
    public final   TextView tProducerEmail;
    public final   TextView tProducerEmailTxt;
    public final   TextView tProducerTel;
    public final   TextView tProducerTelTxt;
    public final   TextView tProducerWeb;
    public final   TextView tProducerWebTxt;
    public final   TextView tShare;
    public final   TabLayout tabLayout;
    public final   Button timerButton;
    public final   TextView title;
    public final   TextView title2;
    public final   Toolbar toolbar;
    public final   RelativeLayout tryingContainer;
    public final   ProgressBar tryingProgressBar;
    public final   Button uninstallButton;
    public final   RelativeLayout v1;
    public final   View v1Progress;
    public final   RelativeLayout v2;
    public final   View v2Progress;
    public final   RelativeLayout v3;
    public final   View v3Progress;
    public final   RelativeLayout v4;
    public final   View v4Progress;
    public final   RelativeLayout v5;
    public final   View v5Progress;
    public final   LinearLayout valuez;
    public final   RelativeLayout versions;
    public final   RelativeLayout versionsView;
    public final   RelativeLayout votez;
    public final   LinearLayout warn;
    public final   TextView warnT;
    public final   TextView warnTxt;
    // The fields below reuse slots of the fields above, under the names AppActivity and its
    // listeners use.
    public final   Button actionButton;
    /**
     * Same object as appbar (slot 2).
     */
    public final   AppBarLayout appBar;
    /**
     * arch and archLabel come from app_arch_value (75) and app_arch (59). gpu and gpuLabel
     * likewise come from the app_variant pair (76 and 60).
     */
    public final   TextView arch;
    public final   TextView archLabel;
    public final   TextView backButton;
    public final   TextView bookmarkButton;
    /**
     * bookmarkButton and bookmarkIcon both resolve to slot 21, so text, visibility or a listener
     * set through one name is seen through the other.
     */
    public final   TextView bookmarkIcon;
    public final   TextView category;
    public final   TextView categoryIcon;
    public final   RelativeLayout categoryLayout;
    public final   TextView changeLog;
    public final   TextView changeLogExpand;
    public final   LinearLayout changeLogLayout;
    public final   RelativeLayout childNodesLayout;
    public final   RelativeLayout commentsLayout;
    public final   RecyclerView commentsList;
    /**
     * Typed FloatingActionButton because slot 141 is cmt_button; purchaseButton shares the same
     * object.
     */
    public final   FloatingActionButton commentsSecondLayout;
    public final   RelativeLayout commentsSection;
    public final   LinearLayout contactLayout;
    public final   TextView contactTitle;
    /**
     * contentRoot and relatedRoot both resolve to slot 1, the mainView CoordinatorLayout.
     */
    public final   CoordinatorLayout contentRoot;
    public final   TextView dataInfo;
    public final   LinearLayout dataInfoLayout;
    public final   TextView dataLabel;
    public final   TextView dataSize;
    public final   TextView date;
    public final   TextView description;
    public final   TextView descriptionExpand;
    public final   TextView downloads;
    public final   DrawerLayout drawerLayout;
    public final   ImageView esraImage;
    public final   TextView esraLabel;
    public final   RelativeLayout esraLayout;
    public final   TextView esraText;
    public final   TextView favoriteButton;
    public final   TextView firstFoldText;
    public final   TextView firstFoldToggle;
    /**
     * Slot 27, the details LinearLayout.
     */
    public final   LinearLayout fourthTabLayout;
    public final   LinearLayout gallery;
    public final   TextView gpu;
    public final   TextView gpuLabel;
    public final   TextView headerIcon;
    public final   ImageView icon;
    public final   TextView installedVersion;
    public final   TextView installedVersionLabel;
    public final   TextView noCommentsView;
    public final   TextView noSimilarView;
    public final   LinearLayout noticeLayout;
    public final   TextView noticeText;
    public final   TextView noticeTitle;
    public final   TextView patchSize;
    public final   TextView patchSizeLabel;
    public final   TextView permissionList;
    public final   TextView permissionsExpand;
    public final   LinearLayout permissionsLayout;
    public final   TextView platform;
    public final   TextView price;
    public final   TextView priceLabel;
    public final   RelativeLayout producerEmailLayout;
    public final   TextView producerName;
    public final   RelativeLayout producerTelLayout;
    public final   RelativeLayout producerWebLayout;
    public final   FloatingActionButton purchaseButton;
    public final   RatingBar ratingBar;
    public final   TextView ratingValue;
    public final   RecyclerView relatedList1;
    public final   RecyclerView relatedList2;
    public final   RecyclerView relatedList3;
    public final   TextView relatedMore1;
    /**
     * Declared as View, unlike the TextView relatedMore1, because slot 127 holds the
     * appbarDivider1 view.
     */
    public final   View relatedMore2;
    public final   View relatedMore3;
    public final   RelativeLayout relatedNodesLayout;
    public final   CoordinatorLayout relatedRoot;
    public final   RelativeLayout relatedTitle1;
    public final   RelativeLayout relatedTitle2;
    public final   RelativeLayout relatedTitle3;
    /**
     * A RelativeLayout from slot 111 (inapp). headerIcon comes from the neighbouring slot 112
     * (t_inapp_i).
     */
    public final   RelativeLayout reviewButton;
    public final   TextView rootBadge;
    public final   DrawerLayout rootLayout;
    public final   NestedScrollView scrollView;
    public final   TextView secondFoldText;
    public final   TextView secondFoldToggle;
    public final   TextView sectionIcon;
    public final   TextView shareButton;
    public final   RecyclerView similarLayout;
    public final   TextView size;
    public final   TextView thirdFoldText;
    public final   TextView thirdFoldToggle;
    public final   TextView version;
    public final   RecyclerView versionList;
    public final   TextView voteCount;
    public final   TextView widgetBadge;
    /**
     * Bit set of pending work. Its start value -1 (every bit set) would make hasPendingBindings
     * report true until the constructor's invalidateAll narrows it to 0x1. After that, 0x1 is the
     * only value ever written apart from the 0 that executeBindings stores.
     */
    private long mDirtyFlags = -1;

    /**
     * No included sub-layouts, so mapBindings receives null for the include table and no child
     * binding ever has to be invalidated or executed.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps resource id to slot index. mapBindings places each view whose id is listed here at that
     * index in the array the constructor reads. Every slot from 1 to 141 appears exactly once;
     * slot 0 is absent because it holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // To add a view, give it the next free index (142), raise the 142 passed to mapBindings,
        // and read the new slot in the constructor. These three numbers must agree, or the new
        // slot is never filled or is read past the end of the array.
        sViewsWithIds.put(R.id.mainView, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing, 3);
        sViewsWithIds.put(R.id.framelayoutTitle, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.producer, 6);
        sViewsWithIds.put(R.id.buttons, 7);
        sViewsWithIds.put(R.id.timer_button, 8);
        sViewsWithIds.put(R.id.install_button, 9);
        sViewsWithIds.put(R.id.data_button, 10);
        sViewsWithIds.put(R.id.uninstall_button, 11);
        sViewsWithIds.put(R.id.trying_container, 12);
        sViewsWithIds.put(R.id.trying_progress_bar, 13);
        sViewsWithIds.put(R.id.progress_container, 14);
        sViewsWithIds.put(R.id.pause_button, 15);
        sViewsWithIds.put(R.id.speed, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.t_back, 19);
        sViewsWithIds.put(R.id.t_share, 20);
        sViewsWithIds.put(R.id.t_bookmark, 21);
        sViewsWithIds.put(R.id.title2, 22);
        sViewsWithIds.put(R.id.tabLayout, 23);
        sViewsWithIds.put(R.id.mainScroll, 24);
        sViewsWithIds.put(R.id.progress, 25);
        sViewsWithIds.put(R.id.main, 26);
        sViewsWithIds.put(R.id.details, 27);
        sViewsWithIds.put(R.id.horizontal_scroll, 28);
        sViewsWithIds.put(R.id.Gallery, 29);
        sViewsWithIds.put(R.id.info_t, 30);
        sViewsWithIds.put(R.id.votez, 31);
        sViewsWithIds.put(R.id.app_vote_txt, 32);
        sViewsWithIds.put(R.id.app_vote_holder, 33);
        sViewsWithIds.put(R.id.app_vote, 34);
        sViewsWithIds.put(R.id.app_vote_count, 35);
        sViewsWithIds.put(R.id.bars, 36);
        sViewsWithIds.put(R.id.v5, 37);
        sViewsWithIds.put(R.id.v5_progress, 38);
        sViewsWithIds.put(R.id.v4, 39);
        sViewsWithIds.put(R.id.v4_progress, 40);
        sViewsWithIds.put(R.id.v3, 41);
        sViewsWithIds.put(R.id.v3_progress, 42);
        sViewsWithIds.put(R.id.v2, 43);
        sViewsWithIds.put(R.id.v2_progress, 44);
        sViewsWithIds.put(R.id.v1, 45);
        sViewsWithIds.put(R.id.v1_progress, 46);
        sViewsWithIds.put(R.id.container_app, 47);
        sViewsWithIds.put(R.id.labelz, 48);
        sViewsWithIds.put(R.id.app_category, 49);
        sViewsWithIds.put(R.id.app_price, 50);
        sViewsWithIds.put(R.id.app_version, 51);
        sViewsWithIds.put(R.id.app_c_version, 52);
        sViewsWithIds.put(R.id.app_time, 53);
        sViewsWithIds.put(R.id.app_download, 54);
        sViewsWithIds.put(R.id.app_size, 55);
        sViewsWithIds.put(R.id.app_diffsize, 56);
        sViewsWithIds.put(R.id.app_data, 57);
        sViewsWithIds.put(R.id.app_android, 58);
        sViewsWithIds.put(R.id.app_arch, 59);
        sViewsWithIds.put(R.id.app_variant, 60);
        sViewsWithIds.put(R.id.app_esra, 61);
        sViewsWithIds.put(R.id.valuez, 62);
        sViewsWithIds.put(R.id.app_category_value_holder, 63);
        sViewsWithIds.put(R.id.app_category_value2, 64);
        sViewsWithIds.put(R.id.app_category_value, 65);
        sViewsWithIds.put(R.id.app_price_value, 66);
        sViewsWithIds.put(R.id.app_version_value, 67);
        sViewsWithIds.put(R.id.app_c_version_value, 68);
        sViewsWithIds.put(R.id.app_time_value, 69);
        sViewsWithIds.put(R.id.app_download_value, 70);
        sViewsWithIds.put(R.id.app_size_value, 71);
        sViewsWithIds.put(R.id.app_diffsize_value, 72);
        sViewsWithIds.put(R.id.app_data_value, 73);
        sViewsWithIds.put(R.id.app_android_value, 74);
        sViewsWithIds.put(R.id.app_arch_value, 75);
        sViewsWithIds.put(R.id.app_variant_value, 76);
        sViewsWithIds.put(R.id.app_esra_value_holder, 77);
        sViewsWithIds.put(R.id.app_esra_value, 78);
        sViewsWithIds.put(R.id.app_esra_img, 79);
        sViewsWithIds.put(R.id.app_widget_value, 80);
        sViewsWithIds.put(R.id.app_root_value, 81);
        sViewsWithIds.put(R.id.warn, 82);
        sViewsWithIds.put(R.id.warn_t, 83);
        sViewsWithIds.put(R.id.warn_txt, 84);
        sViewsWithIds.put(R.id.descr_t, 85);
        sViewsWithIds.put(R.id.long_description, 86);
        sViewsWithIds.put(R.id.descr_plus, 87);
        sViewsWithIds.put(R.id.container_installData, 88);
        sViewsWithIds.put(R.id.installData_t, 89);
        sViewsWithIds.put(R.id.installData, 90);
        sViewsWithIds.put(R.id.container_changes, 91);
        sViewsWithIds.put(R.id.change_t, 92);
        sViewsWithIds.put(R.id.change, 93);
        sViewsWithIds.put(R.id.change_plus, 94);
        sViewsWithIds.put(R.id.container_permission, 95);
        sViewsWithIds.put(R.id.permission_t, 96);
        sViewsWithIds.put(R.id.permission, 97);
        sViewsWithIds.put(R.id.permission_plus, 98);
        sViewsWithIds.put(R.id.developer_divider, 99);
        sViewsWithIds.put(R.id.developer_ttitle, 100);
        sViewsWithIds.put(R.id.developer, 101);
        sViewsWithIds.put(R.id.producerWeb, 102);
        sViewsWithIds.put(R.id.t_producerWeb, 103);
        sViewsWithIds.put(R.id.t_producerWeb_txt, 104);
        sViewsWithIds.put(R.id.producerEmail, 105);
        sViewsWithIds.put(R.id.t_producerEmail, 106);
        sViewsWithIds.put(R.id.t_producerEmail_txt, 107);
        sViewsWithIds.put(R.id.producerTel, 108);
        sViewsWithIds.put(R.id.t_producerTel, 109);
        sViewsWithIds.put(R.id.t_producerTel_txt, 110);
        sViewsWithIds.put(R.id.inapp, 111);
        sViewsWithIds.put(R.id.t_inapp_i, 112);
        sViewsWithIds.put(R.id.t_inapp, 113);
        sViewsWithIds.put(R.id.comments, 114);
        sViewsWithIds.put(R.id.progress_cmt, 115);
        sViewsWithIds.put(R.id.comments_view, 116);
        sViewsWithIds.put(R.id.cmtGrid, 117);
        sViewsWithIds.put(R.id.empty_view, 118);
        sViewsWithIds.put(R.id.similarity, 119);
        sViewsWithIds.put(R.id.progress_similarity, 120);
        sViewsWithIds.put(R.id.similarity_view, 121);
        sViewsWithIds.put(R.id.appbarTitle1, 122);
        sViewsWithIds.put(R.id.t_ic11, 123);
        // t_ic13 takes slot 124 and t_ic12 takes slot 125, so slot numbers do not follow the
        // numeric suffixes of the ids.
        sViewsWithIds.put(R.id.t_ic13, 124);
        sViewsWithIds.put(R.id.t_ic12, 125);
        sViewsWithIds.put(R.id.appbar1, 126);
        sViewsWithIds.put(R.id.appbarDivider1, 127);
        sViewsWithIds.put(R.id.appbarTitle2, 128);
        sViewsWithIds.put(R.id.t_ic21, 129);
        sViewsWithIds.put(R.id.appbar2, 130);
        sViewsWithIds.put(R.id.appbarDivider2, 131);
        sViewsWithIds.put(R.id.appbarTitle3, 132);
        sViewsWithIds.put(R.id.t_ic31, 133);
        sViewsWithIds.put(R.id.appbar3, 134);
        sViewsWithIds.put(R.id.versions, 135);
        sViewsWithIds.put(R.id.progress_versions, 136);
        sViewsWithIds.put(R.id.versions_view, 137);
        sViewsWithIds.put(R.id.appVersions, 138);
        sViewsWithIds.put(R.id.empty_view2, 139);
        sViewsWithIds.put(R.id.app_icon, 140);
        sViewsWithIds.put(R.id.cmt_button, 141);
    }

    /**
     * Callers other than bindActivityApp skip its tag check, so they must pass the inflated
     * activity_app root themselves. Any slot holding a different view type makes its cast below
     * throw ClassCastException.
     */
    public ActivityAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The trailing 0 is the count of observable local fields, which is consistent with
        // onFieldChange having nothing to handle.
        super(bindingComponent, root, 0);
        // Returns an Object array of 142 entries, indices 0..141. An index whose view is not found
        // in the tree stays null, and the field read from it is then null too.
        final Object[] bindings = mapBindings(bindingComponent, root, 142, includes, sViewsWithIds);
        this.Gallery = ((LinearLayout) bindings[29]);
        this.appAndroid = ((TextView) bindings[58]);
        this.appAndroidValue = ((TextView) bindings[74]);
        this.appArch = ((TextView) bindings[59]);
        this.appArchValue = ((TextView) bindings[75]);
        this.appCVersion = ((TextView) bindings[52]);
        this.appCVersionValue = ((TextView) bindings[68]);
        this.appCategory = ((TextView) bindings[49]);
        this.appCategoryValue = ((TextView) bindings[65]);
        this.appCategoryValue2 = ((TextView) bindings[64]);
        this.appCategoryValueHolder = ((RelativeLayout) bindings[63]);
        this.appData = ((TextView) bindings[57]);
        this.appDataValue = ((TextView) bindings[73]);
        this.appDiffsize = ((TextView) bindings[56]);
        this.appDiffsizeValue = ((TextView) bindings[72]);
        this.appDownload = ((TextView) bindings[54]);
        this.appDownloadValue = ((TextView) bindings[70]);
        this.appEsra = ((TextView) bindings[61]);
        this.appEsraImg = ((ImageView) bindings[79]);
        this.appEsraValue = ((TextView) bindings[78]);
        this.appEsraValueHolder = ((RelativeLayout) bindings[77]);
        this.appIcon = ((ImageView) bindings[140]);
        this.appPrice = ((TextView) bindings[50]);
        this.appPriceValue = ((TextView) bindings[66]);
        this.appRootValue = ((TextView) bindings[81]);
        this.appSize = ((TextView) bindings[55]);
        this.appSizeValue = ((TextView) bindings[71]);
        this.appTime = ((TextView) bindings[53]);
        this.appTimeValue = ((TextView) bindings[69]);
        this.appVariant = ((TextView) bindings[60]);
        this.appVariantValue = ((TextView) bindings[76]);
        this.appVersion = ((TextView) bindings[51]);
        this.appVersionValue = ((TextView) bindings[67]);
        this.appVersions = ((RecyclerView) bindings[138]);
        this.appVote = ((RatingBar) bindings[34]);
        this.appVoteCount = ((TextView) bindings[35]);
        this.appVoteHolder = ((LinearLayout) bindings[33]);
        this.appVoteTxt = ((TextView) bindings[32]);
        this.appWidgetValue = ((TextView) bindings[80]);
        this.appbar = ((AppBarLayout) bindings[2]);
        this.appbar1 = ((RecyclerView) bindings[126]);
        this.appbar2 = ((RecyclerView) bindings[130]);
        this.appbar3 = ((RecyclerView) bindings[134]);
        this.appbar1Divider = ((View) bindings[127]);
        this.appbar2Divider = ((View) bindings[131]);
        this.appbarTitle1 = ((RelativeLayout) bindings[122]);
        this.appbarTitle2 = ((RelativeLayout) bindings[128]);
        this.appbarTitle3 = ((RelativeLayout) bindings[132]);
        this.bars = ((LinearLayout) bindings[36]);
        this.buttons = ((RelativeLayout) bindings[7]);
        this.change = ((TextView) bindings[93]);
        this.changeMore = ((TextView) bindings[94]);
        this.changeT = ((TextView) bindings[92]);
        this.cmtButton = ((FloatingActionButton) bindings[141]);
        this.cmtGrid = ((RecyclerView) bindings[117]);
        this.collapsing = ((CollapsingToolbarLayout) bindings[3]);
        this.comments = ((RelativeLayout) bindings[114]);
        this.commentsView = ((RelativeLayout) bindings[116]);
        this.containerApp = ((RelativeLayout) bindings[47]);
        this.containerChanges = ((LinearLayout) bindings[91]);
        this.containerInstallData = ((LinearLayout) bindings[88]);
        this.containerPermission = ((LinearLayout) bindings[95]);
        this.dataButton = ((Button) bindings[10]);
        this.descrMore = ((TextView) bindings[87]);
        this.descrT = ((TextView) bindings[85]);
        this.details = ((LinearLayout) bindings[27]);
        this.developer = ((LinearLayout) bindings[101]);
        this.developerDivider = ((View) bindings[99]);
        this.developerTtitle = ((TextView) bindings[100]);
        this.drawer = ((DrawerLayout) bindings[0]);
        this.emptyView = ((TextView) bindings[118]);
        this.emptyView2 = ((TextView) bindings[139]);
        this.framelayoutTitle = ((RelativeLayout) bindings[4]);
        this.horizontalScroll = ((HorizontalScrollView) bindings[28]);
        this.inapp = ((RelativeLayout) bindings[111]);
        this.infoT = ((TextView) bindings[30]);
        this.installButton = ((Button) bindings[9]);
        this.installData = ((TextView) bindings[90]);
        this.installDataT = ((TextView) bindings[89]);
        this.labelz = ((LinearLayout) bindings[48]);
        this.longDescription = ((TextView) bindings[86]);
        this.main = ((CardView) bindings[26]);
        this.mainScroll = ((NestedScrollView) bindings[24]);
        this.mainView = ((CoordinatorLayout) bindings[1]);
        this.pauseButton = ((TextView) bindings[15]);
        this.permission = ((TextView) bindings[97]);
        this.permissionMore = ((TextView) bindings[98]);
        this.permissionT = ((TextView) bindings[96]);
        this.producer = ((TextView) bindings[6]);
        this.producerEmail = ((RelativeLayout) bindings[105]);
        this.producerTel = ((RelativeLayout) bindings[108]);
        this.producerWeb = ((RelativeLayout) bindings[102]);
        this.progress = ((ProgressBar) bindings[25]);
        this.progressBar = ((ProgressBar) bindings[17]);
        this.progressCmt = ((ProgressBar) bindings[115]);
        this.progressContainer = ((RelativeLayout) bindings[14]);
        this.progressSimilarity = ((ProgressBar) bindings[120]);
        this.progressVersions = ((ProgressBar) bindings[136]);
        this.similarity = ((RelativeLayout) bindings[119]);
        this.similarityView = ((LinearLayout) bindings[121]);
        this.speed = ((TextView) bindings[16]);
        this.tBack = ((TextView) bindings[19]);
        this.tBookmark = ((TextView) bindings[21]);
        this.tIc11 = ((TextView) bindings[123]);
        this.tIc12 = ((TextView) bindings[125]);
        this.tIc13 = ((TextView) bindings[124]);
        this.tIc21 = ((TextView) bindings[129]);
        this.tIc31 = ((TextView) bindings[133]);
        this.tInapp = ((TextView) bindings[113]);
        this.tInappI = ((TextView) bindings[112]);
        this.tProducerEmail = ((TextView) bindings[106]);
        this.tProducerEmailTxt = ((TextView) bindings[107]);
        this.tProducerTel = ((TextView) bindings[109]);
        this.tProducerTelTxt = ((TextView) bindings[110]);
        this.tProducerWeb = ((TextView) bindings[103]);
        this.tProducerWebTxt = ((TextView) bindings[104]);
        this.tShare = ((TextView) bindings[20]);
        this.tabLayout = ((TabLayout) bindings[23]);
        this.timerButton = ((Button) bindings[8]);
        this.title = ((TextView) bindings[5]);
        this.title2 = ((TextView) bindings[22]);
        this.toolbar = ((Toolbar) bindings[18]);
        this.tryingContainer = ((RelativeLayout) bindings[12]);
        this.tryingProgressBar = ((ProgressBar) bindings[13]);
        this.uninstallButton = ((Button) bindings[11]);
        this.v1 = ((RelativeLayout) bindings[45]);
        this.v1Progress = ((View) bindings[46]);
        this.v2 = ((RelativeLayout) bindings[43]);
        this.v2Progress = ((View) bindings[44]);
        this.v3 = ((RelativeLayout) bindings[41]);
        this.v3Progress = ((View) bindings[42]);
        this.v4 = ((RelativeLayout) bindings[39]);
        this.v4Progress = ((View) bindings[40]);
        this.v5 = ((RelativeLayout) bindings[37]);
        this.v5Progress = ((View) bindings[38]);
        this.valuez = ((LinearLayout) bindings[62]);
        this.versions = ((RelativeLayout) bindings[135]);
        this.versionsView = ((RelativeLayout) bindings[137]);
        this.votez = ((RelativeLayout) bindings[31]);
        this.warn = ((LinearLayout) bindings[82]);
        this.warnT = ((TextView) bindings[83]);
        this.warnTxt = ((TextView) bindings[84]);
        // Second names for slots already read above.
        this.drawerLayout = ((DrawerLayout) bindings[0]); // drawer
        this.rootLayout = ((DrawerLayout) bindings[0]); // drawer
        this.contentRoot = ((CoordinatorLayout) bindings[1]); // mainView
        this.relatedRoot = ((CoordinatorLayout) bindings[1]); // mainView
        this.appBar = ((AppBarLayout) bindings[2]); // appbar
        this.producerName = ((TextView) bindings[6]); // producer
        this.actionButton = ((Button) bindings[9]); // install_button
        this.favoriteButton = ((TextView) bindings[15]); // pause_button
        this.backButton = ((TextView) bindings[19]); // t_back
        this.shareButton = ((TextView) bindings[20]); // t_share
        this.bookmarkButton = ((TextView) bindings[21]); // t_bookmark
        this.bookmarkIcon = ((TextView) bindings[21]); // t_bookmark
        this.scrollView = ((NestedScrollView) bindings[24]); // mainScroll
        this.fourthTabLayout = ((LinearLayout) bindings[27]); // details
        this.gallery = ((LinearLayout) bindings[29]); // Gallery
        this.ratingValue = ((TextView) bindings[32]); // app_vote_txt
        this.ratingBar = ((RatingBar) bindings[34]); // app_vote
        this.voteCount = ((TextView) bindings[35]); // app_vote_count
        this.priceLabel = ((TextView) bindings[50]); // app_price
        this.installedVersionLabel = ((TextView) bindings[52]); // app_c_version
        this.patchSizeLabel = ((TextView) bindings[56]); // app_diffsize
        this.dataLabel = ((TextView) bindings[57]); // app_data
        this.archLabel = ((TextView) bindings[59]); // app_arch
        this.gpuLabel = ((TextView) bindings[60]); // app_variant
        this.esraLabel = ((TextView) bindings[61]); // app_esra
        this.categoryLayout = ((RelativeLayout) bindings[63]); // app_category_value_holder
        this.categoryIcon = ((TextView) bindings[64]); // app_category_value2
        this.category = ((TextView) bindings[65]); // app_category_value
        this.price = ((TextView) bindings[66]); // app_price_value
        this.version = ((TextView) bindings[67]); // app_version_value
        this.installedVersion = ((TextView) bindings[68]); // app_c_version_value
        this.date = ((TextView) bindings[69]); // app_time_value
        this.downloads = ((TextView) bindings[70]); // app_download_value
        this.size = ((TextView) bindings[71]); // app_size_value
        this.patchSize = ((TextView) bindings[72]); // app_diffsize_value
        this.dataSize = ((TextView) bindings[73]); // app_data_value
        this.platform = ((TextView) bindings[74]); // app_android_value
        this.arch = ((TextView) bindings[75]); // app_arch_value
        this.gpu = ((TextView) bindings[76]); // app_variant_value
        this.esraLayout = ((RelativeLayout) bindings[77]); // app_esra_value_holder
        this.esraText = ((TextView) bindings[78]); // app_esra_value
        this.esraImage = ((ImageView) bindings[79]); // app_esra_img
        this.widgetBadge = ((TextView) bindings[80]); // app_widget_value
        this.rootBadge = ((TextView) bindings[81]); // app_root_value
        this.noticeLayout = ((LinearLayout) bindings[82]); // warn
        this.noticeTitle = ((TextView) bindings[83]); // warn_t
        this.noticeText = ((TextView) bindings[84]); // warn_txt
        this.description = ((TextView) bindings[86]); // long_description
        this.firstFoldText = ((TextView) bindings[86]); // long_description
        this.descriptionExpand = ((TextView) bindings[87]); // descr_plus
        this.firstFoldToggle = ((TextView) bindings[87]); // descr_plus
        this.dataInfoLayout = ((LinearLayout) bindings[88]); // container_installData
        this.dataInfo = ((TextView) bindings[90]); // installData
        this.changeLogLayout = ((LinearLayout) bindings[91]); // container_changes
        this.changeLog = ((TextView) bindings[93]); // change
        this.secondFoldText = ((TextView) bindings[93]); // change
        this.changeLogExpand = ((TextView) bindings[94]); // change_plus
        this.secondFoldToggle = ((TextView) bindings[94]); // change_plus
        this.permissionsLayout = ((LinearLayout) bindings[95]); // container_permission
        this.permissionList = ((TextView) bindings[97]); // permission
        this.thirdFoldText = ((TextView) bindings[97]); // permission
        this.permissionsExpand = ((TextView) bindings[98]); // permission_plus
        this.thirdFoldToggle = ((TextView) bindings[98]); // permission_plus
        this.contactTitle = ((TextView) bindings[100]); // developer_ttitle
        this.contactLayout = ((LinearLayout) bindings[101]); // developer
        this.producerWebLayout = ((RelativeLayout) bindings[102]); // producerWeb
        this.producerEmailLayout = ((RelativeLayout) bindings[105]); // producerEmail
        this.producerTelLayout = ((RelativeLayout) bindings[108]); // producerTel
        this.reviewButton = ((RelativeLayout) bindings[111]); // inapp
        this.headerIcon = ((TextView) bindings[112]); // t_inapp_i
        this.commentsLayout = ((RelativeLayout) bindings[114]); // comments
        this.commentsSection = ((RelativeLayout) bindings[114]); // comments
        this.commentsList = ((RecyclerView) bindings[117]); // cmtGrid
        this.noCommentsView = ((TextView) bindings[118]); // empty_view
        this.relatedNodesLayout = ((RelativeLayout) bindings[119]); // similarity
        this.relatedTitle1 = ((RelativeLayout) bindings[122]); // appbarTitle1
        this.sectionIcon = ((TextView) bindings[123]); // t_ic11
        this.relatedMore1 = ((TextView) bindings[124]); // t_ic13
        this.relatedList1 = ((RecyclerView) bindings[126]); // appbar1
        this.relatedMore2 = ((View) bindings[127]); // appbarDivider1
        this.relatedTitle2 = ((RelativeLayout) bindings[128]); // appbarTitle2
        this.relatedList2 = ((RecyclerView) bindings[130]); // appbar2
        this.relatedMore3 = ((View) bindings[131]); // appbarDivider2
        this.relatedTitle3 = ((RelativeLayout) bindings[132]); // appbarTitle3
        this.relatedList3 = ((RecyclerView) bindings[134]); // appbar3
        this.childNodesLayout = ((RelativeLayout) bindings[135]); // versions
        this.versionList = ((RecyclerView) bindings[138]); // appVersions
        this.similarLayout = ((RecyclerView) bindings[138]); // appVersions
        this.noSimilarView = ((TextView) bindings[139]); // empty_view2
        this.icon = ((ImageView) bindings[140]); // app_icon
        this.commentsSecondLayout = ((FloatingActionButton) bindings[141]); // cmt_button
        this.purchaseButton = ((FloatingActionButton) bindings[141]); // cmt_button
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Comes last, after every field is assigned, so the rebind it requests sees a fully built
        // binding. It also sets the flags to 0x1, so a new binding reports pending bindings until
        // its first executeBindings.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty by writing 0x1 rather than OR-ing bits in, which is enough
     * because 0x1 is the only flag in use. Calling it repeatedly before a rebind leaves the same
     * single bit set.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the request to schedule executeBindings is not made
        // while this object's monitor is held.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains: right after construction and after each
     * invalidateAll, until executeBindings stores 0. With no included layouts, there is no child
     * binding to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and zeroes them under the lock, so a concurrent invalidateAll
     * either lands before the snapshot or leaves a fresh bit for the next pass. With no variables
     * held, there are no view updates to apply after the reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

	/**
	 * Entry point for an already-inflated root, whose tag must equal "layout/activity_app_0"
	 * exactly. A root whose tag is null fails equals, and the RuntimeException message then ends
	 * with "on view:null".
	 */
	public static ActivityAppBinding bindActivityApp(View view, android.databinding.DataBindingComponent bindingComponent) { 
        // Calling equals on the literal means a null tag does not throw NullPointerException; it
        // simply fails the check.
        if (!"layout/activity_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppBinding(bindingComponent, view);
    }

    /**
     * Returns false for every variableId because this binding holds no variables, so a caller
     * learns that the value was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered (local field count 0), so no change notification is
     * handled here, and returning false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
