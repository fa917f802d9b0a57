/*
 * Shows a list of equipment names, one row each, with the name's text and an icon chosen by a
 * keyword found in that name. onBindViewHolder checks the keywords in a fixed order, and the first
 * keyword the name contains sets both the label and the icon, which is applied as the ImageView's
 * background.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;

import java.util.ArrayList;

public class EquipementRecyclerAdapter extends RecyclerView.Adapter<EquipementRecyclerAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * The names shown, one per row; the size of this list is the item count.
     */
    ArrayList<String> main_equipments;


    public static final String TAG = EquipementRecyclerAdapter.class.getSimpleName();

    public EquipementRecyclerAdapter(Context mContext, ArrayList<String> main_equipments) {
        this.mContext = mContext;
        this.main_equipments = main_equipments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.equipements_items_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Matching is a case-sensitive substring search and the first hit wins, so the order of
        // the checks matters. For example, "Bench with Dumbbells" contains both "Dumbbells" and
        // "Bench", and because Dumbbells is tested first, the row gets the dumbbells icon.
        if (main_equipments.get(position).contains("Bands")) {
            holder.eq_label.setText(main_equipments.get(position));
            // Each match makes the icon visible, whatever visibility the row's layout or an
            // earlier binding left on it.
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackground(mContext.getDrawable(R.mipmap.resistance));
        } else if (main_equipments.get(position).contains("Dumbbells")) {
            holder.eq_label.setText(main_equipments.get(position));
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackground(mContext.getDrawable(R.mipmap.dumbblells));
        } else if (main_equipments.get(position).contains("Bench")) {
            holder.eq_label.setText(main_equipments.get(position));
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackground(mContext.getDrawable(R.mipmap.bench));
        } else if (main_equipments.get(position).contains("Yoga Mat")) {
            holder.eq_label.setText(main_equipments.get(position));
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackground(mContext.getDrawable(R.mipmap.yoga_mat));
        }else  if (main_equipments.get(position).contains("Staircase")) {
            holder.eq_label.setText(main_equipments.get(position));
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackground(mContext.getDrawable(R.mipmap.staircase));
        }else  if (main_equipments.get(position).contains("Pillow or Towel")) {
            holder.eq_label.setText(main_equipments.get(position));
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setBackground(mContext.getDrawable(R.mipmap.pillow_or_towel));
        }
    }

    @Override
    public int getItemCount() {
        return main_equipments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView eq_label;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);

            eq_label = (TextView) itemView.findViewById(R.id.eq_label);
            icon = (ImageView) itemView.findViewById(R.id.icon);

        }
    }
}
