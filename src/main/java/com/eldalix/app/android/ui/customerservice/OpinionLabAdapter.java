package com.eldalix.app.android.ui.customerservice;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customerservice.model.FeedbackLink;

import java.util.List;

/**
 * OpinionLabFragment's list of feedback links (written from its calls): one row a link showing its title in the
 * given typeface; a tap on a row hands its link to the listener.
 */
public class OpinionLabAdapter extends BaseAdapter {

    public interface OpinionLabListener {
        void onItemClickListener(FeedbackLink feedbackLink);
    }

    private final List<FeedbackLink> feedbackLinks;
    private final Typeface typeface;
    private OpinionLabListener listener;

    public OpinionLabAdapter(List<FeedbackLink> feedbackLinks, Typeface typeface) {
        this.feedbackLinks = feedbackLinks;
        this.typeface = typeface;
    }

    public void setListener(OpinionLabListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return feedbackLinks.size();
    }

    @Override
    public FeedbackLink getItem(int position) {
        return feedbackLinks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_opinion_lab, parent, false);
        }
        FeedbackLink feedbackLink = getItem(position);
        TextView title = view.findViewById(R.id.listItem_opinionLab_title);
        title.setText(feedbackLink.getTitle());
        if (typeface != null) {
            title.setTypeface(typeface);
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickListener(feedbackLink);
            }
        });
        return view;
    }
}
