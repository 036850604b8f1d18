/*
 * Binds auto-suggested products into RecyclerView rows. Each row shows the decoded label, with
 * every case-insensitive match of the search text colored black, and a product image loaded with
 * Glide. The adapter is built with a plain constructor, so it fetches singleton GeneralPreferences
 * and AppConfigManager through a Hilt entry point on each use. The Lucidworks flag picks both the
 * image source and the URL passed to the callback on a tap. A non-empty pharmacy drug id overrides
 * both, giving a placeholder image and a drug page path.
 */
package com.eldalix.app.android.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;

public class MatchingProductsAdapter extends RecyclerView.Adapter<MatchingProductsAdapter.MatchingProductViewHolder> {

    private final Context context;
    /**
     * Stored by reference. getItemCount treats null as empty, but onBindViewHolder indexes it
     * directly.
     */
    private final ArrayList<AutoSuggestedView> productList;
    private final MatchingProductAdapterCallback matchingProductAdapterCallback;
    /**
     * Must be non-null because onBindViewHolder calls isEmpty on it. An empty value turns
     * highlighting off.
     */
    private final String searchText;

    public MatchingProductsAdapter(@NonNull Context context, ArrayList<AutoSuggestedView> productList, String searchText, MatchingProductAdapterCallback matchingProductAdapterCallback) {
        this.context = context;
        this.productList = productList;
        this.matchingProductAdapterCallback = matchingProductAdapterCallback;
        this.searchText = searchText;
    }

    @Override
    public void onBindViewHolder(@NonNull MatchingProductsAdapter.MatchingProductViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final AutoSuggestedView autoSuggestedView = productList.get(position);
        String searchTextInUTF = StringExt.encodedToUTF8(autoSuggestedView.getLabel());
        final SpannableString spannableString = new SpannableString(searchTextInUTF);
        // Matches are found case-insensitively on the decoded label itself, so their offsets
        // mark the same text that is shown.
        String label = searchTextInUTF;
        String search = this.searchText;
        // Highlight every occurrence of the search text
        if (!search.isEmpty() && SearchHistoryAdapter.indexOfIgnoreCase(label, search, 0) != -1) {
            // Seeding at -1 makes the first search start at 0, and each later one starts one past
            // the previous hit. For the label "Banana" and the search "ana", spans land at 1 and
            // 3.
            int idx = -1;
            while ((idx = SearchHistoryAdapter.indexOfIgnoreCase(label, search, idx + 1)) != -1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), idx, idx + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.mSuggestion.setText(spannableString);
        // The Lucidworks flag is read fresh on each bind. When it is on, the image comes from the
        // item itself; otherwise it comes from its search properties.
        String imagePath = getGeneralPreferences(context).isLucidworksActive() ? autoSuggestedView.getFullImage() : autoSuggestedView.getSearchProperties().getFullImage();
        String pharmacyDrugId = autoSuggestedView.getPharmacyDrugId();
        // A pharmacy item replaces whichever image was chosen above with the configured
        // placeholder. The captured drug id also drives the first branch of the click listener.
        if (!StringExt.isNullOrEmpty(pharmacyDrugId)) {
            imagePath = getAppConfigManager().getPlaceHolderFromLucidWorkSearch();
        }
        Glide.with(context).load(imagePath).into(holder.mProductImage);
        // Paths are tried in this order: the drug page, using the undecoded label as the drug
        // name; then the label.product.id.html path when Lucidworks is on; then the item's base
        // URL. The flag is read again at tap time, so it can differ from the one used for the
        // image.
        holder.mProductItemView.setOnClickListener(v -> {
            if (!StringExt.isNullOrEmpty(pharmacyDrugId)) {
                matchingProductAdapterCallback.onProductClicked("cmpps?drugIdentifierParam=" + pharmacyDrugId + "&drugNameParam=" + autoSuggestedView.getLabel());
            } else {
                if (getGeneralPreferences(context).isLucidworksActive()) {
                    matchingProductAdapterCallback.onProductClicked(autoSuggestedView.getLabel() + ".product." + autoSuggestedView.getId() + ".html");
                } else {
                    matchingProductAdapterCallback.onProductClicked(autoSuggestedView.getBaseUrl());
                }
            }
        });
    }

    @NonNull
    @Override
    public MatchingProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_matching_product, parent, false);
        return new MatchingProductViewHolder(sView);
    }

    /**
     * Lets this plainly constructed adapter pull singleton-scoped dependencies from the
     * application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        GeneralPreferences generalPreferences();

        AppConfigManager appConfigManager();
    }

    private AppConfigManager getAppConfigManager() {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint(context);
        return hiltEntryPoint.appConfigManager();
    }

    private GeneralPreferences getGeneralPreferences(@NonNull Context context) {
        HiltEntryPoint hiltEntryPoint = getHiltEntryPoint(context);
        return hiltEntryPoint.generalPreferences();
    }

    /**
     * Converting to the application context sends the lookup to the application-level component
     * whatever context is passed.
     */
    private MatchingProductsAdapter.HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), MatchingProductsAdapter.HiltEntryPoint.class);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MatchingProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView mProductImage;

        public CardView mProductItemView;
        public TextView mSuggestion;

        public MatchingProductViewHolder(@NonNull View itemView) {
            super(itemView);
            mProductItemView = itemView.findViewById(R.id.cvProductView);
            mSuggestion = itemView.findViewById(R.id.tvProductName);
            mProductImage = itemView.findViewById(R.id.ivProductImage);
        }
    }

    /**
     * Receives either a relative path or a base URL for the tapped product. The adapter does no
     * navigation itself.
     */
    public interface MatchingProductAdapterCallback {
        void onProductClicked(String url);
    }
}
