/*
 * An ArrayAdapter over ShoppingList that shows each list's name, with one layout for the closed
 * spinner and another for the dropdown rows.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;

import java.util.List;

public class ShoppingListSpinnerAdapter extends ArrayAdapter<ShoppingList> {

    public ShoppingListSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ShoppingList> lists) {
        super(context, resource, lists);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses convertView when the spinner passes one, and inflates a new view otherwise.
        View v = convertView;
        if(v == null) {
            // The closed view inflates the layout named dropdown, and getDropDownView inflates the
            // other one. Each looks up its own text id, spinner_name here and spinner_list_name
            // below, so each id must exist in the layout it is paired with.
            v = View.inflate(getContext(), R.layout.view_spinner_shopping_list_dropdown, null);
        }

        ShoppingList list = getItem(position);
        ((TextView)v.findViewById(R.id.spinner_name)).setText(list.getName());
        return v;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if(v == null) {
            v = View.inflate(getContext(), R.layout.view_spinner_shopping_list, null);
        }

        ShoppingList list = getItem(position);
        ((TextView)v.findViewById(R.id.spinner_list_name)).setText(list.getName());
        return v;
    }
}
