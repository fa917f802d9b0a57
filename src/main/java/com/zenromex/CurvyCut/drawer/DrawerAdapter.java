/*
 * Lets each DrawerItem build and fill its own row. The view type is the position, so holder
 * creation is handed to the item at that position, and each holder gets a back-reference to the
 * adapter. A click on a row calls setSelected, which rewrites every item's checked flag, rebinds
 * all rows and then tells the listener.
 */
package com.zenromex.CurvyCut.drawer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The side-menu list: tapping a row checks it (unchecking the others) and reports its position
 * to the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    /**
     * The list is kept as passed in, so the caller and this adapter share the same items.
     */
    private final List<DrawerItem> items;
    private OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // each item makes its own holder, so the position is the type
        return position;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = items.get(viewType).createViewHolder(parent);
        // ViewHolder.onClick calls setSelected through this reference.
        holder.adapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelected(int position) {
        // Exactly one item ends up checked when position is in range; a position such as -1 from
        // getAdapterPosition unchecks every item, yet the listener still receives it.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == position);
        }
        // Rebinds every row so each shows its new checked state before the listener runs.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DrawerAdapter adapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.setSelected(getAdapterPosition());
        }
    }
}
