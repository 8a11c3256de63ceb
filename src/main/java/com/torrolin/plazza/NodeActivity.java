/*
 * Shows the details page for the node held in DataStore, lets the user act on it, and follows its
 * download and install progress. onCreate binds the views, themes them from Palette, and calls
 * populateViews so the title and icon show while LoadNodeTask runs in the background. fillDetails
 * fills the full page from currentNode, attaches the click listeners and registers the two local
 * broadcast receivers. refreshInstallState sets the action buttons, progress bar and version rows
 * from DataStore's download and install records. onStop unregisters the receivers, and onRestart
 * registers them again and refreshes the install state.
 */
package com.torrolin.plazza;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrolin.model.Comment;
import com.torrolin.model.Node;
import com.torrolin.stickiez.StickyScrollView;
import com.torrolin.util.NestedListView;
import com.torrolin.util.NodeGalleryAdapter;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.util.Palette;
import com.torrolin.util.CommentListAdapter;
import com.torrolin.plazza.util.util;

import java.util.List;

/**
 * Most behavior lives in small listener classes that each get this activity, so the fields below
 * are read and written by those classes as well as by the methods here.
 */
public class NodeActivity extends BaseActivity {

	/**
	 * Filled in fillDetails from R.array.permissions. Each number in the node's comma-separated
	 * permission string is an index into this array.
	 */
	String[] permissionNames;
	/**
	 * The node being shown, taken from DataStore.getCurrentNode() in onCreate. populateViews,
	 * fillDetails, updateRatingBars and refreshInstallState all read it and assume it is non-null.
	 */
	Node currentNode;
	Toast toast;
	List<Comment> comments;
	/**
	 * Set in populateViews from the node's vote count.
	 */
	int myVote;
	Handler handler = new Handler();
	/**
	 * onResume calls refreshInstallState only while this is true.
	 */
	Boolean needsRefresh = false;

	RelativeLayout bottomBar, expandLayout;
	LinearLayout secondaryContent, loadingLayout, mainContent;
	Button primaryButton, cancelButton, openButton, commentButton;
	View loadingOverlay;
	StickyScrollView scrollView;
	RatingBar ratingBar;
	Gallery screenshotGallery;
	TextView downloadLabel, descriptionView, producerHeader, sectionTitle,
			changeLogView, producerTel, producerWeb, permissionsView,
			featureTags, diffText, versionLabel, priceLabel, price;
	TextView titleView, subtitleView, producerName, categoryLabel,
			ratingCountView, installedVersionLabel, sizeLabel, infoValue1,
			infoValue2, infoValue3, infoValue4, infoValue5;
	TextView descriptionToggle, changeLogToggle, permissionsToggle;
	TextView categoryView, version, size, installedVersion, downloadCount;
	RelativeLayout headerLayout;
	LinearLayout ratingContainer;
	CheckedTextView bookmarkCheck;

	ProgressBar downloadProgress;
	CommentListAdapter commentAdapter;
	Button optionButton1, optionButton2, optionButton3, optionButton4;
	NestedListView commentList;
	ImageView iconView;

	/**
	 * Reset to 0 in onCreate just before LoadNodeTask is started.
	 */
	int loadState = 0;
	Boolean hasLoaded = false;
	Boolean isDownloading = false, isInstalling = false;
	int progressCount = 0;

	// >>>PROGRESS RECEIVER<<<
	BroadcastReceiver progressReceiver = new NodeProgressReceiver(this);

