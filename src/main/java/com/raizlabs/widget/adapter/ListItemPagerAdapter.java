/*
 * A PagerAdapter whose pages are views built by createView, each page view also serving as its own
 * page key. instantiateItem adds the view to the container and tags it and its click target with
 * the position, so one shared listener can report the tapped page to an optional
 * OnItemClickListener. Subclasses supply pages by overriding createView and may pick a child click
 * target through getOnItemClickView.
 */
package com.raizlabs.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.eldalix.app.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter that maps item type to newly constructed views.
 */
public class ListItemPagerAdapter<ListItemType> extends PagerAdapter {

    /**
     * May be null after setData(null); getCount then reports zero pages.
     */
    protected List<ListItemType> mObjects;

    public ListItemPagerAdapter() {
        mObjects = new ArrayList<ListItemType>();
    }

    public ListItemPagerAdapter(List<ListItemType> objects) {
        setData(objects);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity matches a page to
        // its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(container.getContext(), position);
        if (view == null) {
            // The default createView returns null, so without an override every page falls through
            // to the base PagerAdapter method.
            return super.instantiateItem(container, position);
        } else {
            container.addView(view);

            // add internal item Click listener no matter what
            // If user registers an onItemClickListener, it will be handled
            // and passed to the hierarchy via the InternalOnClickListener.
            view.setTag(R.id.com_raizlabs_superPagerAdapterTag, position);
            // The shared listener is attached to this click target and reads the position from its
            // tag, so the tag must be set here too.
            View itemClickView = getOnItemClickView(view);
            itemClickView.setTag(R.id.com_raizlabs_superPagerAdapterTag, position);
            itemClickView.setOnClickListener(mInternalOnClickListener);

            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        if (mObjects == null) {
            return 0;
        } else {
            return mObjects.size();
        }
    }

    public ListItemType getItem(int position) {
        return mObjects.get(position);
    }

    protected View getOnItemClickView(View pageView) {
        return pageView;
    }

    protected View createView(Context context, int position) {
        return null;
    }

    public void setData(List<ListItemType> objects) {
        mObjects = objects;
    }

    public void setDataAndNotify(List<ListItemType> objects) {
        // setData alone leaves the pager unaware; notifying makes it read getCount again.
        setData(objects);
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Taps made while no listener is registered are dropped.
     */
    private View.OnClickListener mInternalOnClickListener = view -> {
        if (mOnItemClickListener != null) {
            int position =
                    (Integer) view.getTag(R.id.com_raizlabs_superPagerAdapterTag);
            mOnItemClickListener.onItemClick(
                    ListItemPagerAdapter.this, view, position);
        }
    };

    public static interface OnItemClickListener {

        public void onItemClick(ListItemPagerAdapter<?> parent,
                                View view,
                                int position);

    }
}
