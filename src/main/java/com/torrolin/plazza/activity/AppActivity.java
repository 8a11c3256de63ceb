/*
 * Shows one catalog entry (a node) on a detail screen. It finds the entry from a link or the
 * starting intent, and fetches it by id or package name when its data is incomplete. It then binds
 * the header, gallery, facts, notices and action buttons. The loaders for versions, related
 * entries and comments each show a section spinner through showSection, then enqueue their
 * Retrofit call with a callback class that receives this activity. updateDownloadState switches
 * the bottom area between the action buttons and a progress panel, using the app object's download
 * records and broadcast receivers that are registered in onResume and unregistered in onPause.
 * startInstall and requestDownload set an install mode on the node and pass it to the app object
 * to start.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityAppBinding;
import com.torrolin.plazza.dialog.ScheduleDialogFragment;
import com.torrolin.plazza.model.Comment;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.AppGridAdapter;
import com.torrolin.plazza.util.VersionListAdapter;
import com.torrolin.plazza.util.CommentAdapter;
import com.torrolin.plazza.util.NoScrollLinearLayoutManager;
import com.torrolin.plazza.util.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import retrofit2.Call;

public class AppActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, DialogInterface.OnDismissListener {
    ActivityAppBinding binding;
    /**
     * The entry on show. It is null when the screen was opened by package name, and bindHeader and
     * bindDetails read it directly, so onCreate calls them only when it is already set.
     */
    Node node;

    /**
     * Variant selector passed to the node fetch. It comes from the intent extra "pnode" or a
     * "/v/<n>" link part and defaults to 0. Any nonzero value hides the timer button and allows
     * the variant notices in bindDetails.
     */
    int pnodeType;
    MyApp app2;
    CommentAdapter commentAdapter;
    List<Comment> comments;

    /**
     * Read by bindVersions and bindRelatedLists but never assigned in this class; both readers
     * wrap their work in a catch.
     */
    public List<Node> versionNodes;
    public List<Node> categoryNodes;

    /**
     * Tracks the last fade direction so fadeTitle2 starts an animation only when the collapse
     * fraction crosses the 0.90 threshold.
     */
    private boolean title2Shown = false;

    /**
     * A non-empty value means the entry is fetched by package name; an empty value means it is
     * fetched by node.nid.
     */
    String pkgName = "";
    /**
     * The three list loaders set loading to true and loaded to false; this class never sets them
     * back.
     */
    Boolean loading = false;
    /**
     * Page number that loadCommentPage requests; loadComments always asks for page 1 whatever this
     * holds.
     */
    int commentPage = 1;
    Boolean loaded = false;
    /**
     * Both are recomputed from the package manager on each bindDetails pass and decide the action
     * button text.
     */
    boolean installed = false;
    boolean updateAvailable = false;

    /**
     * Both receivers are registered on app2.broadcaster in onResume and unregistered in onPause,
     * so download updates reach the screen only between those two calls.
     */
    BroadcastReceiver progressReceiver = new DownloadProgressReceiver(this);

    BroadcastReceiver finishedReceiver = new CancelReceiver(this);
    Toast toast;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets run from zero down to minus the total range, so the absolute value over the
        // range gives 0 when expanded and 1 when fully collapsed. An offset of -270 on a 300 px
        // range gives 0.9, which is enough to show the second title.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        final float percentage = Math.abs(verticalOffset) / (float) totalScrollRange;

        fadeTitle2(percentage, 200);
    }

    // Shows the second title once the app bar is almost fully collapsed, hides it otherwise
    private void fadeTitle2(final float percentage, final int delay) {
        // The two early returns skip the work when the state already matches: at 0.95 with the
        // title already shown, or at 0.5 with it already hidden, no new animation starts.
        if(percentage >= 0.90f) {
            if(title2Shown) return;
        }
        else if(!title2Shown) return;

        if(percentage >= 0.90f) {
            // The hide branch below only fades to alpha 0 and leaves visibility alone; fillAfter
            // in fadeView keeps the faded state.
            binding.title2.setVisibility(View.VISIBLE);
            fadeView(binding.title2, delay, View.VISIBLE);
            title2Shown = true;
        }
        else {
            fadeView(binding.title2, delay, View.INVISIBLE);
            title2Shown = false;
        }

    }

    /**
     * A visibility of 0, which equals View.VISIBLE, fades alpha from 0 to 1; any other value fades
     * from 1 to 0. setFillAfter keeps the end alpha after the animation instead of snapping back.
     */
    public static void fadeView(final View v, final long duration, final int visibility){
        AlphaAnimation alphaAnimation;
        if (visibility == 0) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * A tag of 3 on the text view selects expansion and any other tag collapses it. The tag must
     * hold an integer string or parseInt throws. Both animation classes receive this activity and
     * the view.
     */
    public void toggleExpand(TextView view, TextView icon){
        int height = 350;
        Animation a;

        if (Integer.parseInt(view.getTag().toString()) == 3) {
            // Measures the full, unconstrained height at the current width so that expansion time
            // scales with text length: a measured 40 px gives a height of 200.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight() * 5;
            icon.setText("\uf3d8");

            ExpandTextAnimation eA = new ExpandTextAnimation(this, view);
            a = eA;
        }
        else
        {
            icon.setText("\uf3d0");
            CollapseTextAnimation cA = new CollapseTextAnimation(this, view);
            a = cA;

        }

        // Duration in ms is the height divided by screen density. 200 px at density 2 gives 100
        // ms, and a collapse uses the fixed 350, which gives 175 ms at the same density.
        int  d = (int)(height / view.getContext().getResources().getDisplayMetrics().density);
        a.setDuration(d);

        view.startAnimation(a);
    }

    /**
     * Chooses among three bottom-area states. A running download shows determinate progress and
     * speed; a resumable or queued one shows an indeterminate bar with a status word; otherwise
     * the action buttons return. A negative progress means the stored progress for the node's tag
     * is read instead, and a speed of zero or less clears the speed text. Callers pass (false, -1,
     * -1) to refresh from stored state only.
     */
    void updateDownloadState(Boolean forceShow, int progress, double speed)
    {
        int[] r = new int[2];
        // forceShow shows the progress panel even when nothing is downloading.
        if(forceShow || (node != null && app2.isRunningAny(node)))
        {
            binding.progressContainer.setVisibility(View.VISIBLE);
            binding.buttons.setVisibility(View.GONE);
            binding.tryingContainer.setVisibility(View.GONE);

            node.diffInstall = app2.indexOfRunningTag(node);

            binding.progressBar.setIndeterminate(false);
            if (progress >= 0)
                binding.progressBar.setProgress(progress);
            else
                binding.progressBar.setProgress(app2.downloadData.getProgress(node.getTag()));

            if(speed > 0) {
                String speedS;
                // Speed is in KB/sec; above 1024 it is shown in MB rounded to two places. 1536.7
                // scales to 150.07, rounds to 150 and is shown as 1.5 MB/sec.
                if (speed > 1024)
                    speedS = (Math.round((speed / 1024) * 100) / 100.0) + " MB/sec";
                else
                    speedS = speed + " KB/sec";
                binding.speed.setText(progress + "% - " + speedS);
            }
            else
                binding.speed.setText("");
        }
        else if(node != null && app2.findResumable(node, r))
         {
             binding.progressContainer.setVisibility(View.VISIBLE);
             binding.buttons.setVisibility(View.GONE);
             binding.tryingContainer.setVisibility(View.GONE);

             // findResumable fills r: r[0] is a status code and r[1] the install mode copied into
             // diffInstall.
             node.diffInstall = r[1];

             binding.progressBar.setIndeterminate(true);

            // Each known status code maps to one string; any other code leaves the previous speed
            // text in place.
            if(r[0] == -1) binding.speed.setText(getString(R.string.pending));
            else if(r[0] == -5) binding.speed.setText(getString(R.string.scheduled));
            else if(r[0] == -101) binding.speed.setText(getString(R.string.patchReady));
            else if(r[0] == -103) binding.speed.setText(getString(R.string.makeDataInstall));
            else if(r[0] == -104) binding.speed.setText(getString(R.string.Installing));
        }
         else
        {
            binding.progressContainer.setVisibility(View.GONE);
            binding.buttons.setVisibility(View.VISIBLE);
            binding.tryingContainer.setVisibility(View.GONE);
        }

        // Priced entries and any nonzero variant hide the timer, whichever branch ran above.
        if(node != null && (node.price() > 0 || pnodeType != 0))
                binding.timerButton.setVisibility(View.GONE);
    }

    /**
     * Section codes: 1 is the whole main content, 2 comments, 3 related entries and 4 versions.
     * showSection swaps a section's content for its spinner, hideSection reverses the swap, and
     * other codes do nothing.
     */
    void showSection(int section){
        if(section == 1) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.main.setVisibility(View.GONE);
        }
        else if(section == 2) {
            binding.progressCmt.setVisibility(View.VISIBLE);
            binding.commentsView.setVisibility(View.GONE);
        }
        else if(section == 3) {
            binding.progressSimilarity.setVisibility(View.VISIBLE);
            binding.similarityView.setVisibility(View.GONE);
        }
        else if(section == 4) {
            binding.progressVersions.setVisibility(View.VISIBLE);
            binding.versionsView.setVisibility(View.GONE);
        }
    }

    void hideSection(int section){
        if(section == 1) {
            binding.progress.setVisibility(View.GONE);
            binding.main.setVisibility(View.VISIBLE);
        }
        else if(section == 2) {
            binding.progressCmt.setVisibility(View.GONE);
            binding.commentsView.setVisibility(View.VISIBLE);
        }
        else if(section == 3) {
            binding.progressSimilarity.setVisibility(View.GONE);
            binding.similarityView.setVisibility(View.VISIBLE);
        }
        else if(section == 4) {
            binding.progressVersions.setVisibility(View.GONE);
            binding.versionsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bars are resized only: the bar with the largest count is set to 150 dp and the others shrink
     * in proportion to it.
     */
    void showVoteBars(){
        binding.ratingBar.setRating(node.vote);
        binding.ratingValue.setText("" + node.vote);
        binding.voteCount.setText(util.formatNumber(node.voteCount) + "  \uf47e");

        int[] votes = {node.vote1, node.vote2, node.vote3, node.vote4, node.vote5};

        // maxIn starts at -1 and is compared as if its count were 0, so it ends on the first
        // highest positive count. On a tie the earlier star wins, and with all counts at zero it
        // stays -1 and no bar changes.
        int maxIn = -1;
        for (int i = 0; i < votes.length; i++) {
            if((maxIn == -1 ? 0: votes[maxIn]) < votes[i])
                maxIn = i;
        }

        if(maxIn >= 0) {
            // Bar views are looked up by building the id names v1_progress through v5_progress at
            // run time.
            View v11 = findViewById(getResources().getIdentifier("v" + (maxIn + 1) + "_progress", "id", getPackageName()));

            ViewGroup.LayoutParams param1 = v11.getLayoutParams();
            param1.width = util.dpToPx(150, this);
            v11.setLayoutParams(param1);

            for (int i = 0; i < votes.length; i++) {
                if (i == maxIn || votes[i] <= 0)
                    continue;

                View v1 = findViewById(getResources().getIdentifier("v" + (i + 1) + "_progress", "id", getPackageName()));

                ViewGroup.LayoutParams param = v1.getLayoutParams();

                // Other bars scale against the largest count, with at least 1 dp.
                // Example: 40 and 10 votes give 37 dp; 40 and 20 give 75.
                // Zero-count bars are skipped and keep their layout width.
                int width = (int) (150.0 * ((double) votes[i] / (double) votes[maxIn]));
                if (width < 1)
                    width = 1;
                param.width = util.dpToPx(width, this);
                v1.setLayoutParams(param);
            }
        }
    }

    /**
     * Fills only what a partial node can supply, so onCreate can call it before the fetch when the
     * node came from a numeric id or from the intent.
     */
    void bindHeader() {
        if (node.title != null)
            binding.title.setText(node.title.trim());
        binding.title.setSelected(true);

        if (node.title != null)
            binding.title2.setText(node.title.trim());
        binding.title2.setSelected(true);

        binding.ratingBar.setRating(node.vote);
        // Clears any earlier image first, so a rebind with no icon does not keep a stale one.
        binding.icon.setImageResource(android.R.color.transparent);
        if (node.icon != null) {
            // A setting of 0 loads the remote icon, and any other value shows a placeholder from
            // AppConfig.nextEmptyImageRes. Load errors are swallowed and leave the icon blank.
            if (app2.settings.getNoImg() == 0) {
                try {
                    Glide.with(this).load(AppConfig.getImageUrl(node.icon, 0)).centerCrop().into(binding.icon);
                } catch (Exception ignored) {
                }
            }
            else
                binding.icon.setImageResource(AppConfig.nextEmptyImageRes());
        }
    }

    /**
     * Binds the complete entry and resets the per-entry state. onResume calls it again after a
     * package change, so it can run on a screen that is already bound. Several branches only make
     * views visible, so a view shown on an earlier pass stays shown.
     */
    void bindDetails() {
        bindHeader();
        showVoteBars();
        String[] permissions =  getResources().getStringArray(R.array.permissions);

        binding.producerName.setText(node.producerName);
        binding.producerName.setSelected(true);
        boolean haveVideo = node.trailer != null && !node.trailer.isEmpty();

        // Old gallery views are removed first because bindDetails can run more than once.
        binding.gallery.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (app2.settings.getNoImg() == 0) {
            // One slot per image, plus one leading slot when there is a trailer. Three images and
            // a trailer give four slots: slot 0 is the trailer and slot 2 shows image 1.
            for (int i = 0; i < node.imgCount() + (haveVideo ? 1 : 0); i++) {
                View convertView = inflater.inflate(R.layout.item_gallery, null);
                final ImageView iv = (ImageView) convertView.findViewById(R.id.image);
                final ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.progress);
                iv.setAdjustViewBounds(true);

                try {
                    if(i == 0 && haveVideo) {
                        String tUrl = AppConfig.getVideoThumbUrl(node.trailer);
                        final String uUrl = AppConfig.getVideoUrl(node.trailer);
                        Glide.with(this).load(tUrl).listener(new TrailerThumbLoadListener(this, pb, iv)).centerCrop().into(iv);

                        iv.setOnClickListener(new TrailerClickListener(this, uUrl));
                    }
                    else {
                        final int ii = i - (haveVideo ? 1 : 0);
                        String iUrl = AppConfig.getImageUrl(node.getImg(ii), 1);
                        Glide.with(this).load(iUrl).listener(new GalleryImageLoadListener(this, pb, iv)).centerCrop().into(iv);

                        iv.setOnClickListener(new GalleryImageClickListener(this, ii));
                    }
                } catch (Exception ignored) {
                }

                // A failing URL build or load call is swallowed above, but the slot is still
                // added.
                binding.gallery.addView(convertView);
            }
        }


        if (node.price() == 0) {
            binding.priceLabel.setVisibility(View.GONE);
            binding.price.setVisibility(View.GONE);
        }
        else {
            // The amount shown is the node price divided by 10, followed by the currency string.
            binding.price.setText( util.formatNumber(node.price()/10) + " " + getString(R.string.Currency));
        }

        binding.date.setText(util.formatDateShort(node.time));
        binding.version.setText(node.version);
        binding.platform.setText(util.getAndroidVersionAndAbove(node.platform));
        binding.size.setText(util.formatFileSizeFaString(node.getSize(0)));
        binding.dataSize.setText(util.formatFileSizeFaString(node.getSize(3)));
        binding.category.setText(util.fromHtmlCompat("<b>" + AppConfig.allCategories1.get(node.category).getText(this) + "</b>"));
        // A count of zero or less is shown as the less-than-5 text instead of a number.
        binding.downloads.setText((" " + (node.downloadCount > 0 ? getString(R.string.MoreThan) + " " + util.formatNumber(node.downloadCount) : getString(R.string.LessThan) + " 5")));


        // Architecture is shown only for a non-empty value that does not contain arm.
        if (!node.arch.trim().equalsIgnoreCase("") && !node.arch.trim().contains("arm")) {
            binding.archLabel.setVisibility(View.VISIBLE);
            binding.arch.setVisibility(View.VISIBLE);

            binding.arch.setText(node.arch);
        }

        if (!util.getGpuVendorName(node.variant).trim().equalsIgnoreCase("")) {
            binding.gpuLabel.setVisibility(View.VISIBLE);
            binding.gpu.setVisibility(View.VISIBLE);

            binding.gpu.setText(util.getGpuVendorName(node.variant));
        }
        // Only ratings 3 through 7 have a label and an image; 0 and any other value leave the
        // rating row untouched.
        if (node.esra != 0) {
            if (node.esra > 2 && node.esra < 8) {
                binding.esraLabel.setVisibility(View.VISIBLE);
                binding.esraLayout.setVisibility(View.VISIBLE);

                switch (node.esra) {
                    case 3:
                        binding.esraText.setText("3+");
                        binding.esraImage.setImageResource(R.drawable.esra3);
                        break;

                    case 4:
                        binding.esraText.setText("7+");
                        binding.esraImage.setImageResource(R.drawable.esra4);
                        break;

                    case 5:
                        binding.esraText.setText("12+");
                        binding.esraImage.setImageResource(R.drawable.esra5);
                        break;

                    case 6:
                        binding.esraText.setText("15+");
                        binding.esraImage.setImageResource(R.drawable.esra6);
                        break;

                    case 7:
                        binding.esraText.setText("18+");
                        binding.esraImage.setImageResource(R.drawable.esra7);
                        break;
                }
            }
        }

        // A data value above 0 reveals the data rows and the install instructions. dataType 1
        // picks the obb folder text and any other value the data folder text, and the folder name
        // is node.name with the id text removed. A value of exactly 1 then swaps the size for a
        // yes label, and values above 1 also show the data button further down.
        if (node.data > 0) {
            binding.dataLabel.setVisibility(View.VISIBLE);
            binding.dataSize.setVisibility(View.VISIBLE);
            binding.dataInfoLayout.setVisibility(View.VISIBLE);

            String desc = "";
            if(node.dataType == 1)
                desc = "دیتا به صورت اتوماتیک پس از دانلود نصب می شود.\n اما برای نصب دستی و تست صحت نصب  پس از دانلود فایل زیپ آن را اکسترکت یا همان باز کنید و  یک پوشه (فولدر) به نام \n" + node.name.replace("" + node.nid, "") + "\n" +
                        " در مسیر Android/obb ایجاد کنید و فایل/فایلهای موجود در فایل زیپ را به آنجا منتقل کنید. ";
            else
                desc = "دیتا به صورت اتوماتیک پس از دانلود نصب می شود.\n اما برای نصب دستی و تست صحت نصب  پس از دانلود فایل زیپ آن را اکسترکت یا همان باز کنید و  پوشه (فولدر) به نام \n" + node.name.replace("" + node.nid, "") + "\n" +
                        " را به مسیر Android/data منتقل کنید. ";

            desc+="\n کلمه عبور و یا همان پسوورد فایل زیپ appstore.example می\u200cباشد. ";
            binding.dataInfo.setText(desc);

           if(node.data == 1){
               binding.dataLabel.setText(getString(R.string.GotData));
               binding.dataSize.setText(getString(R.string.Yes));
           }

        }

        if (node.widget > 0) binding.widgetBadge.setVisibility(View.VISIBLE);
        if (node.root > 0) binding.rootBadge.setVisibility(View.VISIBLE);

        binding.categoryLayout.setOnClickListener(new AppCategoryClickListener(this));

        // The contact title and block appear only if at least one of web, phone or email is
        // non-empty.
        Boolean exists = false;

        if (node.producerWeb != null && !node.producerWeb.equalsIgnoreCase("")) {
            binding.producerWebLayout.setVisibility(View.VISIBLE);
            binding.tProducerWebTxt.setText(node.producerWeb);
            exists = true;
        }

        if (node.producerTel != null && !node.producerTel.equalsIgnoreCase("")) {
            binding.producerTelLayout.setVisibility(View.VISIBLE);
            binding.tProducerTelTxt.setText(node.producerTel);
            exists = true;
        }

        if (node.producerEmail != null && !node.producerEmail.equalsIgnoreCase("")) {
            binding.producerEmailLayout.setVisibility(View.VISIBLE);
            binding.tProducerEmailTxt.setText(node.producerEmail);
            exists = true;
        }
        if (exists) {
            binding.contactTitle.setVisibility(View.VISIBLE);
            binding.contactLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are attached even when their rows stay hidden.
        binding.producerWebLayout.setOnClickListener(new AppWebsiteClickListener(this));
        binding.producerTelLayout.setOnClickListener(new AppPhoneClickListener(this));
        binding.producerEmailLayout.setOnClickListener(new AppEmailClickListener(this));
        binding.reviewButton.setOnClickListener(new AppReviewClickListener(this));

        // With a nonzero pnodeType, a variant starting with 0 gets the older-version alert unless
        // pnodeType is 1, and a variant starting with 1 gets the other notice. Every other case
        // hides the notice box.
        if(pnodeType != 0 && pnodeType != 1 && node.variant.startsWith("0")) {
            binding.noticeTitle.setText(getString(R.string.Alert));
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.noticeText.setText(util.fromHtmlCompat(getString(R.string.olderVersion)));
        }
        else if(pnodeType != 0 && node.variant.startsWith("1")) {
            binding.noticeTitle.setText(getString(R.string.FarsiV));
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.noticeText.setText(util.fromHtmlCompat(getString(R.string.farsiVersion)));
        }
        else
            binding.noticeLayout.setVisibility(View.GONE);

        binding.description.setText(util.fromHtmlCompat(node.descr.trim()));

        // Language setting 0 aligns the text to the right; any other value aligns it to the left.
        if(app2.settings.getLang() == 0) {
            binding.description.setGravity(Gravity.RIGHT);
            binding.changeLog.setGravity(Gravity.RIGHT);
        }
        else {
            binding.description.setGravity(Gravity.LEFT);
            binding.changeLog.setGravity(Gravity.LEFT);
        }

        // The fold runnables are posted to the view's queue so they run after the text just set
        // has been laid out.
        binding.description.post(new AppFirstFoldRunnable(this));

        if (node.changeLog != null && !node.changeLog.equalsIgnoreCase("")) {
            binding.changeLogLayout.setVisibility(View.VISIBLE);
            binding.changeLog.setText(util.fromHtmlCompat(node.changeLog.trim()));

            binding.changeLog.post(new AppSecondFoldRunnable(this));
        }

        try {
            // node.permission holds comma-separated indices into the permissions array, and
            // negative indices or blank entries are skipped. A non-number or an out-of-range index
            // throws into the empty catch before the layout is made visible, so "2,5,x" shows
            // nothing.
            String items[] = node.permission.split(",", 0);
            StringBuilder ps = new StringBuilder();
            for (int i = 0; i < items.length; i++) {
                int ip = Integer.parseInt(items[i].trim());
                if (ip >= 0 && !permissions[ip].trim().equalsIgnoreCase(""))
                    ps.append("- " + permissions[ip] + "\n");
            }

            if (ps.length() > 0) {
                binding.permissionsLayout.setVisibility(View.VISIBLE);
                binding.permissionList.setText(ps.toString());
                binding.permissionList.post(new AppThirdFoldRunnable(this));
            }

        } catch (Exception e) {

        }

        binding.descriptionExpand.setOnClickListener(new AppExpandFirstClickListener(this));
        binding.changeLogExpand.setOnClickListener(new AppExpandSecondClickListener(this));
        binding.permissionsExpand.setOnClickListener(new AppExpandThirdClickListener(this));

        // Tabs are rebuilt on each bind in a fixed order, from 0 for versions to 3 for details,
        // and onKeyDown depends on that order.
        binding.tabLayout.removeAllTabs();

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.Versions)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.Related)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.Comments)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.Detail)));

        binding.tabLayout.setOnTabSelectedListener(new AppTabChangeListener(this));

        // The listener is set before tab 3 is selected so the change reaches it; if tab 3 is
        // already selected, no select call is made.
        if(binding.tabLayout.getSelectedTabPosition() != 3)
            binding.tabLayout.getTabAt(3).select();

        PackageManager pm = getPackageManager();
        // Both flags are reset before the check so that a rebind after an uninstall clears them.
        installed = false;
        updateAvailable = false;

        if (util.isPackageInstalled(pm, node.name)) {
            binding.installedVersionLabel.setVisibility(View.VISIBLE);
            binding.installedVersion.setVisibility(View.VISIBLE);
            node.c_version = util.getVersionName(pm, node.name);
            binding.installedVersion.setText(node.c_version);
            installed = true;
            if (util.isVersionBelow(pm, node.name, node.versionCode))
                updateAvailable = true;

            // A patch is offered only when the installed version code equals
            // node.previousVersionCode. Install mode 2 is then stored in both diffInstall and its
            // backup, and startInstall restores from the backup.
            if (node.diffSize > 0 && util.getVersionCode(pm, node.name) == node.previousVersionCode) {
                binding.patchSizeLabel.setVisibility(View.VISIBLE);
                binding.patchSize.setVisibility(View.VISIBLE);
                binding.patchSize.setText(util.formatFileSizeFaString(node.getSize(1)));
                node.diffInstall = 2;
                node.diffInstall_backup = 2;
            }
        }

        binding.shareButton.setEnabled(true);
        binding.bookmarkButton.setEnabled(true);

        updateDownloadState(false, -1, -1);
        binding.uninstallButton.setVisibility(View.GONE);
        binding.dataButton.setVisibility(View.GONE);
        binding.dataButton.setEnabled(true);
        binding.actionButton.setEnabled(true);
        binding.timerButton.setEnabled(true);

        if(node.data > 1)
            binding.dataButton.setVisibility(View.VISIBLE);

        if(node.bookmark == 1)
            binding.bookmarkButton.setText("\uf48d");

        // Button text order: an SDK below node.platform shows incompatible. An installed app shows
        // run, then update if the installed copy is older, then buy if priced and buy is 0. An app
        // that is not installed shows buy if priced and buy is not 1, and install otherwise.
        if (Build.VERSION.SDK_INT < node.platform) {
            binding.actionButton.setText(getString(R.string.Incompatible));
            binding.timerButton.setVisibility(View.GONE);
        }
        else if (installed) {
            binding.uninstallButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.Run));
            binding.timerButton.setVisibility(View.GONE);
            if (updateAvailable)
                binding.actionButton.setText(getString(R.string.Update));

            if (node.price() != 0 && node.buy == 0)
                binding.actionButton.setText(getString(R.string.Buy));
        }
        else if (node.price() != 0 && node.buy != 1)
            binding.actionButton.setText(getString(R.string.Buy));
        else
            binding.actionButton.setText(getString(R.string.Install));

        binding.uninstallButton.setOnClickListener(new AppUninstallClickListener(this));
        binding.timerButton.setOnClickListener(new ScheduleClickListener(this));
        binding.actionButton.setOnClickListener(new PurchaseClickListener(this, pm));
        binding.dataButton.setOnClickListener(new DataDownloadClickListener(this));
        binding.favoriteButton.setOnClickListener(new FavoriteClickListener(this));

        binding.purchaseButton.setOnClickListener(new AppCommentClickListener(this));
        binding.relatedMore1.setOnClickListener(new ProducerClickListener(this));


    }

    void startInstall() {
        // The main button installs the app: a data mode left by the data button goes back to the
        // mode bindDetails chose. An unset install mode starts at 0 before the user-choice check.
        if(node.Install_isItData())
            node.diffInstall = node.diffInstall_backup;
        if(node.Install_isItNotSet())
            node.diffInstall = 0;

        // When the user may choose and the saved setting is 2, a dialog asks, and its two buttons
        // go to the mode listener classes. Any other saved setting becomes the install mode
        // directly.
        if (node.Install_canUserChoose()){
            if(app2.settings.getDiffInstall() == 2) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.Alert))
                        .setMessage(getString(R.string.SmartUpdate))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.OkSmart), new UpdateModeClickListener(this))
                        .setNegativeButton(getString(R.string.NoSmart), new InstallModeClickListener(this)).show();
            }
            else {

                node.diffInstall = app2.settings.getDiffInstall();
                requestDownload();
            }
        }
        else
            requestDownload();
    }

    void showProgress() {
        binding.tryingContainer.setVisibility(View.VISIBLE);
        binding.buttons.setVisibility(View.GONE);
    }

    void hideProgress() {
        binding.tryingContainer.setVisibility(View.GONE);
        binding.buttons.setVisibility(View.VISIBLE);
    }

    void loadNodeInfo(){
        // Section 1 covers the main content with a spinner while the request runs. The fetch uses
        // node.nid when pkgName is empty, so node must be set in that case.
        showSection(1);

        Call<Node> reqRet;
        if(pkgName.isEmpty())
            reqRet = getApi().getNodeById(node.nid, pnodeType, app2.themeId);
        else
            reqRet = getApi().getNodeByPackage(pkgName, pnodeType, app2.themeId);


        reqRet.enqueue(new AppInfoCallback(this, reqRet));
    }

    void loadChildNodes(){
        loading = true;
        loaded = false;

        showSection(4);
        // Versions are requested with node.pnode as well as the id, while related entries below
        // are requested by category.
        Call<List<Node>> reqRet = getApi().getParentNode(node.nid, node.pnode, app2.themeId);
        reqRet.enqueue(new NodeListCallback(this, reqRet));
    }

    void loadRelatedNodes(){
        loading = true;
        loaded = false;

        showSection(3);
        Call<List<Node>> reqRet = getApi().getSimilarNodes(node.category, node.nid, app2.themeId);
        reqRet.enqueue(new NodePageCallback(this, reqRet));
    }

    /**
     * Always fetches page 1 for the first batch. Later pages go through loadCommentPage and
     * commentPage, which neither reset loaded nor show the spinner.
     */
    void loadComments(){
        loading = true;
        loaded = false;

        showSection(2);
        Call<List<Comment>> reqRet = getApi().getComments(node.nid, 1, app2.themeId);
        reqRet.enqueue(new CommentListCallback(this, reqRet));
    }

    void bindVersions(){
        try {
            binding.versionList.setAdapter(new VersionListAdapter(this, versionNodes, node));
        } catch (Exception e){

        }
    }

    void bindRelatedLists(){
        try {
            // Related entries are split into three groups by filterByCategory codes 1, 2 and 3. An
            // empty group hides its list, its more button and its title.
            List<Node> nodes = util.filterByCategory(categoryNodes, 1);
            if(nodes.size() > 0) {
                AppGridAdapter adapter = new AppGridAdapter(this, nodes, false);
                binding.relatedList1.setAdapter(adapter);
            }
            else {
                binding.relatedList1.setVisibility(View.GONE);
                binding.relatedMore1.setVisibility(View.GONE);
                binding.relatedTitle1.setVisibility(View.GONE);
            }

            nodes = util.filterByCategory(categoryNodes, 2);
            if(nodes.size() > 0) {
                AppGridAdapter adapter = new AppGridAdapter(this, nodes, false);
                binding.relatedList2.setAdapter(adapter);
            }
            else {
                binding.relatedList2.setVisibility(View.GONE);
                binding.relatedMore2.setVisibility(View.GONE);
                binding.relatedTitle2.setVisibility(View.GONE);
            }

            nodes = util.filterByCategory(categoryNodes, 3);
            if(nodes.size() > 0) {
                AppGridAdapter adapter = new AppGridAdapter(this, nodes, false);
                binding.relatedList3.setAdapter(adapter);
            }
            else {
                binding.relatedList3.setVisibility(View.GONE);
                binding.relatedMore3.setVisibility(View.GONE);
                binding.relatedTitle3.setVisibility(View.GONE);
            }
        } catch (Exception e){

        }
    }

    void loadCommentPage() {
        loading = true;

        if(AppConfig.debugLogging)
            Log.w("plazza app", "loading comment page " + commentPage);

        Call<List<Comment>> reqRet = getApi().getComments(node.nid, commentPage, app2.themeId);
        reqRet.enqueue(new CommentPageCallback(this, reqRet));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Finds the entry from one of three sources and finishes at once when none of them gives
        // an id or package: a link containing plazza, another view link with an id query
        // parameter, or the intent extras node, pnode and pkg. View setup follows, then either a
        // direct bind or a fetch.
        super.onCreate(savedInstanceState);

        binding = (ActivityAppBinding) DataBindingUtil.setContentView(this, R.layout.activity_app);
        app2 = (MyApp) getApplicationContext();

        Intent intent = getIntent();

        if ("android.intent.category.BROWSABLE".equals(intent.getAction()) ||
                "android.intent.action.VIEW".equals(intent.getAction())) {
            final Uri data = intent.getData();
            if (data.toString().contains("plazza")){
                // The host prefix and scheme are stripped, the rest is URL-decoded and cut at the
                // last question mark, then split on slashes. host/x/123/v/2 gives a node with id
                // 123 and pnodeType 2, while host/x/com.foo gives the package com.foo. Too few
                // parts, or a v with nothing after it, throw into the catch and close the screen.
                pkgName = data.toString()
                        .replace("www.", "")
                        .replace("http://", "")
                        .replace("https://", "");
                try {
                    pkgName = URLDecoder.decode(pkgName, "UTF-8");
                } catch (UnsupportedEncodingException uee){

                }

                if(pkgName.contains("?"))
                    pkgName = pkgName.substring(0, pkgName.lastIndexOf("?"));

                // The third path part is either a numeric node id or a package name
                try{
                    String[] items = pkgName.split("/");

                    pkgName = items[2];
                    if(pkgName.matches("[0-9]+")) {
                        node = new Node();
                        node.nid = Integer.parseInt(pkgName);
                        pkgName = "";
                    }

                    if(items.length > 3 && items[3].equalsIgnoreCase("v") && items[4].matches("[0-9]+"))
                        pnodeType = Integer.parseInt(items[4]);

                } catch (Exception e){
                    finish();
                    return;
                }
            }
            else {
                // Other links must carry the package in the id query parameter.
                pkgName = data.getQueryParameter("id");
                if(pkgName == null || pkgName.isEmpty()) {
                    finish();
                    return;
                }
            }
        }
        else{
            // Intent launches use a parcelled node first and fall back to the pkg string extra.
            node = intent.getParcelableExtra("node");
            pnodeType = intent.getIntExtra("pnode", 0);
            if(node == null) {
                pkgName = intent.getStringExtra("pkg");
                if(pkgName == null || pkgName.isEmpty()) {
                    finish();
                    return;
                }
            }
        }

        setDrawer(this, binding.drawerLayout, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        binding.appBar.addOnOffsetChangedListener(this);

        util.applyFontRecursive(this, binding.rootLayout);
        binding.descriptionExpand.setTypeface(util.getIonIconFont(this));
        binding.changeLogExpand.setTypeface(util.getIonIconFont(this));
        binding.permissionsExpand.setTypeface(util.getIonIconFont(this));
        binding.headerIcon.setTypeface(util.getIonIconFont(this));
        binding.favoriteButton.setTypeface(util.getIonIconFont(this));
        binding.timerButton.setTypeface(util.getIonIconFont(this));
        binding.voteCount.setTypeface(util.getIonIconFont(this));

        binding.backButton.setText("\uf3d5");
        binding.backButton.setTypeface(util.getIonIconFont(this));
        binding.backButton.setOnClickListener(new AppCloseListener(this));

        binding.shareButton.setText("\uf4ca");
        binding.shareButton.setTypeface(util.getIonIconFont(this));
        binding.shareButton.setOnClickListener(new AppShareClickListener(this));

        binding.bookmarkButton.setText("\uf48c");
        binding.bookmarkButton.setTypeface(util.getIonIconFont(this));
        binding.bookmarkButton.setOnClickListener(new FinishClickListener(this));
        binding.bookmarkButton.setOnClickListener(new BookmarkClickListener(this));

        binding.commentsList.setLayoutManager(new LinearLayoutManager(this));
        binding.commentsList.setNestedScrollingEnabled(false);

        NoScrollLinearLayoutManager mLayoutManager =
                new NoScrollLinearLayoutManager(this, 1, 0, false);
        // The three related lists use reversed layout unless the is_right_to_left resource is
        // true.
        if(!getResources().getBoolean(R.bool.is_right_to_left)) mLayoutManager.setReverseLayout(true);
        binding.relatedList1.setLayoutManager(mLayoutManager);

        NoScrollLinearLayoutManager mLayoutManager2 = new NoScrollLinearLayoutManager(this, 1, 0, false);
        if(!getResources().getBoolean(R.bool.is_right_to_left)) mLayoutManager2.setReverseLayout(true);
        binding.relatedList2.setLayoutManager(mLayoutManager2);

        NoScrollLinearLayoutManager mLayoutManager3 = new NoScrollLinearLayoutManager(this, 1, 0, false);
        if(!getResources().getBoolean(R.bool.is_right_to_left)) mLayoutManager3.setReverseLayout(true);
        binding.relatedList3.setLayoutManager(mLayoutManager3);

        NoScrollLinearLayoutManager versionLayoutManager = new NoScrollLinearLayoutManager(this, 1, 1, false);
        binding.versionList.setLayoutManager(versionLayoutManager);

        binding.sectionIcon.setTypeface(util.getIonIconFont(this));
        binding.categoryIcon.setTypeface(util.getIonIconFont(this));

        // An empty pkgName means node is already set, so the header can show before any fetch.
        if (pkgName.isEmpty())
            bindHeader();

        // A positive size marks a node that already has full details, and it is bound at once;
        // otherwise it is fetched. When the screen opens by package, node is null and the fetch
        // path runs. getSize must return a numeric string or parseInt throws.
        if (node != null && Integer.parseInt(node.getSize()) > 0)
            bindDetails();
        else
            loadNodeInfo();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Refreshes the bottom area from stored download state when a dialog that reports to this
        // listener closes.
        updateDownloadState(false, -1, -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to closeDrawer() when the drawer check on Gravity.RIGHT holds.
        if((keyCode == KeyEvent.KEYCODE_BACK) && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves through the tabs toward the details tab one step at a time, from 0 to 1
            // to 2 to 3; only on tab 3 does back reach the default handling.
            if(binding.tabLayout.getSelectedTabPosition() == 0) {
                binding.tabLayout.getTabAt(1).select();
                return true;
            }
            else if(binding.tabLayout.getSelectedTabPosition() == 1) {
                binding.tabLayout.getTabAt(2).select();
                return true;
            }
            else if(binding.tabLayout.getSelectedTabPosition() == 2) {
                binding.tabLayout.getTabAt(3).select();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        try {
            // These calls pair with the registrations in onResume; any exception while
            // unregistering is swallowed so super.onPause still runs.
            app2.broadcaster.unregisterReceiver(progressReceiver);
            app2.broadcaster.unregisterReceiver(finishedReceiver);
        } catch (Exception e) {

        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torrolin.plazza:callback_progress");
        app2.broadcaster.registerReceiver(progressReceiver,  filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.torrolin.plazza:callback_finished");
        app2.broadcaster.registerReceiver(finishedReceiver,  filter2);

        // After a package change the whole detail bind runs again to refresh the installed state
        // and buttons; otherwise only the download panel is refreshed. The flag is cleared first
        // so the rebind happens once per change.
        if(app2.packageChanged) {
            app2.packageChanged = false;
            if(node != null && Integer.parseInt(node.getSize()) > 0)
                bindDetails();
        }
        else
            updateDownloadState(false, -1, -1);
    }

    void requestDownload() {
        // Starts the download only when checkPermissions returns true; on false this method does
        // nothing more.
        if (checkPermissions(permissions, 1))
            onPhoneStateGranted();
    }

    @Override
    protected void onPhoneStateGranted() {
        // Passes the node to the app object, carrying whatever install mode startInstall or the
        // dialog listeners set.
        app2.startNode(node);
    }

    @Override
    protected void onExternalStorageGranted() {
        // Opens the scheduling dialog for this node as a fragment added with an empty tag and no
        // container.
        ScheduleDialogFragment fragment = new ScheduleDialogFragment();
        fragment.node = node;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.add(fragment, "");
        ft.commit();
    }
}
