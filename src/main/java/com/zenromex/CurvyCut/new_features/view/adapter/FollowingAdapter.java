/*
 * Shows a searchable list of followed users, with a follow/unfollow button on each row, and passes
 * taps to a GetOtherUserProfileInteractor. dataList holds the rows on screen. searchData keeps
 * every row loaded, so filter() and updatelist() rebuild dataList from it. my_following holds the
 * ids the signed-in user follows, and it sets each button's label and style. Data arrives through
 * addItems, after clearDataOnRefresh on a reload. The presenter then reports each follow result
 * through updateUserStatus, which edits my_following and rebinds that one row.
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
import com.zenromex.CurvyCut.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.CurvyCut.new_features.model.FollowerResponse;
import com.zenromex.CurvyCut.new_features.model.GetFollowingListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.Locale;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder>  {

    private Context context;
    /**
     * Rows currently shown. Binding, getItemCount and every position passed to the interactor or
     * to updateUserStatus refer to this list.
     */
    private ArrayList<FollowerResponse> dataList;
    /**
     * Full copy of the loaded rows. Filtering never changes it; only addItems and
     * clearDataOnRefresh do.
     */
    private ArrayList<FollowerResponse> searchData;
    /**
     * Ids the signed-in user follows. It can hold duplicates, because addItems and
     * updateUserStatus append without checking.
     */
    private ArrayList<String> my_following = new ArrayList<>();
    private GetOtherUserProfileInteractor profileInteractor;
    /**
     * Signed-in user's id. It is read from preferences once, at construction, so this adapter does
     * not see a later change.
     */
    String userID;

    public  FollowingAdapter(Context context, GetOtherUserProfileInteractor telphone_ItemClickListener){
        this.context = context;
        dataList = new ArrayList<>();
        searchData = new ArrayList<>();
        my_following = new ArrayList<>();

        this.profileInteractor = telphone_ItemClickListener;
        userID = PreferenceConnector.readString("user_id","",context);

    }

    /**
     * Appends rather than replaces, so the caller must call clearDataOnRefresh() first to avoid
     * duplicated rows; that method also empties searchData and my_following.
     */
    public void addItems(GetFollowingListResponse getFollowersListResponse) {

        dataList.addAll(getFollowersListResponse.getFollowing());
        searchData.addAll(getFollowersListResponse.getFollowing());
        my_following.addAll(getFollowersListResponse.getMy_following());
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_view_follower_row,viewGroup,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.user_Name.setText(dataList.get(position).getProfile().getName());

        if (userID.equals(dataList.get(position).get_id())){
            viewHolder.follow_btn.setVisibility(View.GONE);
        }else {
            viewHolder.follow_btn.setVisibility(View.VISIBLE);
        }
        // Both branches set the background, text and colour, so a recycled holder never keeps the
        // previous row's look. A followed id shows "unfollow" on the following background; any
        // other id shows "follow".
        if (my_following.contains(dataList.get(position).get_id())){
            viewHolder.follow_btn.setBackgroundResource(R.drawable.following);
            viewHolder.follow_btn.setText(R.string.unfollow);
            viewHolder.follow_btn.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        }else {
            viewHolder.follow_btn.setBackgroundResource(R.drawable.follow);
            viewHolder.follow_btn.setText(R.string.follow);
            viewHolder.follow_btn.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (dataList.get(position).is_trainer()){
            viewHolder.follow_btn.setVisibility(View.GONE);
        }
        else {
            viewHolder.follow_btn.setVisibility(View.VISIBLE);
        }

        // Glide crops the profile image to fill the circle view and shows defaultimage if loading
        // fails.
        Glide.with(context)
                .load(dataList.get(position).getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into((viewHolder).userImage);

        viewHolder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at bind time is passed on, so it refers to dataList as it
                // was filtered when the row was bound; the label says which action to send.
                profileInteractor.onAdapterCall(position,viewHolder.follow_btn.getText().toString(),dataList.get(position).get_id());
            }
        });

        // Tapping the row opens the profile, passing the user id and the button's current label.
        // The row is looked up with the position captured when it was bound.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("Follow Btn==="+dataList.get(position).get_id());
                profileInteractor.OnUserProfile(dataList.get(position).get_id(),viewHolder.follow_btn.getText().toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows, not searchData.
        return dataList.size();
    }

    /**
     * Caches the views of one new_view_follower_row, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView user_Name;
        private CircleImageView userImage;
        private Button follow_btn;
        private View root;


        public ViewHolder(View itemView) {
            super(itemView);

            user_Name         = itemView.findViewById(R.id.follower_user_name_tv);
            userImage         = itemView.findViewById(R.id.follower_user_iv);
            follow_btn        = itemView.findViewById(R.id.follower_user_btn);
            root              = itemView.findViewById(R.id.root);

        }


    }


    /**
     * The presenters report the next action: "unfollow" after a follow adds the id; any other
     * string removes every copy of it.
     */
    public void updateUserStatus(String s, int position, RecyclerView.LayoutManager layoutManager) {

        if (s.toLowerCase().equalsIgnoreCase("unfollow")){
            my_following.add(dataList.get(position).get_id());
            // Rebinds only this row, so its label is read again from the updated my_following.
            notifyItemChanged(position);
        }
        else {
            // List.remove(Object) takes out one match per call and returns false once none is
            // left. The empty loop therefore runs until the id is fully gone.
            while (my_following.remove(dataList.get(position).get_id())) {
            }
            notifyItemChanged(position);
        }

    }

    /**
     * Rebuilds dataList from searchData by a case-insensitive substring match on the profile name,
     * lower-casing both sides in the default locale. For example, "an" keeps "Anna" and "Dan". An
     * empty string restores every row. Positions bound earlier no longer match, so all rows are
     * rebound.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (charText.length() == 0) {
            dataList.addAll(searchData);
        } else {
            for (FollowerResponse followerResponse : searchData) {
                if (followerResponse.getProfile().getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(followerResponse);
                }
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Same effect as filter(""): shows every loaded row again and leaves my_following untouched.
     */
    public void updatelist() {

        dataList.clear();
        dataList.addAll(searchData);
        notifyDataSetChanged();
    }

    /**
     * Empties all three lists ahead of a reload, so the next addItems does not append to stale
     * rows or ids.
     */
    public void clearDataOnRefresh(){

        dataList.clear();
        searchData.clear();
        my_following.clear();
        notifyDataSetChanged();
    }

}
