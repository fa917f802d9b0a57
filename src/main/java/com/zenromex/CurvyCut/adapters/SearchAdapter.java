/*
 * Shows a list of strings as search rows and narrows them by case-insensitive substring. data is
 * what is displayed, while filteredData keeps the list given to the constructor. Each filter call
 * therefore searches that full list, not the previous result. Both fields start as the same list
 * object.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context context;
    private ArrayList<String> data = new ArrayList<>();
    private ArrayList<String> filteredData = new ArrayList<>();

    public SearchAdapter(Context context, ArrayList<String> items)
    {
        this.context = context;
        this.data = items;
        this.filteredData = items;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_search_items, parent, false);
        return new SearchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        holder.txtWorkout.setText(data.get(position));
        // Alternate between the two row backgrounds
        String imageName = "fav_"+position%2;
        int imageResource = context.getResources().getIdentifier(context.getPackageName()+":mipmap/" + imageName, null, null);
        Drawable res = context.getResources().getDrawable(imageResource);
        holder.rootLayout.setBackground(res);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_next)
        ImageView imgNext;
        @BindView(R.id.txt_workout)
        TextView txtWorkout;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void filter(String text) {

        ArrayList<String> temp = new ArrayList<String>();
        // Searches the full constructor list, so typing "ab" and then "a" widens the results
        // again; an empty text matches every item.
        for(String d: this.filteredData){
            if(d.toLowerCase().contains(text.toLowerCase())){
                temp.add(d);
            }

        }
        filterList(temp);
    }
    public void filterList(ArrayList<String> filteredList) {
        // Replaces the displayed list and redraws every row, since individual changes are not
        // tracked.
        this.data = filteredList;
        notifyDataSetChanged();
    }
}
