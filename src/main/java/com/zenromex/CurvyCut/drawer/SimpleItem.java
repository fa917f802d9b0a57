/*
 * Inflates item_option for a menu row and binds the title, icon and checked state into it; the
 * checked flag shows both as the row's selected state and as a bold title.
 */
package com.zenromex.CurvyCut.drawer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.CurvyCut.R;

/**
 * A side-menu row with an icon (none when 0) and a title; the checked row is shown selected.
 */
public class SimpleItem extends DrawerItem<SimpleItem.ViewHolder> {

    private final int icon;
    private final String title;

    public SimpleItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        holder.title.setText(title);
        holder.icon.setImageResource(icon);
        // Resource 0 clears the image, and GONE also removes the space the icon would take.
        holder.icon.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        // The selected state lets any state-list drawable in the row reflect the check.
        holder.itemView.setSelected(isChecked());
        holder.title.setTypeface(null, isChecked() ? Typeface.BOLD : Typeface.NORMAL);
    }

    static class ViewHolder extends DrawerAdapter.ViewHolder {

        private final ImageView icon;
        private final TextView title;

        /**
         * Looks up the two child views once so bindViewHolder can reuse them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.option_icon);
            title = itemView.findViewById(R.id.option_title);
        }
    }
}
