/*
 * Recent-search provider that stores each inserted query both through SugDataSource and in the
 * framework's own table, but answers lookups only from SugDataSource. The authority passed to
 * setupSuggestions must match the one the provider is declared with.
 */
package com.torrolin.plazza;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.torrolin.db.SugDataSource;
import com.torrolin.plazza.util.AppConfig;

public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {

	public RecentSuggestionsProvider() {
		setupSuggestions("com.torrolin.plazza.RecentSuggestionsProvider", DATABASE_MODE_QUERIES);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// A new SugDataSource is built on every call.
		SugDataSource dataSource = new SugDataSource(getContext());
		dataSource.create((String) values.get("query"));
		return super.insert(uri, values);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SugDataSource dataSource = new SugDataSource(getContext());
		String query = uri.getLastPathSegment();
		if (AppConfig.debugLogging)
			Log.e("Recents", "query" + uri.toString());

		// When the last segment is the suggest path itself, nothing has been typed, so defaults
		// are returned. Otherwise that segment is the typed text.
		if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(query)) {
			return dataSource.getDefaultSuggestions();
		} else {
			return dataSource.getSuggestions(query);
		}
	}
}
