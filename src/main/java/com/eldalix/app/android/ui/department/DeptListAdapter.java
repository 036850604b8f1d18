/*
 * Supplies the rows of a department ListView from an ArrayAdapter of DeptListObject items, showing
 * each item either as a single-line text row or as a separator row. getItemViewType picks the kind
 * by passing the item name through the injected util's encode call and comparing the result with
 * the word separator. getView then inflates, recycles and binds a row of that kind. Text rows
 * forward clicks, by position, to the listener given through setOnItemClickListener, which must be
 * set before any row is clicked. setData appends to the current items, so a caller that replaces
 * the list clears the adapter first.
 */
package com.eldalix.app.android.ui.department;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.MaterialListItemSeparatorBinding;
import com.eldalix.app.android.databinding.MaterialListItemSingleLineBinding;
import com.eldalix.app.android.ui.department.model.DeptListObject;
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil;
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.android.qualifiers.ActivityContext;

import java.util.List;

/**
 * Adapter class for displaying list of departments
 */
class DeptListAdapter extends ArrayAdapter<DeptListObject> {

    /**
     * A name that equals this word after encoding, ignoring case, marks its item as a separator
     * row rather than a department.
     */
    private final static String SEPARATOR = "separator";

    /**
     * Stored on each row view as its tag, so a recycled view gets its widgets back without a
     * lookup; only the field matching the row's type is filled.
     */
    private static class ViewHolder {
        TextView department;
        View separator;
    }

    /**
     * View-type ids returned by getItemViewType; TYPE_NUM is their count, 2, and must grow if
     * another type is added.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_NUM = 2;

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final LayoutInflater inflater;
    private final @NonNull
    LucidWorksUtil lucidWorksUtil;
    private OnItemClickListener onItemClickListener;

    /**
     * Passes the single-line layout to the superclass and takes the inflater from the adapter's
     * context, so rows are inflated with the context given at construction.
     */
    DeptListAdapter(@ActivityContext Context context, LucidWorksUtil lucidWorksUtil) {
        super(context, R.layout.material_list_item_single_line);
        this.lucidWorksUtil = lucidWorksUtil;
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public int getItemViewType(int position) {
        DeptListObject deptListObject = getItem(position);
        return SEPARATOR.equalsIgnoreCase(lucidWorksUtil.encodeLucidWorkString(deptListObject.getName())) ? TYPE_SEPARATOR : TYPE_TEXT;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        DeptListObject deptListObject = getItem(position);
        ViewHolder holder;
        // The type decides both which layout a new row gets and whether the text binding below
        // runs.
        int type = getItemViewType(position);

        // Because getViewTypeCount reports two types, the ListView only hands back a recycled view
        // of the same type, so the tag cast below matches the row being bound.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == TYPE_SEPARATOR) {
                // Inflated with a null parent and without attaching, because the ListView attaches
                // the view returned from getView itself.
                MaterialListItemSeparatorBinding binding = DataBindingUtil.inflate(inflater, R.layout.material_list_item_separator, null, false);
                convertView = binding.getRoot();
                holder.separator = convertView;
            }
            else if (type == TYPE_TEXT) {
                MaterialListItemSingleLineBinding binding = DataBindingUtil.inflate(inflater, R.layout.material_list_item_single_line, null, false);
                convertView = binding.getRoot();
                holder.department = binding.text1;
            }
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Separator rows get no text or click handler. Text rows are rebound on every call because
        // a recycled view may have shown another item at another position.
        if (type == TYPE_TEXT) {
            String decodedDepartment = lucidWorksUtil.encodeLucidWorkString(deptListObject.getName());
            holder.department.setText(decodedDepartment);
            // The lambda captures this bind's position, so a recycled row reports the item it
            // shows now.
            holder.department.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
        // Fonts are re-applied to the row on every bind.
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts(parent.getContext());
        Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        featureFlagFonts.defaultFonts(typeface, convertView);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_NUM;
    }

    /**
     * Appends rather than replaces: an adapter holding 3 items given a 2-item list ends with 5,
     * which is why the fragment's observer clears it first.
     */
    public void setData(List<DeptListObject> departments) {
        addAll(departments);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }
}
