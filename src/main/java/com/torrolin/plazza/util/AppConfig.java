/*
 * Holds app-wide static settings: the server URLs, helpers that build media URLs from a file name,
 * a debug switch, a counter for the empty-image drawable, and fixed category tables. The static
 * initializer fills five insertion-ordered maps once, when the class is first initialized, so
 * every reader sees them already populated. Two maps describe the main and account menus. Every
 * product category goes into allCategories1, and its group value decides whether it also goes into
 * typedCategories1 or listCategories1. All fields are public and static, so any class can change
 * the URLs or the map contents, and every other reader sees the change.
 */
package com.torrolin.plazza.util;

import android.util.Log;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Category;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppConfig
{
	/**
	 * Ends with a slash, so getImageUrl appends relative paths such as banners/ to it directly.
	 * Reassigning it at runtime changes every banner and promo URL built afterwards.
	 */
	public static String baseUrl = "http://www.appmarket.example/";
	public static String fallbackBaseUrl = "http://203.0.113.10/";
	/**
	 * Has no trailing slash, which is why each imageCacheUrl branch in getImageUrl starts its path
	 * with a slash; adding one here would produce a double slash.
	 */
	public static String imageCacheUrl = "http://www.appmarket.example/sites/default/files/imagecache";
	/**
	 * When true, nextEmptyImageRes logs the counter value at error level before advancing it.
	 */
	public static boolean debugLogging = false;
	public static int unusedIndex = 0;
	public static String appVersion = "7";

	/**
	 * Builds the thumbnail URL on the video data host by removing every literal ".mp4" occurrence
	 * in src, not only a trailing one, and then appending ".png". For example, "clip.mp4" gives
	 * .../video/clip.png. A null src throws NullPointerException at the replace call.
	 */
	public static String getVideoThumbUrl(String src)
	{
		return "http://data.appmarket.example/video/" + src.replace(".mp4","") + ".png";
	}

	/**
	 * Picks the folder from the type code: 0 and 1 give the two thumbnail folders under
	 * imageCacheUrl, 5 and 6 give banners and promos under baseUrl, and 2 or any other code gives
	 * node_actual. src is concatenated unchanged, so a null src becomes the text null in the path
	 * instead of failing.
	 */
	public static String getImageUrl(String src,int type)
	{
		// This check stands apart from the else-if chain below, but because it returns, only one
		// branch ever produces the result.
		if (type == 0 )
		{
			return imageCacheUrl.concat("/ico_thumb/" + src);
		}
		if (type == 1 )
		{
			return imageCacheUrl.concat("/node_thumb/" + src);
		}
		else if (type==5)
		{
			return baseUrl.concat("banners/" + src);
		}
		else if ( type == 6 )
		{
			// Adds the p_ prefix and the .png extension around src, so src must be a bare
			// identifier: src "12" gives baseUrl + "promos/p_12.png".
			return baseUrl.concat("promos/p_" + src + ".png");
		}
		else if ( type == 2 )
		{
			return imageCacheUrl.concat("/node_actual/" + src);
		}

		// Reached for every code not handled above, such as 3, 4 or -1, giving the same
		// node_actual path as type 2 rather than an error.
		return imageCacheUrl.concat("/node_actual/" + src);
	}

	/**
	 * Uses the same host and folder as getVideoThumbUrl but keeps src as given, extension
	 * included. So "clip.mp4" gives .../video/clip.mp4, and its thumbnail is .../video/clip.png.
	 */
	public static String getVideoUrl(String src )
	{
		return "http://data.appmarket.example/video/" + src;
	}

	/**
	 * Shared counter that nextEmptyImageRes reads and advances; if it starts within 0..3 it stays
	 * there, since the method wraps only values above 3.
	 */
	public static int emptyImageIndex = 0;
	/**
	 * Every call goes through the switch's single default branch. The counter advances 0, 1, 2, 3
	 * and wraps back to 0 on the next call, while the returned drawable is R.drawable.noimg1
	 * whatever the counter holds.
	 */
	public static int nextEmptyImageRes()
	{
		if ( AppConfig.debugLogging )
		{
			Log.e("getEmptyImage","" + emptyImageIndex);
		}
		switch ( emptyImageIndex )
		{
			default:
				emptyImageIndex++;
				// The test runs after the increment, so 3 becomes 4 and is reset to 0 in the same
				// call.
				if ( emptyImageIndex > 3 )
					emptyImageIndex = 0;
				return R.drawable.noimg1;
		}
	}

	/**
	 * LinkedHashMap keeps insertion order, so iterating yields entries in the order the static
	 * block adds them, not sorted by id. A put with an id already present replaces the value but
	 * keeps its original position. Being final fixes only the reference; entries can still be
	 * added or removed.
	 */
	public static final Map<Integer,Category> allCategories1 = new LinkedHashMap<Integer, Category>();
	/**
	 * Holds only the entries whose group value is 0, as the same objects stored in allCategories1.
	 */
	public static final Map<Integer,Category> typedCategories1 = new LinkedHashMap<Integer, Category>();
	/**
	 * Holds only the entries whose group value is 20, again the same objects as in allCategories1.
	 */
	public static final Map<Integer,Category> listCategories1 = new LinkedHashMap<Integer, Category>();
	/**
	 * Keyed 1 to 8. Here the category field carries a string resource id for the label rather than
	 * a group value.
	 */
	public static final Map<Integer,Category> mainMenuCategories = new LinkedHashMap<Integer, Category>();
	/**
	 * Built like mainMenuCategories, with a string resource in category and a glyph in iconTxt,
	 * keyed 1 to 7 in insertion order.
	 */
	public static final Map<Integer,Category> accountMenuCategories = new LinkedHashMap<Integer, Category>();

	/**
	 * Runs once at class initialization, after the field initializers above, so the maps already
	 * exist when filled and are full before any caller can read them.
	 */
	static
	{
		new Category();

		// Define main menu
		Category category = new Category();
		// The map key comes from getId(), so setId must run before put; otherwise the entry would
		// be filed under the id a new Category holds by default.
		category.setId( 1 );
		// In menu entries, category holds the label's string resource id. Product entries below
		// use the same field for a group value and set their label through setText instead.
		category.category = R.string.MainActivity;
		// Icon given as a single Unicode escape rather than a drawable; what it draws depends on
		// the font the view renders it with.
		category.iconTxt = "\uF447";
		mainMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 2 );
		category.category = R.string.UpdateActivity;
		category.iconTxt = "\uF49D";
		mainMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 3 );
		category.category = R.string.MyAppActivity;
		category.iconTxt = "\uF440";
		mainMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 4 );
		category.category = R.string.DownloadActivity;
		category.iconTxt = "\uF41F";
		mainMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 5 );
		category.category = R.string.PrefActivity;
		category.iconTxt = "\uF4A7";
		mainMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 6 );
		category.category = R.string.AboutActivity;
		category.iconTxt = "\uF445";
		mainMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 7 );
		category.category = R.string.SupportActivity;
		category.iconTxt = "\uF417";
		mainMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 8 );
		category.category = R.string.Plazza;
		category.iconTxt = "\uF41E";
		mainMenuCategories.put(category.getId(), category);

		// Define account menu
		category = new Category();
		// Ids restart at 1 here, so the same number names a main-menu entry, an account-menu entry
		// and, further down, a product category. A lookup is only meaningful against the map the
		// id came from.
		category.setId( 1 );
		category.category = R.string.Bought;
		category.iconTxt = "\uF3F7";
		accountMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 2 );
		category.category = R.string.Bookmarked;
		category.iconTxt = "\uF48C";
		accountMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 3 );
		category.category = R.string.Vip;
		category.iconTxt = "\uF4B3";
		accountMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 4 );
		category.category = R.string.Backup;
		category.iconTxt = "\uF434";
		accountMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 5 );
		category.category = R.string.PasswordChange;
		category.iconTxt = "\uF3D9";
		accountMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 6 );
		category.category = R.string.Charge;
		category.iconTxt = "\uF4AF";
		accountMenuCategories.put(category.getId(), category);

		category = new Category();
		category.setId( 7 );
		category.category = R.string.Exit;
		category.iconTxt = "\uF4C8";
		accountMenuCategories.put(category.getId(), category);

		// Define product categories; each one is shared between the full map and its group map
		category = new Category();
		// Entries with group value 0 go into allCategories1 and typedCategories1. Their ids are
		// written out of numeric order, and this written order is the order both maps iterate in.
		category.setId( 37 );
		category.setText( R.string.c37 );
		category.category = 0;
		// setType receives a drawable resource that matches the text resource, c37 for both.
		category.setType( R.drawable.c37 );
		allCategories1.put(category.getId(), category);
		// Removing an entry from one map leaves it in the other, so code that prunes categories
		// must update both maps.
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 38 );
		category.setText( R.string.c38 );
		category.category = 0;
		category.setType( R.drawable.c38 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 30 );
		category.setText( R.string.c30 );
		category.category = 0;
		category.setType( R.drawable.c30 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 39 );
		category.setText( R.string.c39 );
		category.category = 0;
		category.setType( R.drawable.c39 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 31 );
		category.setText( R.string.c31 );
		category.category = 0;
		category.setType( R.drawable.c31 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 40 );
		category.setText( R.string.c40 );
		category.category = 0;
		category.setType( R.drawable.c40 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 41 );
		category.setText( R.string.c41 );
		category.category = 0;
		category.setType( R.drawable.c41 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 42 );
		category.setText( R.string.c42 );
		category.category = 0;
		category.setType( R.drawable.c42 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 44 );
		category.setText( R.string.c44 );
		category.category = 0;
		category.setType( R.drawable.c44 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 33 );
		category.setText( R.string.c33 );
		category.category = 0;
		category.setType( R.drawable.c33 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);
		category.category = 0;

		category = new Category();
		category.setId( 45 );
		category.setText( R.string.c45 );
		category.category = 0;
		category.setType( R.drawable.c45 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 46 );
		category.setText( R.string.c46 );
		category.category = 0;
		category.setType( R.drawable.c46 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 48 );
		category.setText( R.string.c48 );
		category.category = 0;
		category.setType( R.drawable.c48 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 36 );
		category.setText( R.string.c36 );
		category.category = 0;
		category.setType( R.drawable.c36 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 29 );
		category.setText( R.string.c29 );
		category.category = 0;
		category.setType( R.drawable.c29 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 32 );
		category.setText( R.string.c32 );
		category.category = 0;
		category.setType( R.drawable.c32 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 43 );
		category.setText( R.string.c43 );
		category.category = 0;
		category.setType( R.drawable.c43 );
		allCategories1.put(category.getId(), category);
		typedCategories1.put(category.getId(), category);

		// From here on, group value 20 marks entries that go into listCategories1 instead of
		// typedCategories1. Each new product category must go into exactly one group map to keep
		// that split.
		category = new Category();
		category.setId( 9 );
		category.setText( R.string.c9 );
		category.category = 20;
		category.setType( R.drawable.c9 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 58 );
		category.setText( R.string.c58 );
		category.category = 20;
		category.setType( R.drawable.c58 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 3 );
		category.setText( R.string.c3 );
		category.category = 20;
		category.setType( R.drawable.c3 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 26 );
		category.setText( R.string.c26 );
		category.category = 20;
		category.setType( R.drawable.c26 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 20 );
		category.setText( R.string.c20 );
		category.category = 20;
		category.setType( R.drawable.c20 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 6 );
		category.setText( R.string.c6 );
		category.category = 20;
		category.setType( R.drawable.c6 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 8 );
		category.setText( R.string.c8 );
		category.category = 20;
		category.setType( R.drawable.c8 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 4 );
		category.setText( R.string.c4 );
		category.category = 20;
		category.setType( R.drawable.c4 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 52 );
		category.setText( R.string.c52 );
		category.category = 20;
		category.setType( R.drawable.c52 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 25 );
		category.setText( R.string.c25 );
		category.category = 20;
		category.setType( R.drawable.c25 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 22 );
		category.setText( R.string.c22 );
		category.category = 20;
		category.setType( R.drawable.c22 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 59 );
		category.setText( R.string.c59 );
		category.category = 20;
		category.setType( R.drawable.c59 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 7 );
		category.setText( R.string.c7 );
		category.category = 20;
		category.setType( R.drawable.c7 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 54 );
		category.setText( R.string.c54 );
		category.category = 20;
		category.setType( R.drawable.c54 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 56 );
		category.setText( R.string.c56 );
		category.category = 20;
		category.setType( R.drawable.c56 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 57 );
		category.setText( R.string.c57 );
		category.category = 20;
		category.setType( R.drawable.c57 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 55 );
		category.setText( R.string.c55 );
		category.category = 20;
		category.setType( R.drawable.c55 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 2 );
		category.setText( R.string.c2 );
		category.category = 20;
		category.setType( R.drawable.c2 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 11 );
		category.setText( R.string.c11 );
		category.category = 20;
		category.setType( R.drawable.c11 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 17 );
		category.setText( R.string.c17 );
		category.category = 20;
		category.setType( R.drawable.c17 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 19 );
		category.setText( R.string.c19 );
		category.category = 20;
		category.setType( R.drawable.c19 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 18 );
		category.setText( R.string.c18 );
		category.category = 20;
		category.setType( R.drawable.c18 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 16 );
		category.setText( R.string.c16 );
		category.category = 20;
		category.setType( R.drawable.c16 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 60 );
		category.setText( R.string.c60 );
		category.category = 20;
		category.setType( R.drawable.c60 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 13 );
		category.setText( R.string.c13 );
		category.category = 20;
		category.setType( R.drawable.c13 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 61 );
		category.setText( R.string.c61 );
		category.category = 20;
		category.setType( R.drawable.c61 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 15 );
		category.setText( R.string.c15 );
		category.category = 20;
		category.setType( R.drawable.c15 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 51 );
		category.setText( R.string.c51 );
		category.category = 20;
		category.setType( R.drawable.c51 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 14 );
		category.setText( R.string.c14 );
		category.category = 20;
		category.setType( R.drawable.c14 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 10 );
		category.setText( R.string.c10 );
		category.category = 20;
		category.setType( R.drawable.c10 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 5 );
		category.setText( R.string.c5 );
		category.category = 20;
		category.setType( R.drawable.c5 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 50 );
		category.setText( R.string.c50 );
		category.category = 20;
		category.setType( R.drawable.c50 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 23 );
		category.setText( R.string.c23 );
		category.category = 20;
		category.setType( R.drawable.c23 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 1 );
		category.setText( R.string.c1 );
		category.category = 20;
		category.setType( R.drawable.c1 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 12 );
		category.setText( R.string.c12 );
		category.category = 20;
		category.setType( R.drawable.c12 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 21 );
		category.setText( R.string.c21 );
		category.category = 20;
		category.setType( R.drawable.c21 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 53 );
		category.setText( R.string.c53 );
		category.category = 20;
		category.setType( R.drawable.c53 );
		allCategories1.put(category.getId(), category);
		listCategories1.put(category.getId(), category);

		// Group 48 entries carry a glyph in iconTxt instead of a drawable through setType. They
		// are put only into allCategories1, so they never appear when iterating typedCategories1
		// or listCategories1.
		category = new Category();
		category.setId( 99 );
		category.setText( R.string.c99 );
		// Ids 99 and 98 use the same glyph, so glyphs are not unique per entry.
		category.iconTxt = "\uE328";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 98 );
		category.setText( R.string.c98 );
		category.iconTxt = "\uE328";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 100 );
		category.setText( R.string.c100 );
		category.iconTxt = "\uE333";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 101 );
		category.setText( R.string.c101 );
		category.iconTxt = "\uE366";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 102 );
		category.setText( R.string.c102 );
		category.iconTxt = "\uE080";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 103 );
		category.setText( R.string.c103 );
		category.iconTxt = "\uE283";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		// Ids in this group are not contiguous: 1000, 990 and 10000 sit between 103 and 104, and
		// insertion order keeps them there when iterating.
		category = new Category();
		category.setId( 1000 );
		category.setText( R.string.c1000 );
		category.iconTxt = "\uE283";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 990 );
		// Takes its label from R.string.Bought, the same string resource as account menu id 1,
		// rather than a cNN resource.
		category.setText( R.string.Bought );
		category.iconTxt = "\uE283";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 10000 );
		category.setText( R.string.c10000 );
		category.iconTxt = "\uE055";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 104 );
		category.setText( R.string.c104 );
		category.iconTxt = "\uE411";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 105 );
		category.setText( R.string.c105 );
		category.iconTxt = "\uE361";
		category.category = 48;
		allCategories1.put(category.getId(), category);

		category = new Category();
		category.setId( 106 );
		category.setText( R.string.c106 );
		category.iconTxt = "\uE361";
		category.category = 48;
		// As the last put, id 106 is the final item yielded when iterating allCategories1; it
		// shares its glyph with id 105.
		allCategories1.put(category.getId(), category);
	}

}
