package com.taltelio.legend;

import android.content.SearchRecentSuggestionsProvider;

/**
 * The recent accounts of the sign-in screen (LoginActivity stores and lists them through
 * SearchRecentSuggestions under this authority, two lines each).
 */
public class MainSuggestionProvider extends SearchRecentSuggestionsProvider {
    public static final String AUTHORITY = "com.taltelio.legend.MainSuggestionProvider";

    public MainSuggestionProvider() {
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES);
    }
}
