/*
 * Lists accounts from a following-list response with name, avatar and a follow button, and filters
 * them by name. addItems loads the shown list, an unfiltered copy and the caller's own followed
 * ids from one GetFollowingListResponse. Each bind styles the button from membership in those ids:
 * followed trainers get no button, other followed users a Following button, and unfollowed rows
 * the look captured when the row was inflated. Taps go to the interactor with position, id and
 * button text, and updateUserStatus then drops the row from the shown list.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.CircleImageView;
import com.zenromex.CurvyCut.new_features.interactor.OnSugaryCommSearchFragmentInteraction;
import com.zenromex.CurvyCut.new_features.model.FollowerResponse;
import com.zenromex.CurvyCut.new_features.model.GetFollowingListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserCommunitySearchAdapter extends RecyclerView.Adapter<UserCommunitySearchAdapter.ViewHolder> {
    /**
     * Shown rows; positions passed to the interactor index this list.
     */
    private final List<FollowerResponse> dataList;
    /**
     * Unfiltered copy that filter reads from. updateUserStatus does not remove from it, so a
     * removed row comes back the next time filter runs.
     */
    private final List<FollowerResponse> searchData;
    /**
     * Ids from the response's getMy_following list; binding checks membership only.
     */
    private final ArrayList<String> myFolowing;
    private Context context;
    private OnSugaryCommSearchFragmentInteraction commSearchInteractor;
    ViewHolder holder;

    public UserCommunitySearchAdapter(Context context, OnSugaryCommSearchFragmentInteraction commSearchInteractor) {
        this.context = context;
        this.commSearchInteractor = commSearchInteractor;
        searchData = new ArrayList<>();
        dataList = new ArrayList<>();
        myFolowing = new ArrayList<>();

    }

    /**
     * Appends to all three lists, so a second call adds rows after the first batch instead of
     * replacing it.
     */
    public void addItems(GetFollowingListResponse response) {
        dataList.addAll(response.getFollowing());
        searchData.addAll(response.getFollowing());
        myFolowing.addAll(response.getMy_following());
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
        // When the id is not followed, the button gets back the visibility, text and colour it
        // had when the row was inflated.
        if (myFolowing.contains(dataList.get(position).get_id())) {

            // Trainers that are followed have no button; its text still carries the followed
            // status that clicking the row passes on to OnUserProfile.
            if (dataList.get(position).is_trainer()){
                holder.follow_btn.setVisibility(View.GONE);
                holder.follow_btn.setText("Following");
            }else {
                holder.follow_btn.setVisibility(View.VISIBLE);

                holder.follow_btn.setBackgroundResource(R.drawable.following);
                holder.follow_btn.setText("Following");
                holder.follow_btn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            // Holders are reused, so without this reset a row last bound as a followed trainer
            // would keep a hidden button, and one bound as followed would keep its Following
            // style.
            holder.follow_btn.setVisibility(holder.defaultVisibility);
            holder.follow_btn.setBackground(holder.defaultBackground);
            holder.follow_btn.setText(holder.defaultText);
            holder.follow_btn.setTextColor(holder.defaultTextColors);
        }

        // Failed loads show defaultimage; centerCrop fills the circular view whatever the source's
        // aspect ratio.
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
                // Position is the index fixed at bind time, and the button text tells the caller
                // the row's current state.
                commSearchInteractor.onAdapterCall(position,btn_name, dataList.get(position).get_id());
            }
        });
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Follow Btn===" + dataList.get(position).get_id());
                commSearchInteractor.OnUserProfile(dataList.get(position).get_id(), holder.follow_btn.getText().toString());
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void updateUserStatus(String type, int pos, RecyclerView.LayoutManager layoutManager) {
        // Every status change removes the row, whatever type is, and notifyDataSetChanged rebinds
        // all rows so their click listeners get new positions. For example, removing index 2 of 5
        // rows leaves 4, and the row that was at 3 is now at 2.
        dataList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Same rules as the shown-list rebuild elsewhere: lowercased substring match on the profile
     * name, and an empty query restores the whole unfiltered copy.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (charText.length() == 0) {
            dataList.addAll(searchData);

        } else {
            for (FollowerResponse doc : searchData) {
                if (doc.getProfile().getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(doc);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Captures the button's inflated state in the constructor, before any bind changes it, so a
     * bind for an unfollowed id can put it back.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView user_Name;
        private CircleImageView userImage;
        private Button follow_btn;
        private View root;
        private int defaultVisibility;
        private Drawable defaultBackground;
        private CharSequence defaultText;
        private ColorStateList defaultTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            user_Name = (TextView) itemView.findViewById(R.id.follower_user_name_tv);
            userImage = (CircleImageView) itemView.findViewById(R.id.follower_user_iv);
            follow_btn = (Button) itemView.findViewById(R.id.follower_user_btn);
            root = itemView.findViewById(R.id.root);
            defaultVisibility = follow_btn.getVisibility();
            defaultBackground = follow_btn.getBackground();
            defaultText = follow_btn.getText();
            defaultTextColors = follow_btn.getTextColors();
        }
    }
}
