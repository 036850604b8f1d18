package com.eldalix.app.android.deptlist;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldalix.app.android.deptlist.model.DeptListObject;

import java.util.ArrayList;

/**
 * Shows each department's getL() text in the built-in single-line list item.
 */
class DeptListAdapter extends ArrayAdapter<DeptListObject> {

	private static class ViewHolder {
		TextView department;
	}

	DeptListAdapter(Context context, ArrayList<DeptListObject> departments) {
		super(context, android.R.layout.simple_list_item_1, departments);
	}

	@Override
	@NonNull
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		// Get the data item for this position
		DeptListObject department = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder; // view lookup cache stored in tag

		final View result;

		// A fresh row is inflated and its TextView cached in a holder on the tag. A recycled row
		// reuses that holder, so the lookup runs once per row view rather than once per bind.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			viewHolder.department = (TextView) convertView.findViewById(android.R.id.text1);

			result=convertView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			result=convertView;
		}

		viewHolder.department.setText(department.getL());

		// Return the completed view to render on screen
		return result;
	}
}
