package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;

import java.util.List;

/**
 * The spinner of ShoppingListNavigationPanel (the older tree's shoppinglist/ShoppingListSpinnerAdapter on the live
 * model). With native coupons the closed spinner shows the selected list's name (setListName), else the row's own
 * list; the rows use the design token's typeface.
 */
public class ShoppingListSpinnerAdapter extends ArrayAdapter<ShoppingList> {

    private final boolean isNativeCouponEnabled;
    private final Typeface typeface;
    private String listName;

    public ShoppingListSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ShoppingList> lists,
                                      boolean isNativeCouponEnabled, String listName, Typeface typeface) {
        super(context, resource, lists);
        this.isNativeCouponEnabled = isNativeCouponEnabled;
        this.listName = listName;
        this.typeface = typeface;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused when given. Otherwise a new view is inflated without a parent.
        View v = convertView;
        if (v == null) {
            v = View.inflate(getContext(), R.layout.view_spinner_shopping_list_dropdown, null);
        }

        ShoppingList list = getItem(position);
        TextView name = v.findViewById(R.id.spinner_name);
        name.setText(isNativeCouponEnabled && listName != null ? listName : list.getName());
        if (typeface != null) {
            name.setTypeface(typeface);
        }
        return v;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = View.inflate(getContext(), R.layout.view_spinner_shopping_list, null);
        }

        ShoppingList list = getItem(position);
        TextView name = v.findViewById(R.id.spinner_list_name);
        name.setText(list.getName());
        if (typeface != null) {
            name.setTypeface(typeface);
        }
        return v;
    }
}