	// >>>FINISH RECEIVER<<<
	BroadcastReceiver finishReceiver = new NodeFinishReceiver(this);

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // ALLPUPLATE VIEWS
	// ///////////////////////////////////////////////////////////////////////////////////////
	void populateViews() {

		// ALIGN TITLE BASED ON TEXT DIRECTION
		RelativeLayout topArea = (RelativeLayout) findViewById(R.id.topArea);
		// For right-to-left titles the header is mirrored: the text area sits left of the icon,
		// the icon on the right and the primary button bottom-left. The else branch gives the
		// left-to-right version. Rules are added to the existing params, and populateViews runs
		// from both onCreate and fillDetails.
		if (util.isRtl(currentNode.getTitle()) == true) {
			RelativeLayout.LayoutParams rLay = (RelativeLayout.LayoutParams) topArea
					.getLayoutParams();
			rLay.addRule(RelativeLayout.LEFT_OF, R.id.title_icon);
			rLay.addRule(RelativeLayout.ABOVE, R.id.installButton);
			topArea.setLayoutParams(rLay);

			rLay = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			iconView.setLayoutParams(rLay);

			rLay = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rLay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The 10 dp margin faces the screen edge, so it sits on the left here and on the right
			// in the left-to-right branch.
			rLay.setMargins(util.dpToPx(10, this), util.dpToPx(2, this),
					util.dpToPx(2, this), util.dpToPx(2, this));
			primaryButton.setLayoutParams(rLay);

			rLay = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			titleView.setLayoutParams(rLay);
			// RTL titles use the font from getIranSansFont; the other branch uses
			// getDefaultTypeface. Description, change log and producer name follow the same rule
			// in fillDetails.
			titleView.setTypeface(util.getIranSansFont(this));

			rLay = (RelativeLayout.LayoutParams) producerName.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			producerName.setLayoutParams(rLay);
		} else {

			RelativeLayout.LayoutParams rLay = (RelativeLayout.LayoutParams) topArea
					.getLayoutParams();
			rLay.addRule(RelativeLayout.RIGHT_OF, R.id.title_icon);
			rLay.addRule(RelativeLayout.ABOVE, R.id.installButton);
			topArea.setLayoutParams(rLay);

			rLay = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			iconView.setLayoutParams(rLay);

			rLay = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rLay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rLay.setMargins(util.dpToPx(2, this), util.dpToPx(2, this),
					util.dpToPx(10, this), util.dpToPx(2, this));
			primaryButton.setLayoutParams(rLay);

			rLay = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			titleView.setLayoutParams(rLay);
			titleView.setTypeface(util.getDefaultTypeface(this));

			rLay = (RelativeLayout.LayoutParams) producerName.getLayoutParams();
			rLay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			producerName.setLayoutParams(rLay);
		}

		// Builds the text the share actions use from the node title and its nid, and keeps it in
		// the static DataStore.shareText. It is rebuilt each time populateViews runs.
		DataStore.shareText = currentNode.getTitle()
				+ "\n"
				+ " را در نمونه ببینید "
				+ "\nhttp://www.market.example/app/"
				+ currentNode.getNid()
				+ "\n"
				+ " نمونه ، مارکت اندروید "
				+ "\nhttp://www.market.example";

		// Handle ratings
		myVote = currentNode.getVoteCount();
		// Fills the average rating, vote count and the five per-level bars.
		updateRatingBars();

		titleView.setText(currentNode.getTitle());
		titleView.setSelected(true);

		// Clears the previous icon first so a recycled image does not show while the new one
		// loads.
		iconView.setImageResource(android.R.color.transparent);
		// Image mode 0 loads the icon through ImageLoader with the URL from AppConfig.getImageUrl.
		// Any other mode shows a placeholder from AppConfig.nextEmptyImageRes.
		if (DataStore.getImageMode() == 0)
			ImageLoader
					.getInstance()
					.displayImage(AppConfig.getImageUrl(currentNode.getIcon(), 0), iconView,
							DataStore.imageOptions);
		else
			iconView.setImageResource(AppConfig.nextEmptyImageRes());

	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // TOGGLE
	// ///////////////////////////////////////////////////////////////////////////////////////

	public void toggleSection(TextView content, TextView toggle) {

		Animation animation;
		int duration;

		// The content view's tag must hold an integer string, or parseInt throws. A tag of 3
		// starts an expand animation; any other value starts a collapse.
		if (Integer.parseInt(content.getTag().toString()) == 3) {
			// EXPEND
			content.measure(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The expand time grows with the text's height: five times the measured pixel height.
			// Example: a 120 px section gives 600 before the density step below.
			int targetHeight = 5 * content.getMeasuredHeight();
			duration = targetHeight;

			// The toggle's text is an icon-font glyph (the toggles get getIonIconFont in
			// onCreate), so this swaps the arrow shown.
			toggle.setText("\ue601");
			animation = new ExpandAnimation(this, content);
		} else {
			// COLLAPSE
			duration = 350;

			// A collapse has a fixed base time of 350, whatever the height.
			toggle.setText("\ue602");
			animation = new CollapseAnimation(this, content);
		}

		// The base time is divided by screen density. Example: 600 at density 2.0 gives 300 ms,
		// and a collapse at density 2.0 gives 175 ms.
		animation.setDuration((int) (duration / content.getContext()
				.getResources().getDisplayMetrics().density));
		content.startAnimation(animation);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // ALL FILL DETAILS
	// ///////////////////////////////////////////////////////////////////////////////////////
	void fillDetails() {

		// --Popuplate all informations
		populateViews();

		// Loaded here, before the permission parsing below indexes into it.
		permissionNames = getResources().getStringArray(R.array.permissions);

		// --Bookmark value
		bookmarkIcon.setText("\ue073");
		bookmarkButton.setVisibility(View.VISIBLE);
		bookmarkButton.setOnClickListener(new BookmarkClickListener(this));

		// A bookmark value of 0 gives the icon the light color; any other value gives it the
		// highlight color.
		if (currentNode.getBookmark() == 0)
			bookmarkIcon.setTextColor(Color.parseColor("#FEFEFE"));
		else
			bookmarkIcon.setTextColor(Color.parseColor("#e74c3c"));

		// -- Share button
		shareIcon.setText("\ue309");
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(new ShareClickListener(this));

		// -- Description value
		if (util.isRtl(currentNode.getDescr()) == true)
			descriptionView.setTypeface(util.getIranSansFont(this));
		else
			descriptionView.setTypeface(util.getDefaultTypeface(this));
		// The description is HTML. It is trimmed so leading or trailing whitespace adds no blank
		// space to the view.
		descriptionView.setText(Html.fromHtml(currentNode.getDescr().trim()));

		// --Change log value
		LinearLayout changeLogContainer = (LinearLayout) findViewById(R.id.changeLogContainer);
		// The change log section stays hidden unless the node has a non-null, non-empty change
		// log.
		if (currentNode.getChangeLog() != null
				&& currentNode.getChangeLog().equalsIgnoreCase("") == false) {
			changeLogContainer.setVisibility(View.VISIBLE);

			if (util.isRtl(currentNode.getChangeLog()) == true)
				changeLogView.setTypeface(util.getIranSansFont(this));
			else
				changeLogView.setTypeface(util.getDefaultTypeface(this));
			changeLogView.setText(Html.fromHtml(currentNode.getChangeLog()
					.trim()));
		}

		// -- Permissions value
		try {
			// Any failure in this block is swallowed: a null permission string, a non-numeric
			// item, or an index past the end of permissionNames. Then the permissions container
			// keeps its layout visibility, because it is shown only after the whole loop succeeds.
			String perNameItems = currentNode.getPermission();
			// Splitting with limit 0 drops trailing empty strings, so a string like "3,7," gives
			// two items. An empty item in the middle reaches parseInt and ends the block through
			// the catch.
			String[] items = perNameItems.split(",", 0);
			StringBuilder sBuilder = new StringBuilder();
			for (int i = 0; i < items.length; i++) {

				int perVal = Integer.parseInt(items[i].trim());
				// Negative indexes and names that are blank in the resource array are skipped.
				// Example: "2, 5" with a blank entry 5 lists only permission 2.
				if (perVal >= 0
						&& (permissionNames[perVal].trim().equalsIgnoreCase("") == false))
					sBuilder.append("- " + permissionNames[perVal] + "\n");
			}

			// The container is shown only when at least one named permission was appended.
			if (sBuilder.length() > 0) {
				((LinearLayout) findViewById(R.id.permissionsContainer))
						.setVisibility(View.VISIBLE);
				permissionsView.setText(sBuilder.toString());
			}
		} catch (Exception ex) {

		}

		// The checked state comes from DataStore, keyed by the node's nid.
		bookmarkCheck.setChecked(DataStore.isNodeChecked(currentNode.getNid()));
		bookmarkCheck.setOnClickListener(new BookmarkCheckListener(this));
		descriptionToggle.setOnClickListener(new DescriptionToggleListener(this));
		changeLogToggle.setOnClickListener(new ChangeLogToggleListener(this));
		permissionsToggle.setOnClickListener(new PermissionsToggleListener(this));
		downloadProgress.setMax(0);
		downloadProgress.setMax(100);

		// Each flag equal to 1 adds its tag text. Tags after the first are joined with " - ", so
		// data plus root gives two tags with one separator.
		featureTags.setVisibility(View.VISIBLE);
		String tags = "";
		if (currentNode.getData() == 1) {
			tags += "دیتا دارد";
		}

		if (currentNode.getWidget() == 1) {
			tags += (tags.isEmpty() ? "" : " - ") + "ویدجت دارد";
		}

		if (currentNode.getRoot() == 1) {
			tags += (tags.isEmpty() ? "" : " - ") + "نیاز به روت دارد";
		}

		featureTags.setText(tags);

		// The tags line is hidden when no tag was appended.
		if (tags.isEmpty())
			featureTags.setVisibility(View.GONE);

		// FILL LABELS
		versionLabel.setText("نسخه");
		priceLabel.setText("قیمت");
		installedVersionLabel.setText("نسخه نصب\u200cشده");
		categoryLabel.setText("دسته\u200cبندی");
		downloadLabel.setText("دانلود");
		sizeLabel.setText("حجم");

		// A price of 0 hides both the price label and its value. Otherwise the stored price is
		// divided by 10 with integer division before formatting, so 125005 shows as 12500.
		if (currentNode.getPrice() == 0) {
			priceLabel.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
		} else {
			// -- Price value
			price.setText(util.formatNumber(currentNode.getPrice() / 10)
					+ " تومان ");
		}

		version.setText(currentNode.getVersion());
		size.setText(util.formatFileSizeString(currentNode.getSize()));
		// The category id is mapped to its display name through DataStore and shown in bold.
		categoryView.setText(Html.fromHtml("<b>"
				+ DataStore.getCategoryName(currentNode.getCategory()) + "</b>"));
		categoryView.setOnTouchListener(new CategoryTouchListener(this));
		// A positive download count shows a prefix followed by the formatted count. A count of 0
		// or below shows a fixed fallback text instead.
		downloadCount
				.setText(" "
						+ (currentNode.getDownloadCount() > 0 ? "بیشتر\u200cاز "
								+ util.formatNumber(currentNode.getDownloadCount())
								: "کمتر\u200cاز 5"));

		// -- Production
		if (util.isRtl(currentNode.getProducerName()) == true)
			producerName.setTypeface(util.getIranSansFont(this));
		else
			producerName.setTypeface(util.getDefaultTypeface(this));

		LinearLayout productionContainer = (LinearLayout) findViewById(R.id.productionContainer);
		// newDrawable gives this container its own instance of the shared Palette drawable, so it
		// does not share one drawable object with the other views. The same pattern is used
		// throughout onCreate.
		productionContainer.setBackgroundDrawable(Palette.contentBackground
				.getConstantState().newDrawable());

		producerName.setText(currentNode.getProducerName());
		producerName.setSelected(true);
		// The phone and web rows, and the production container and header, are shown only when
		// that value is non-null and non-empty. Either one alone makes the container visible.
		if (currentNode.getProducerTel() != null
				&& currentNode.getProducerTel().equalsIgnoreCase("") == false) {
			producerTel.setText(" تلفن تماس : "
					+ currentNode.getProducerTel());
			producerTel.setVisibility(View.VISIBLE);
			productionContainer.setVisibility(View.VISIBLE);
			producerHeader.setVisibility(View.VISIBLE);
		}

		if (currentNode.getProducerWeb() != null
				&& currentNode.getProducerWeb().equalsIgnoreCase("") == false) {
			producerWeb.setText(currentNode.getProducerWeb());
			producerWeb.setVisibility(View.VISIBLE);
			productionContainer.setVisibility(View.VISIBLE);
			producerHeader.setVisibility(View.VISIBLE);
		}
		producerWeb.setOnClickListener(new WebClickListener(this));
		producerTel.setOnClickListener(new TelClickListener(this));

		// -- Screenshots
		screenshotGallery.setAdapter(new NodeGalleryAdapter(this,
				currentNode));
		// With more than two screenshots the gallery starts on the second one, so images show on
		// both sides of it.
		if (currentNode.imgCount() > 2)
			screenshotGallery.setSelection(1);
		screenshotGallery.setOnItemClickListener(new GalleryItemClickListener(
				this));

		// ------------------------------------------------------------------------------------------------------
		// // Receiver
		// ------------------------------------------------------------------------------------------------------
		try {
			// fillDetails and onRestart both register these receivers and onStop unregisters
			// them. Failures are swallowed, e.g. unregistering a receiver that was never
			// registered.
			IntentFilter filter = new IntentFilter();
			// Progress and finish broadcasts from inside the app reach the two receivers through
			// these action strings. A sender must use exactly the same strings.
			filter.addAction("com.torrolin.plazza:callback_progress");
			LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, filter);

			IntentFilter filter2 = new IntentFilter();
			filter2.addAction("com.torrolin.plazza:callback_finished");
			LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter2);
		} catch (Exception ex) {
		}
		// ------------------------------------------------------------------------------------------------------
		// // Ends receiver
		// ------------------------------------------------------------------------------------------------------

		// -- Handle touch on comments
		commentList.setOnItemClickListener(new CommentItemClickListener(this));

		// --Cancel button
		cancelButton.setOnClickListener(new DownloadClickListener(this));
		openButton.setOnClickListener(new RunClickListener(this));
		commentButton.setOnClickListener(new CommentClickListener(this));
		// The primary button's action depends on the label and state that refreshInstallState
		// sets.
		primaryButton.setOnClickListener(new PrimaryButtonListener(this));
		scrollView.getViewTreeObserver().addOnScrollChangedListener(
				new ScrollChangeListener(this));

		// Runs last, after the views and listeners it touches have been set up.
		refreshInstallState();
	}

	@Override
	void hideLoadingOverlay() {
		// Overrides BaseActivity's loading hooks by swapping the expandable content and the
		// loading layout.
		expandLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	void showLoadingOverlay() {
		expandLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the star rating and count, then sizes each per-level bar so the most-voted level is 50
	 * dp wide.
	 */
	void updateRatingBars() {
        android.view.ViewGroup.LayoutParams param;
		ratingBar.setRating(currentNode.getVote());
		ratingCountView.setText(Html.fromHtml("<b> ( "
				+ currentNode.getVoteCount() + " ) </b>"));

        int[] ary = new int[]{
                currentNode.v1,
                currentNode.v2,
                currentNode.v3,
                currentNode.v4,
                currentNode.v5
        };

        // The level with the most votes gets the full bar width
        int maxOne = -1;
        for (int i=0; i<ary.length; i++) {
            // Picks the index of the largest positive count. Ties keep the earlier level, because
            // the comparison is strict. If all five counts are 0, maxOne stays -1 and no bar width
            // is changed.
            if (0 < ary[i] && (maxOne < 0 || ary[maxOne] < ary[i])) {
                maxOne = i;
            }
        }
        if (maxOne >= 0) {
            // The bar views are found by resource name, v1_progress to v5_progress, so the layout
            // must define those five ids. A missing one makes findViewById return null here.
            View tempView = findViewById(getResources().getIdentifier("v" + (maxOne+1) + "_progress", "id", getPackageName()));
            param = tempView.getLayoutParams();
            param.width = util.dpToPx(50, this);
            tempView.setLayoutParams(param);

            for (int i=0; i<ary.length; i++) {
                // Levels with zero votes are skipped and keep whatever width the layout gave them.
                if (i != maxOne && ary[i] > 0) {
                    tempView = findViewById(getResources().getIdentifier("v" + (i + 1) + "_progress", "id", getPackageName()));
                    param = tempView.getLayoutParams();
                    // The bar is scaled against the largest count and kept within 1..50 dp. Example:
                    // v5=200 and v3=100 gives 50*(100/200)=25 dp. A count of 1 against 1000 gives 0
                    // and is raised to 1 dp.
                    int percent = (int)(50 * ((double)ary[i] / (double)ary[maxOne]));
                    if (percent > 50)
                        percent = 50;
                    else if (percent < 1)
                        percent = 1;
                    param.width = util.dpToPx(percent, this);
                    tempView.setLayoutParams(param);
                }
            }
        }
	}

	/**
	 * Updates the action buttons and the version and diff rows from DataStore's download and
	 * install records. onCreate's flow, onActivityResult, onRestart and onResume call it whenever
	 * that state may have changed.
	 */
	void refreshInstallState() {

		// Checks DataStore's current node, not the currentNode field, and does nothing when it is
		// null.
		if (DataStore.getCurrentNode() == null)
			return;

		// --Hide cancel button first
		cancelButton.setVisibility(View.GONE);

		// The open button shows only when DataStore reports the package name as installed.
		if (DataStore.isInstalled(currentNode.getName()) == true)
			openButton.setVisibility(View.VISIBLE);
		else
			openButton.setVisibility(View.GONE);

		if (DataStore.hasDownload(currentNode.getNid()) == true) {
			cancelButton.setVisibility(View.VISIBLE);

			// --Prepare install type
			currentNode.diffInstall = DataStore.getInstallType(currentNode
					.getNid());
			// For a diff install the shown size is replaced by the diff size, written into the
			// node as a string.
			if (currentNode.Install_diff() == true)
				currentNode.setSize(""
						+ currentNode.getDiffSize());
			// The bar shows the stored download percentage whenever a download record exists, even
			// a finished one.
			int perc = DataStore.getDownloadProgress(currentNode.getNid());
			downloadProgress.setVisibility(View.VISIBLE);
			downloadProgress.setProgress(perc);
		}

		// Build.VERSION.SDK is the API level as a string. A device below the node's platform value
		// gets the not-installable label, and none of the branches below run for it.
		if (Integer.parseInt(Build.VERSION.SDK) < currentNode.getPlatform()) {
			primaryButton.setText("غیر قابل نصب");
		} else {
			// --Is downloading
			int perc = DataStore.getDownloadProgress(currentNode.getNid());
			// A download record under 100 percent takes priority over the installed state. The
			// label depends on whether DataStore says it is actively downloading or paused.
			if (DataStore.hasDownload(currentNode.getNid()) == true
					&& perc < 100) {

				if (DataStore.isDownloading(currentNode.getNid()) == true)
					primaryButton.setText("توقف");
				else
					primaryButton.setText(" ادامه دانلود ");

			} else if (DataStore.isInstalled(currentNode.getName()) == true) {
				// An installed package gets the run label. If DataStore reports that the installed
				// copy is older than the node's version code, the update label replaces it.
				primaryButton.setText("اجرا");

				if (DataStore.isUpdatable(currentNode.getName(),
						currentNode.getVersioncode()) == true)
					primaryButton.setText(" به روز آوری ");

			} else {

				// Not installed and not downloading: the installed-version rows are hidden. Free
				// nodes and nodes with a buy value other than 0 get the install label, and priced
				// nodes with buy equal to 0 get the purchase label.
				installedVersionLabel.setVisibility(View.GONE);
				installedVersion.setVisibility(View.GONE);

				if (currentNode.getPrice() == 0)
					primaryButton.setText(" نصب ");
				else if (currentNode.getBuy() == 0)
					primaryButton.setText(" خرید ");
				else
					primaryButton.setText(" نصب ");
			}

			// --Version information
			if (DataStore.isInstalled(currentNode.getName()) == true) {
				// Runs for every supported device with the package installed, including while a
				// download is in progress.
				installedVersionLabel.setVisibility(View.VISIBLE);
				installedVersion.setVisibility(View.VISIBLE);
				String instVersion = DataStore.getInstalledVersion(currentNode
						.getName());
				installedVersion.setText(instVersion);

				// -- DIFF-Install
				if (currentNode.getDiffSize() > 0
						&& (DataStore.getInstalledVersionCode(currentNode
								.getName()) == currentNode
								.getPreviousVersioncode())) {
					// The diff text appears when the node has a positive diff size and the
					// installed version code equals the node's previous version code. Example:
					// installed code 41, previous code 41 and diff size 900000 show the diff row.
					// If no install type was chosen yet, diffInstall becomes 2.
					diffText.setVisibility(View.VISIBLE);
					diffText.setText(" قابلیت آپدیت هوشمند با سایز "
							+ util.formatFileSizeString(""
									+ currentNode.getDiffSize()));

					if (currentNode.Install_isItNotSet() == true) {
						currentNode.diffInstall = 2;
					}
				}
			}

			// --Not installed
			if (currentNode.Install_isItNotSet() == true) {
				// Any node still without an install type after the checks above gets type 0.
				currentNode.diffInstall = 0;
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 0 carries a scan result whose text holds the node link. Request code 1 only
		// refreshes the install state.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// A result whose text has no link prefix is passed on unchanged to the split
				// below.
				String contents = intent.getStringExtra("SCAN_RESULT");
				intent.getStringExtra("SCAN_RESULT_FORMAT");

				String str = "http://www.market.example/app/";
				contents = contents.replace(str, "");
				// The id is the text before the first '/', or the whole text when it has none. The id
				// must be an integer for parseInt.
				contents = contents.split("/")[0];

				// The parsed id is sent to FrontActivity as the "nid" extra. A non-numeric id
				// throws NumberFormatException here.
				Intent I = new Intent(this, FrontActivity.class);
				I.putExtra("nid", Integer.parseInt(contents));
				this.startActivity(I);
			}
		} else if (requestCode == 1) {
			// Re-reads DataStore because the other activity may have changed the install state.
			refreshInstallState();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // ON CREATE
	// ///////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_node);
		// Applies the app font to the whole inflated tree before individual views get their own
		// typefaces below.
		util.applyFontRecursive(this, findViewById(android.R.id.content));
		initHeader();

		// Init parts
		loadingOverlay = findViewById(R.id.loadingOverlay);
		scrollView = (StickyScrollView) findViewById(R.id.scrollView);
		// Moving the scrollbar to the left needs API 11 or newer, so older devices keep the
		// default position.
		if (Build.VERSION.SDK_INT >= 11)
			scrollView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

		mainContent = (LinearLayout) findViewById(R.id.mainContent);
		secondaryContent = (LinearLayout) findViewById(R.id.secondaryContent);
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		primaryButton = (Button) findViewById(R.id.installButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		openButton = (Button) findViewById(R.id.runButton);
		commentButton = (Button) findViewById(R.id.commentButton);

		downloadProgress = (ProgressBar) findViewById(R.id.downloadProgress);

		iconView = (ImageView) findViewById(R.id.title_icon);
		producerName = (TextView) findViewById(R.id.producerName);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitleView);
		// Colors come from Palette as strings that Color.parseColor must accept, or it throws
		// IllegalArgumentException.
		subtitleView.setTextColor(Color.parseColor(Palette.subtitleTextColor));
        subtitleView.setBackgroundColor(Color.parseColor(Palette.subtitleBackgroundColor));
		headerLayout = (RelativeLayout) findViewById(R.id.header_Layout);
		headerLayout.setBackgroundDrawable(Palette.cardBackground
				.getConstantState().newDrawable());
		ratingCountView = (TextView) findViewById(R.id.ratingCount);

		categoryLabel = (TextView) findViewById(R.id.categoryLabel);
		versionLabel = (TextView) findViewById(R.id.versionLabel);
		priceLabel = (TextView) findViewById(R.id.priceLabel);
		featureTags = (TextView) findViewById(R.id.featureTags);

		installedVersionLabel = (TextView) findViewById(R.id.installedVersionLabel);
		downloadLabel = (TextView) findViewById(R.id.downloadLabel);
		diffText = (TextView) findViewById(R.id.diffText);
		sizeLabel = (TextView) findViewById(R.id.sizeLabel);

		categoryView = (TextView) findViewById(R.id.category);

		version = (TextView) findViewById(R.id.version);
		price = (TextView) findViewById(R.id.price);
		installedVersion = (TextView) findViewById(R.id.installedVersion);
		downloadCount = (TextView) findViewById(R.id.downloadCount);
		size = (TextView) findViewById(R.id.size);

		infoValue1 = (TextView) findViewById(R.id.infoValue1);
		infoValue2 = (TextView) findViewById(R.id.infoValue2);
		infoValue3 = (TextView) findViewById(R.id.infoValue3);
		infoValue4 = (TextView) findViewById(R.id.infoValue4);
		infoValue5 = (TextView) findViewById(R.id.infoValue5);
		// The five info values are set to the default typeface after the tree-wide font pass
		// above.
		infoValue1.setTypeface(util.getDefaultTypeface(this));
		infoValue2.setTypeface(util.getDefaultTypeface(this));
		infoValue3.setTypeface(util.getDefaultTypeface(this));
		infoValue4.setTypeface(util.getDefaultTypeface(this));
		infoValue5.setTypeface(util.getDefaultTypeface(this));

		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		ratingContainer = (LinearLayout) findViewById(R.id.ratingContainer);
		screenshotGallery = (Gallery) findViewById(R.id.nodeGallery);
		bookmarkCheck = (CheckedTextView) findViewById(R.id.bookmarkCheck);
		descriptionView = (TextView) findViewById(R.id.descr);
		producerHeader = (TextView) findViewById(R.id.productionHeader);
		sectionTitle = (TextView) findViewById(R.id.section_title);
		changeLogView = (TextView) findViewById(R.id.changeLog);
		producerTel = (TextView) findViewById(R.id.producerTel);
		producerWeb = (TextView) findViewById(R.id.producerWeb);
		permissionsView = (TextView) findViewById(R.id.permissions);
		descriptionToggle = (TextView) findViewById(R.id.descriptionToggle);
		changeLogToggle = (TextView) findViewById(R.id.changeLogToggle);
		permissionsToggle = (TextView) findViewById(R.id.permissionsToggle);
		commentList = (NestedListView) findViewById(R.id.commentList);

		// The toggles show icon glyphs, so they need the icon font.
		descriptionToggle.setTypeface(util.getIonIconFont(this));
		changeLogToggle.setTypeface(util.getIonIconFont(this));
		permissionsToggle.setTypeface(util.getIonIconFont(this));

		descriptionToggle.setTextColor(Color.parseColor(Palette.textColor));
		changeLogToggle.setTextColor(Color.parseColor(Palette.textColor));
		permissionsToggle.setTextColor(Color.parseColor(Palette.textColor));

		optionButton1 = (Button) findViewById(R.id.optionButton1);
		optionButton2 = (Button) findViewById(R.id.optionButton2);
		optionButton3 = (Button) findViewById(R.id.optionButton3);
		optionButton4 = (Button) findViewById(R.id.optionButton4);

		// Each button gets its own background from makeBackground and the Palette colors.
		optionButton1.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
		optionButton1.setTextColor(Color.parseColor(Palette.contentTextColor));
		optionButton2.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
		optionButton2.setTextColor(Color.parseColor(Palette.contentTextColor));
		optionButton3.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
		optionButton3.setTextColor(Color.parseColor(Palette.contentTextColor));
		optionButton4.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
		optionButton4.setTextColor(Color.parseColor(Palette.contentTextColor));
		primaryButton.setBackgroundDrawable(util.makeBackground(Palette.primaryButtonColor));
		primaryButton.setTextColor(Color.parseColor(Palette.primaryButtonTextColor));
		primaryButton.setTypeface(util.getIranSansFont(this));
		cancelButton.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
		cancelButton.setTextColor(Color.parseColor(Palette.contentTextColor));
		cancelButton.setTypeface(util.getIranSansFont(this));
		openButton.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
		openButton.setTextColor(Color.parseColor(Palette.contentTextColor));
		openButton.setTypeface(util.getIranSansFont(this));
		commentButton.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
		commentButton.setTextColor(Color.parseColor(Palette.contentTextColor));
		commentButton.setTypeface(util.getIranSansFont(this));

        // A new drawable from the shared progress drawable, so this bar's level is not shared with
        // another view.
        downloadProgress.setProgressDrawable(Palette.progressDrawable
                    .getConstantState().newDrawable());
        TextView titleLabel = (TextView) findViewById(R.id.title_label);
        titleLabel.setTypeface(util.getIranSansFont(this), Typeface.BOLD);
        titleLabel.setText(Html.fromHtml("<b>توضیحات</b>"));

        TextView commentLabel = (TextView) findViewById(R.id.comment_label);
        commentLabel.setTypeface(util.getIranSansFont(this), Typeface.BOLD);
        commentLabel.setText(Html.fromHtml("<b>نظرات</b>"));
        TextView changeLogLabel = (TextView) findViewById(R.id.changeLogLabel);
        changeLogLabel.setTypeface(util.getIranSansFont(this), Typeface.BOLD);
        changeLogLabel.setText(Html.fromHtml("<b>تغییرات نسخه جدید</b>"));

        TextView permissionLabel = (TextView) findViewById(R.id.permissionLabel);
        permissionLabel.setTypeface(util.getIranSansFont(this), Typeface.BOLD);
        permissionLabel.setText(Html.fromHtml("<b>دسترسی</b>"));

        // -- Prepare typefaces
        producerHeader.setTypeface(util.getIranSansFont(this), Typeface.BOLD);
        producerHeader.setText(Html.fromHtml("<b>تماس با تولید کننده</b>"));

        // -----------------------------------------------------------------------------------------------
        // // Assign Colors
        // -----------------------------------------------------------------------------------------------
        LinearLayout nodeActivityLayout = (LinearLayout) findViewById(R.id.rootLayout);
        // This block sets the background and text colors of the whole page from Palette.
        nodeActivityLayout
                .setBackgroundColor(Color.parseColor(Palette.backgroundColor));

        descriptionToggle.setBackgroundDrawable(util
                .makeBackground(Palette.toggleColor));
        changeLogToggle.setBackgroundDrawable(util
                .makeBackground(Palette.toggleColor));
        permissionsToggle.setBackgroundDrawable(util
                .makeBackground(Palette.toggleColor));
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        RelativeLayout ratingBarContainer = (RelativeLayout) findViewById(R.id.ratingBarContainer);
        titleLayout.setBackgroundDrawable(Palette.titleBackground.getConstantState()
				.newDrawable());
		ratingBarContainer.setBackgroundDrawable(Palette.cardBackground
				.getConstantState().newDrawable());
        versionLabel.setTextColor(Color.parseColor(Palette.labelColor));
        priceLabel.setTextColor(Color.parseColor(Palette.labelColor));
        featureTags.setTextColor(Color.parseColor(Palette.textColor));
        categoryLabel.setTextColor(Color.parseColor(Palette.labelColor));
        installedVersionLabel.setTextColor(Color.parseColor(Palette.labelColor));
        downloadLabel.setTextColor(Color.parseColor(Palette.labelColor));
        diffText.setTextColor(Color.parseColor(Palette.textColor));
        sizeLabel.setTextColor(Color.parseColor(Palette.labelColor));

        version.setTextColor(Color.parseColor(Palette.textColor));
        price.setTextColor(Color.parseColor(Palette.textColor));
        categoryView.setTextColor(Color.parseColor(Palette.textColor));
        installedVersion.setTextColor(Color.parseColor(Palette.textColor));
        downloadCount.setTextColor(Color.parseColor(Palette.textColor));
        size.setTextColor(Color.parseColor(Palette.textColor));

        infoValue1.setTextColor(Color.parseColor(Palette.textColor));
        infoValue2.setTextColor(Color.parseColor(Palette.textColor));
        infoValue3.setTextColor(Color.parseColor(Palette.textColor));
        infoValue4.setTextColor(Color.parseColor(Palette.textColor));
        infoValue5.setTextColor(Color.parseColor(Palette.textColor));

        ratingCountView.setTextColor(Color.parseColor(Palette.labelColor));
        titleLabel.setTextColor(Color.parseColor(Palette.textColor));
        changeLogLabel.setTextColor(Color.parseColor(Palette.textColor));
        commentLabel.setTextColor(Color.parseColor(Palette.textColor));
        permissionLabel.setTextColor(Color.parseColor(Palette.textColor));
        bookmarkCheck.setTextColor(Color.parseColor(Palette.textColor));
        producerHeader.setTextColor(Color.parseColor(Palette.textColor));
        // The web link takes its color from a color resource instead of Palette.
        producerWeb.setTextColor(getResources().getColor(
				R.color.upgradable));
        producerTel.setTextColor(Color.parseColor(Palette.textColor));

        descriptionView.setTextColor(Color.parseColor(Palette.contentTextColor));
        descriptionView.setBackgroundDrawable(Palette.contentBackground
                    .getConstantState().newDrawable());

        changeLogView.setTextColor(Color.parseColor(Palette.contentTextColor));
        changeLogView.setBackgroundDrawable(Palette.contentBackground
                    .getConstantState().newDrawable());

        permissionsView.setTextColor(Color.parseColor(Palette.contentTextColor));
        permissionsView.setBackgroundDrawable(Palette.contentBackground
                    .getConstantState().newDrawable());
        producerWeb.setTypeface(util.getDefaultTypeface(this));
        producerTel.setTypeface(util.getDefaultTypeface(this));

		// ##################################################################
		// OPTION BUTTON ACTION
		// ##################################################################
		expandLayout = (RelativeLayout) findViewById(R.id.expandLayout);
		// expandLayout must be bound before any call to showLoadingOverlay or hideLoadingOverlay,
		// which change its visibility.
		bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);

		// The four option buttons each get their own listener class, built with this activity.
		optionButton1.setOnClickListener(new CommentsOptionListener(this));

		optionButton2.setOnClickListener(new GalleryOptionListener(this));

		optionButton3.setOnClickListener(new MailOptionListener(this));

		optionButton4.setOnClickListener(new ShareOptionListener(this));

		// ##################################################################
		// Get node description
		// ##################################################################
		if (DataStore.getCurrentNode() == null) {
			// Without a current node there is nothing to show, so the activity closes. None of the
			// fields set in the else branch are assigned in that case.
			this.finish();
		} else {

			// Main content is hidden and the loading layout shown while the node loads.
			mainContent.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// currentNode must be assigned before populateViews, which reads it.
			currentNode = DataStore.getCurrentNode();

			producerName.setTextColor(Color.parseColor(Palette.labelColor));
			titleView.setTextColor(Color.parseColor(Palette.titleColor));
			// Shows the title and icon from the data already held, while the full details are
			// still loading.
			populateViews();

			loadState = 0;
			// LoadNodeTask gets this activity and a single empty string as its argument.
			util.executeTask(new LoadNodeTask(this), new String[]{""});
		}

	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // CREATE DIALOG
	// ///////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		// Only dialog id 1, the rating dialog, is built here. Any other id returns null, and
		// Activity.showDialog throws for an id whose dialog is null.
		switch (id) {
		case 1:
			dialog = new Dialog(this, R.style.Theme_Transparent);

			// requestFeature must be called before setContentView, or the window throws.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_rate);
			dialog.setCancelable(true);

            RelativeLayout ratingRoot = (RelativeLayout) dialog.findViewById(R.id.rootLayout);
            ratingRoot.setBackgroundColor(Color.parseColor(Palette.dialogBackgroundColor));

			Button bStore = (Button) dialog.findViewById(R.id.bStore);
			Button bCancelDialog = (Button) dialog
					.findViewById(R.id.bCancelDialog);

			RatingBar rb = (RatingBar) dialog.findViewById(R.id.ratingBar);

			TextView tRatingY = (TextView) dialog.findViewById(R.id.ratingY);
			TextView tRatingN = (TextView) dialog.findViewById(R.id.ratingN);
			tRatingY.setTextColor(Color.parseColor(Palette.dialogTextColor));
			tRatingY.setTypeface(util.getIranSansFont(this));
			tRatingN.setTextColor(Color.parseColor(Palette.dialogTextColor));
			tRatingN.setTypeface(util.getIranSansFont(this));

            bStore.setBackgroundDrawable(util.makeBackground(Palette.primaryButtonColor));
            bStore.setTextColor(Color.parseColor(Palette.primaryButtonTextColor));
            bStore.setTypeface(util.getIranSansFont(this));
            bCancelDialog.setBackgroundDrawable(util
                    .makeBackground(Palette.primaryButtonColor));
            bCancelDialog.setTextColor(Color.parseColor(Palette.primaryButtonTextColor));
			bCancelDialog.setTypeface(util.getIranSansFont(this));

			EditText newReview = (EditText) dialog
					.findViewById(R.id.newReview);
			// The review box is cleared when the dialog is built.
			newReview.setText("");

			// ----------Positive button---------------
			bStore.setOnClickListener(new RatingSubmitListener(this,
					newReview, rb, dialog));

			// ----------Negative button---------------
			bCancelDialog.setOnClickListener(new RatingCancelListener(this,
					dialog));

			break;

		// Unknown ids produce no dialog.
		default:
			dialog = null;
			break;
		}
		return dialog;

	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // ON STOP
	// ///////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onStop() {

		// ------------------------------------------------------------------------------------------------------
		// // Receiver
		// ------------------------------------------------------------------------------------------------------
		try {
			// Both receivers are removed while the activity is stopped, so progress broadcasts
			// sent then are not delivered. Exceptions, such as unregistering a receiver that was
			// never registered, are ignored.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
		} catch (Exception ex) {
		}
		// ------------------------------------------------------------------------------------------------------
		// // Ends receiver
		// ------------------------------------------------------------------------------------------------------

		super.onStop();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // ON RESTART
	// ///////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onRestart() {
		// The receivers are registered again because onStop removed them. The install state is
		// refreshed since downloads may have progressed while the activity was stopped.
		try {

			// ------------------------------------------------------------------------------------------------------
			// // Receiver
			// ------------------------------------------------------------------------------------------------------

			IntentFilter filter = new IntentFilter();
			// The action strings must match the ones registered in fillDetails, or the receivers
			// stop getting broadcasts after a restart.
			filter.addAction("com.torrolin.plazza:callback_progress");
			LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, filter);

			IntentFilter filter2 = new IntentFilter();
			filter2.addAction("com.torrolin.plazza:callback_finished");
			LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter2);

			// ------------------------------------------------------------------------------------------------------
			// // Ends receiver
			// ------------------------------------------------------------------------------------------------------

			refreshInstallState();
		} catch (Exception ex) {
		}

		// super.onRestart runs after the re-registration and refresh. An exception in those steps
		// is caught above, so it is still reached.
		super.onRestart();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // ON RESUME
	// ///////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onResume() {
		// super.onResume runs first, and the install state is refreshed only when needsRefresh has
		// been set to true.
		super.onResume();
		// Refresh app status
		if (needsRefresh == true) {
			refreshInstallState();
		}

	}

}
