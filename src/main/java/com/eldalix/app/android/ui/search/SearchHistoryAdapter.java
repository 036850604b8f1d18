/*
 * Shows saved search terms in a RecyclerView list and bolds case-insensitive occurrences of the
 * current query inside each term. Rows are inflated with the given typeface. Each bind then sets
 * the styled text, the accessibility descriptions and three click handlers that forward the term
 * to the caller's SearchHistoryAdapterCallback. The list passed in is kept by reference, so
 * removeItem changes the caller's list too and then tells the RecyclerView which row went away.
 */
package com.eldalix.app.android.ui.search;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.search.model.SearchHistory;
import com.eldalix.app.android.util.ViewExtKt;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    /**
     * Held by reference and never copied. removeItem mutates it, and a null list yields zero rows.
     */
    private final List<SearchHistory> searchHistoryList;
    private final SearchHistoryAdapterCallback searchHistoryAdapterCallback;
    /**
     * The query used for highlighting, fixed for the adapter's lifetime. An empty string turns
     * highlighting off.
     */
    private final String searchText;
    private final Typeface typeFace;

    /**
     * SearchHistoryAdapter constructor
     *
     * @param searchHistoryList List of search history item
     */
    public SearchHistoryAdapter(final List<SearchHistory> searchHistoryList, final String searchText, final SearchHistoryAdapterCallback searchHistoryAdapterCallback, final Typeface typeFace) {
        this.searchHistoryList = searchHistoryList;
        this.searchHistoryAdapterCallback = searchHistoryAdapterCallback;
        this.searchText = searchText;
        this.typeFace = typeFace;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView has no position to bind against it.
        if (this.searchHistoryList != null) {
            return searchHistoryList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself. The
        // typeface is handed to FeatureFlagFonts here, so this runs once per created row and not
        // on every bind.
        final View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_history, parent, false);
        new FeatureFlagFonts().defaultFonts(typeFace, rootView.getRootView());
        return new SearchHistoryViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder viewHolder, final int position) {
        // Guards get(position) against a null or empty list.
        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {
            final SearchHistory searchHistory = searchHistoryList.get(position);
            SpannableString highlightedText = new SpannableString(searchHistory.getText());

            // Highlighting is skipped for an empty query, where an empty match would be found at
            // every index.
            if (!searchText.equals("")) {//bold
                // Characters are compared case-insensitively one by one on the original text, so
                // match indices line up with the displayed text.
                String historyText = searchHistory.getText();
                String query = searchText;

                if (indexOfIgnoreCase(historyText, query, 0) != -1) {
                    int i = -1;

                    // Each found index gets a bold span as long as the query, and the next search
                    // starts two characters past that index. Example: history "Apple apple", query
                    // "APP". The match at 0 bolds 0 to 3 and i becomes 1. The search from 2 finds
                    // 6 and bolds 6 to 9. The search from 8 finds nothing, so the loop ends.
                    while ((i = indexOfIgnoreCase(historyText, query, i + 1)) != -1) {
                        highlightedText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), i, i + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i++;
                    }
                }
            }

            viewHolder.mSuggestion.setText(highlightedText);
            // A row tap passes both the text and the base URL, while the arrow passes only the
            // text.
            viewHolder.itemView.setOnClickListener(v -> searchHistoryAdapterCallback.onTermClicked(searchHistory.getText(),searchHistory.getBaseURL()));
            ViewExtKt.setAccessibilityClass(viewHolder.itemView, Button.class);
            viewHolder.mToSearch.setOnClickListener(v -> searchHistoryAdapterCallback.onHistoryArrowClicked(searchHistory.getText()));
            // highlightedText is passed as a format argument, so the description gets its plain text and not the
            // bold spans.
            viewHolder.mToSearch.setContentDescription(viewHolder.itemView.getContext().getString(R.string.SearchView_ToSearchButtonDescription, highlightedText));
            // The position is read at click time with getAdapterPosition rather than captured at
            // bind, so it accounts for rows already removed above. The SearchHistory object itself
            // is captured at bind.
            viewHolder.mDelete.setOnClickListener(v -> searchHistoryAdapterCallback.onHistoryDeleteClicked(viewHolder.getAdapterPosition(), searchHistory));
            viewHolder.mDelete.setContentDescription(viewHolder.itemView.getContext().getString(R.string.SearchView_DeleteButtonDescription, highlightedText));
        } else {
            // With no data, only the arrow is hidden; the other views keep whatever state they
            // had.
            viewHolder.mToSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Scans from max(from, 0) and stops once fewer characters remain than the search length, then
     * returns -1. Example: text "Milk", search "IL", from 0. Index 0 compares "Mi" and fails;
     * index 1 compares "il" and matches, so 1 is returned. Static, so it uses no adapter state.
     */
    static int indexOfIgnoreCase(final String text, final String search, final int from) {
        for (int i = Math.max(from, 0); i + search.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, search, 0, search.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Remove item
     * @param position Position where item available in list.
     */
    public void removeItem(final int position) {
        // Precondition: position must be valid in the shared list, or List.remove throws. The
        // notify call comes after the removal so RecyclerView sees the list already shrunk.
        searchHistoryList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * SearchHistoryViewHolder
     *
     * Holds search history item view
     */
    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor, so each bind reuses these references instead of
         * searching the view tree.
         */
        public TextView mSuggestion;
        public View mToSearch, mDelete;

        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mSuggestion = itemView.findViewById(R.id.tvHistory);
            this.mToSearch = itemView.findViewById(R.id.toSearch);
            this.mDelete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * SearchHistoryAdapterCallback
     *
     * Callback interface to search history adapter users
     */
    public interface SearchHistoryAdapterCallback {
        /**
         * Implemented by the adapter's owner. Each method is called from a click on a bound row.
         */
        void onTermClicked(final String text, final String baseUrl);
        void onHistoryArrowClicked(final String text);
        void onHistoryDeleteClicked(final int position, final SearchHistory searchHistory);
    }
}
