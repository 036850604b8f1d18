package com.raizlabs.universaladapter.converter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.universaladapter.ViewHolder;

/**
 * Stand-in for Raizlabs UniversalAdapter's converter factory: shows a UniversalAdapter in a
 * RecyclerView (as a RecyclerView.Adapter), an AdapterView such as a ListView (as a BaseAdapter)
 * or any other ViewGroup (one child view a row, rebuilt on each change).
 */
public final class UniversalConverterFactory {

    private UniversalConverterFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <Item, Holder extends ViewHolder> Object create(UniversalAdapter<Item, Holder> adapter, ViewGroup parent) {
        if (parent instanceof RecyclerView) {
            RecyclerConverter<Item, Holder> converter = new RecyclerConverter<>(adapter);
            ((RecyclerView) parent).setAdapter(converter);
            return converter;
        }
        if (parent instanceof AdapterView) {
            ListConverter<Item, Holder> converter = new ListConverter<>(adapter);
            AdapterView<android.widget.Adapter> list = (AdapterView<android.widget.Adapter>) parent;
            if (parent instanceof ListView) {
                // The adapter's header rows go above the items as the ListView's own header views.
                int headers = 0;
                for (ViewHolder header : adapter.getHeaderHolders()) {
                    ((ListView) parent).addHeaderView(header.itemView, null, adapter.isHeaderEnabled(headers));
                    headers++;
                }
            }
            list.setAdapter(converter);
            list.setOnItemClickListener((p, view, position, id) -> {
                // A ListView counts its header views in the position; the adapter's items start after them.
                int headerCount = parent instanceof ListView ? ((ListView) parent).getHeaderViewsCount() : 0;
                if (position >= headerCount) {
                    adapter.dispatchItemClick((Holder) view.getTag(), position - headerCount);
                }
            });
            return converter;
        }
        ViewGroupConverter<Item, Holder> converter = new ViewGroupConverter<>(adapter, parent);
        converter.populate();
        return converter;
    }

    static final class RecyclerConverter<Item, Holder extends ViewHolder> extends RecyclerView.Adapter<Holder> {
        private final UniversalAdapter<Item, Holder> adapter;

        RecyclerConverter(UniversalAdapter<Item, Holder> adapter) {
            this.adapter = adapter;
            adapter.addDataSetObserver(this::notifyDataSetChanged);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            adapter.bindViewHolder(holder, position);
            holder.itemView.setOnClickListener(v -> adapter.dispatchItemClick(holder, holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return adapter.getCount();
        }
    }

    static final class ListConverter<Item, Holder extends ViewHolder> extends BaseAdapter {
        private final UniversalAdapter<Item, Holder> adapter;

        ListConverter(UniversalAdapter<Item, Holder> adapter) {
            this.adapter = adapter;
            adapter.addDataSetObserver(this::notifyDataSetChanged);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.get(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, adapter.getItemViewTypeCount());
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                holder = (Holder) convertView.getTag();
            } else {
                holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
                holder.itemView.setTag(holder);
            }
            adapter.bindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    static final class ViewGroupConverter<Item, Holder extends ViewHolder> {
        private final UniversalAdapter<Item, Holder> adapter;
        private final ViewGroup parent;

        ViewGroupConverter(UniversalAdapter<Item, Holder> adapter, ViewGroup parent) {
            this.adapter = adapter;
            this.parent = parent;
            adapter.addDataSetObserver(this::populate);
        }

        void populate() {
            parent.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                Holder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                final int position = i;
                holder.itemView.setOnClickListener(v -> adapter.dispatchItemClick(holder, position));
                parent.addView(holder.itemView);
            }
        }
    }
}
