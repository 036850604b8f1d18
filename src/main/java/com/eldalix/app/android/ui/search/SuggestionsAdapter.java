/*
 * RecyclerView adapter that shows search suggestions as rows. Each bound row shows the decoded
 * label with every occurrence of the search text in bold, followed by the category when there is
 * one. Taps on the row or its arrow pass the decoded label and the isChdOrFsa value to the
 * callback supplied at construction, and the row count is capped at four when the
 * matching-products-title setting is on.
 */
package com.eldalix.app.android.ui.search;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.ViewExtKt;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import java.util.ArrayList;

public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionsViewHolder>{

    private final ArrayList<AutoSuggestedView> suggestionList;
    private final SuggestionAdapterCallback suggestionAdapterCallback;
    private final String searchText;
    private final Boolean isMatchingProductsTitleEnabled;
    private final Typeface typeface;

    @NonNull
    @Override
    public SuggestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_suggestion, parent, false);
        // Fonts are applied once per created row view, not on each bind.
        new FeatureFlagFonts().defaultFonts(typeface, v.getRootView());
        return new SuggestionsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionsViewHolder holder, final int position) {
        final AutoSuggestedView autoSuggestedView = suggestionList.get(position);
        // The label is decoded first, and this decoded text is what gets shown, bolded and handed
        // to both callbacks.
        String stringFromEncodedText = StringExt.encodedToUTF8(autoSuggestedView.getLabel());
        SpannableString spannableString = new SpannableString(stringFromEncodedText);
        // Characters are compared case-insensitively one by one on the decoded text itself, so
        // match offsets line up with the text shown.
        //Bold input text
        if (!searchText.isEmpty() && SearchHistoryAdapter.indexOfIgnoreCase(stringFromEncodedText, searchText, 0) != -1) {
            int fromIndex = -1;
            while((fromIndex = SearchHistoryAdapter.indexOfIgnoreCase(stringFromEncodedText, searchText, fromIndex)) != -1 ) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), fromIndex,
                        fromIndex + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts one character after this match's start rather than after
                // its end, so a match overlapping the previous one can also be bolded.
                fromIndex++;
            }
        }

        //Append the suggestion's category, if any
        final Spannable matchingCategory = (autoSuggestedView.getCategory() != null) ? new SpannableStringBuilder(spannableString)
                .append(" ")
                .append(autoSuggestedView.getCategory()) : spannableString;
        holder.mSuggestion.setText(matchingCategory);

        holder.itemView.setOnClickListener(v -> suggestionAdapterCallback.onSuggestionClicked(autoSuggestedView, stringFromEncodedText, autoSuggestedView.isChdOrFsa()));
        // Marks the row as a button for accessibility services, since the whole row is clickable.
        ViewExtKt.setAccessibilityClass(holder.itemView, Button.class);
        holder.mArrowInsert.setOnClickListener(v -> suggestionAdapterCallback.onSuggestionArrowClicked(stringFromEncodedText, autoSuggestedView.isChdOrFsa()));
        // The arrow's description is formatted from a string resource, with the decoded label as
        // its argument.
        holder.mArrowInsert.setContentDescription(holder.itemView.getContext().getString(R.string.SearchView_ToSearchButtonDescription, stringFromEncodedText));
    }

    @Override
    public int getItemCount() {
        if(suggestionList != null){
            int arraySize = suggestionList.size();
            if(isMatchingProductsTitleEnabled){ // at most 4 suggestions while matching products title is enabled
                arraySize = Math.min(arraySize, 4);
            }
            return arraySize;
        } else {
            return 0;
        }
    }

    public SuggestionsAdapter(ArrayList<AutoSuggestedView> suggestionList, String searchText, SuggestionAdapterCallback suggestionAdapterCallback, Boolean isMatchingProductsTitleEnabled, Typeface typeface) {
        this.suggestionList = suggestionList;
        this.suggestionAdapterCallback = suggestionAdapterCallback;
        this.searchText = searchText;
        this.isMatchingProductsTitleEnabled = isMatchingProductsTitleEnabled;
        this.typeface = typeface;
    }

    /**
     * Caches the label view and the arrow view of one row, so binding does not search the layout
     * again.
     */
    public class SuggestionsViewHolder extends RecyclerView.ViewHolder {
        public TextView mSuggestion;
        public View  mArrowInsert;

        public SuggestionsViewHolder(@NonNull View itemView) {
            super(itemView);
            mSuggestion = itemView.findViewById(R.id.tvSuggestion);
            mArrowInsert = itemView.findViewById(R.id.search_suggestion_arrow_insert);
        }
    }

    public interface SuggestionAdapterCallback {
        /**
         * Called when user click suggestion item
         * @param autoSuggestedView the clicked suggestion
         * @param stringFromEncodedText title from encoded text
         * @param isChdOrFsa the suggestion's isChdOrFsa value
         */
        void onSuggestionClicked(AutoSuggestedView autoSuggestedView, String stringFromEncodedText, boolean isChdOrFsa);
        /**
         * Called when the row's arrow is tapped; it receives the decoded label and isChdOrFsa, but
         * not the suggestion object.
         */
        void onSuggestionArrowClicked(String titleFromEncodedText, boolean isChdOrFsa);
    }
}
