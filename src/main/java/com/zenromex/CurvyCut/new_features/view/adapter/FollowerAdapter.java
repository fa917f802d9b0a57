/*
 * Shows a name-searchable list of FollowerResponse rows in a RecyclerView, each with a follow or
 * unfollow button. addItems appends to both the shown list and a backup that filter and updatelist
 * rebuild from, and it records the ids whose rows read "unfollow". Button clicks and row taps hand
 * the row's id and the button's current label to profileInteractor. updateUserStatus then adds or
 * removes that id and redraws one row. clearDataOnRefresh empties all three lists before a reload.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.CircleImageView;
import com.zenromex.CurvyCut.interactor.NutritionHomeInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.CurvyCut.new_features.model.FollowerResponse;
import com.zenromex.CurvyCut.new_features.model.GetFollowerListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.Locale;

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.ViewHolder> {

    /**
     * Read once from preferences under "user_id" when the adapter is created; the row with this id
     * has its follow button hidden.
     */
    String userID;
    private Context context;
    /**
     * dataList holds the rows on screen; searchData keeps every loaded row so filter can rebuild
     * dataList from it.
     */
    private ArrayList<FollowerResponse> dataList;
    private ArrayList<FollowerResponse> searchData;
    /**
     * Ids whose rows show "unfollow"; onBindViewHolder checks membership to choose the button
     * label.
     */
    private ArrayList<String> my_following = new ArrayList<>();
    private GetOtherUserProfileInteractor profileInteractor;
    private NutritionHomeInteractor nutritionHomeInteractor;

    public FollowerAdapter(Context context,GetOtherUserProfileInteractor profileInteractor) {
        this.context = context;
        dataList = new ArrayList<>();
        searchData = new ArrayList<>();
        my_following = new ArrayList<>();
        this.profileInteractor=profileInteractor;
        userID= PreferenceConnector.readString("user_id", "",context);

    }

    /**
     * Appends rather than replaces, so loading the same response twice shows each row twice. New
     * rows go into dataList even while a search is active, until filter or updatelist rebuilds it.
     */
    public void addItems(GetFollowerListResponse followerData) {
        dataList.addAll(followerData.getFollowers());
        searchData.addAll(followerData.getFollowers());
        my_following.addAll(followerData.getMy_following());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_view_follower_row, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ViewHolder holder1=holder;
        holder.user_Name.setText(dataList.get(position).getProfile().getName());
        // Both branches set visibility because a recycled holder keeps the state of the row it
        // showed before.
        if(userID.equals(dataList.get(position).get_id())) {
            holder1.follow_btn.setVisibility(View.GONE);
        }else{
            holder1.follow_btn.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(dataList.get(position).getProfile().getImage()).centerCrop().error(R.drawable.defaultimage).into(holder.userImage);
        // The label doubles as the state the click handlers pass on: "unfollow" when the id is in
        // my_following, "follow" otherwise.
        if(my_following.contains(dataList.get(position).get_id())) {
            holder.follow_btn.setBackgroundResource(R.color.colorPrimary);
            holder.follow_btn.setText("unfollow");
            holder.follow_btn.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.follow_btn.setBackgroundResource(R.color.colorPrimary);
            holder.follow_btn.setText("follow");
            holder.follow_btn.setTextColor(context.getResources().getColor(R.color.white));

        }
        // position is the value captured when the row was bound, so it indexes dataList as it
        // stood at that moment.
        holder1.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Follow Btn==="+dataList.get(position).get_id());
                 profileInteractor.OnUserProfile(dataList.get(position).get_id(), holder1.follow_btn.getText().toString());
            }
        });

        holder1.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at click time, so it reflects the latest rebind after
                // updateUserStatus.
                final String text_edit1 = holder1.follow_btn.getText().toString();
                profileInteractor.onAdapterCall(position,text_edit1,dataList.get(position).get_id());

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView user_Name;
        private CircleImageView userImage;
        private Button follow_btn;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            user_Name = itemView.findViewById(R.id.follower_user_name_tv);
            userImage = itemView.findViewById(R.id.follower_user_iv);
            follow_btn = itemView.findViewById(R.id.follower_user_btn);
            root = itemView.findViewById(R.id.root);

        }
    }

    public void updateUserStatus(String pos,int selectedPosition,RecyclerView.LayoutManager linearLayoutManager) {
           // The presenters report the next action: "unfollow" after a follow, so the id is
           // added; any other text removes it. Duplicates may be added since the list is not a set.
           if(pos.toLowerCase().equalsIgnoreCase("unfollow")) {
               my_following.add(dataList.get(selectedPosition).get_id());
               // Rebinding this row reruns the contains check, which flips the label.
               notifyItemChanged(selectedPosition);
           }else{
               // Removes every occurrence of the id.
               while (my_following.remove(dataList.get(selectedPosition).get_id())) {
               }
               notifyItemChanged(selectedPosition);
           }
    }

    /**
     * Matches by substring, ignoring case in the default locale: "an" keeps "Anna" and "Diana".
     * Empty text restores every loaded row, and searchData is never changed here.
     */
    public void filter(String Text) {
        Text = Text.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (Text.length() == 0) {
            dataList.addAll(searchData);
        } else {
            for (FollowerResponse item : searchData) {
                if (item.getProfile().getName().toLowerCase(Locale.getDefault())
                        .contains(Text)) {
                    dataList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops any search result and shows all loaded rows again; my_following is untouched.
     */
    public void updatelist() {
        dataList.clear();
        dataList.addAll(searchData);
        notifyDataSetChanged();
    }

    /**
     * Clears the shown list, searchData and my_following, so a later addItems starts afresh.
     */
    public void clearDataOnRefresh() {

        dataList.clear();
        searchData.clear();
        my_following.clear();
        notifyDataSetChanged();
    }
}
