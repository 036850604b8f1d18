/*
 * Shows a two-button relocation prompt inside its host activity. The base fragment builds the view
 * holder, which inflates the relocation layout and wires both buttons. The yes button opens the
 * store finder and then closes the host activity, while the no button only closes it.
 */
package com.eldalix.app.android.findastore.relocation;

import android.view.View;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.util.ContextExt;

public class RelocationFragment extends BaseFragment<CostcoViewHolder> {

    /**
     * This method will create the view holder for the fragment this method should return an instance of the view holder.
     *
     * @return A CostcoViewHolder
     */
    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    public static RelocationFragment newInstance() {
        return new RelocationFragment();
    }


    protected class ViewHolder implements CostcoViewHolder {

        @Override
        public void createHolder(View holder) {
            holder.findViewById(R.id.fragment_relocation_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store finder is started before finishing, so it launches from a
                    // still-running activity; both buttons end by leaving the prompt.
                    startActivity(ContextExt.getFindAStoreIntent(getActivity()));
                    getActivity().finish();
                }
            });
            holder.findViewById(R.id.fragment_relocation_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_relocation;
        }
    }
}
