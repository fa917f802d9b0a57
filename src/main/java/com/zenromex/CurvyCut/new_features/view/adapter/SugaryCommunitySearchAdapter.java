/*
 * Shows a searchable list of community users, each row with a name, a Glide-loaded avatar and a
 * follow button styled by whether the user's id is in the followed-ids list. addItems fills both
 * the shown list and an unfiltered copy, and filter rebuilds the shown list from that copy by
 * name. Button and row taps are forwarded to the fragment interaction with the row's position, id
 * and the button's current text. The caller then reports the outcome through updateUserStatus,
 * which adds or removes the id and redraws that one row.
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
import com.zenromex.CurvyCut.new_features.interactor.OnUserCommSearchFollowFragmentInteraction;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchDataResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SugaryCommunitySearchAdapter extends RecyclerView.Adapter<SugaryCommunitySearchAdapter.ViewHolder> {
    /**
     * Rows currently shown; filter and clearData rewrite it, and every position handed to the
     * interaction indexes this list, not searchData.
     */
    private ArrayList<GetSugaryCommSearchDataResponse> dataList;
    /**
     * Unfiltered copy that filter reads from; only addItems grows it and clearData leaves it
     * intact, so an empty query after clearData shows every row again.
     */
    private final List<GetSugaryCommSearchDataResponse> searchData;
    private Context context;
    private OnUserCommSearchFollowFragmentInteraction followFragmentInteraction;
    /**
     * Ids treated as followed; an id can appear more than once because addItems and
     * updateUserStatus append without checking.
     */
    ArrayList<String> following;
    ViewHolder holder;

    public SugaryCommunitySearchAdapter(Context context, OnUserCommSearchFollowFragmentInteraction followFragmentInteraction) {
        this.context = context;
        this.followFragmentInteraction = followFragmentInteraction;
        dataList = new ArrayList<>();
        searchData = new ArrayList<>();
        following = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so calling it twice with the same data lists each user twice.
     * New rows go straight into the shown list even while a filter is active.
     */
    public void addItems(ArrayList<GetSugaryCommSearchDataResponse> data, List<String> myfollowing) {
        dataList.addAll(data);
        searchData.addAll(data);
        following.addAll(myfollowing);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_follower_row, parent, false);
        return new ViewHolder(v);
    }

    private int getIdPos(String s) {
        return this.dataList.indexOf(s);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        this.holder = holder;
        holder.user_Name.setText(dataList.get(position).getProfile().getName());
        // Both branches set background, text and colour, so a recycled row never keeps the
        // previous user's style.
        if (following.contains(dataList.get(position).get_id())) {
            holder.follow_btn.setBackgroundResource(R.drawable.following);
            holder.follow_btn.setText("following");
            holder.follow_btn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else{
            holder.follow_btn.setBackgroundResource(R.drawable.follow);
            holder.follow_btn.setText("follow");
            holder.follow_btn.setTextColor(context.getResources().getColor(R.color.white));
        }

        Glide.with(context)
                .load(dataList.get(position).getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(holder.userImage);
        holder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(holder.follow_btn.getText().toString());
                String btn_name = holder.follow_btn.getText().toString();
                System.out.println("====FOlllower data===" + dataList.get(position).get_id());
                // The visible button text lets the fragment tell a follow tap from an unfollow
                // tap; position is the index fixed when this row was bound.
                followFragmentInteraction.onUserCommSearchFollowAdapterCall(position,btn_name, dataList.get(position).get_id());
            }
        });
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Follow Btn===" + dataList.get(position).get_id());
                // A row tap opens the profile and passes the button text as the user's followed
                // state.
                followFragmentInteraction.OnUserCommSearchFollowUserProfile(dataList.get(position).get_id(), holder.follow_btn.getText().toString());
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void updateUserStatus(String type, int pos, RecyclerView.LayoutManager layoutManager) {
        // Only the word follow, in any letter case, adds the id; any other type string, such as
        // following or unfollow, goes to the removal branch.
        if (type.toLowerCase().equalsIgnoreCase("follow")) {
            following.add(dataList.get(pos).get_id());
            notifyItemChanged(pos);
        } else {
            // Every copy of the id is removed, so an id added twice is unfollowed too.
            while (following.remove(dataList.get(pos).get_id())) {
            }
            notifyItemChanged(pos);
        }
    }

    /**
     * Matching is a substring test on the lowercased name, so a query of ma keeps any name
     * containing Ma or ma anywhere. An empty query restores all of searchData in its original
     * order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first rebuilds the shown list from scratch, so repeated calls never pile up
        // rows.
        dataList.clear();
        if (charText.length() == 0) {
            dataList.addAll(searchData);

        } else {
            for (GetSugaryCommSearchDataResponse doc : searchData) {
                if (doc.getProfile().getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(doc);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one new_view_follower_row, looked up once when the row is inflated and
     * reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView user_Name;
        private CircleImageView userImage;
        private Button follow_btn;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            user_Name = (TextView) itemView.findViewById(R.id.follower_user_name_tv);
            userImage = (CircleImageView) itemView.findViewById(R.id.follower_user_iv);
            follow_btn = (Button) itemView.findViewById(R.id.follower_user_btn);
            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Empties only the shown list; searchData and following are kept, so a later filter call can
     * bring the rows back.
     */
    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }
}
