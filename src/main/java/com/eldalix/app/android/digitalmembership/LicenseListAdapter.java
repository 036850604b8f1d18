/*
 * Binds a list of license records to RecyclerView rows inflated from license_item, with one row
 * per entry. Data arrives only through setLicenses, which swaps in the new list and redraws every
 * row. Until that call the list is null and the adapter reports no rows.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.vo.LicenseType;

import java.util.List;

public class LicenseListAdapter extends RecyclerView.Adapter<LicenseListAdapter.CustomViewHolder> {

    private List<LicenseType> licenses;

    public void setLicenses(List<LicenseType> licenses) {
        this.licenses = licenses;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.license_item,parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The view held as issuingAgency actually shows the license category. The second view
        // joins agency and number with a hyphen, so agency "A1" and number "77" render as "A1-77".
        holder.issuingAgency.setText(licenses.get(position).getLicenseCategory());
        holder.licenseNumber.setText(licenses.get(position).getIssuingAgency() + "-" + licenses.get(position).getLicenseNumber());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached to a RecyclerView before
        // any data is set.
        if (licenses != null) {
            return licenses.size();
        }
        return 0;
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {

         TextView issuingAgency;
         TextView licenseNumber;

        public CustomViewHolder(View view) {
            super(view);
            issuingAgency = view.findViewById(R.id.license_category);
            licenseNumber = view.findViewById(R.id.license_number);
        }
    }

}
