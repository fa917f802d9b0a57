/*
 * Lists pending follow requests from a PendingFollowerListResponse. Confirm, delete and
 * "Requested" taps go to a RequestInteractor with the user id and the row position. The response
 * object passed in is kept by reference and read on every bind and in getItemCount.
 * updateUserStatus removes a row from its pending_follower_following list once the interactor has
 * acted. A row whose id appears in pending_following_lists has its confirm button hidden and reads
 * "Requested".
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.CircleImageView;
import com.zenromex.CurvyCut.new_features.interactor.RequestInteractor;
import com.zenromex.CurvyCut.new_features.model.PendingFollowerListResponse;

public class RequestFragmentAdapter extends RecyclerView.Adapter<RequestFragmentAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored by reference. Rows are read straight from its getPending_follower_following() list,
     * which updateUserStatus also edits in place.
     */
    private PendingFollowerListResponse pendingFollowerListResponse;
    private RequestInteractor requestInteractor;

    public RequestFragmentAdapter(Context context, PendingFollowerListResponse pendingFollowers, RequestInteractor requestInteractor)
    {
        this.context = context;
        this.pendingFollowerListResponse = pendingFollowers;
        this.requestInteractor=requestInteractor;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_view_request_row,viewGroup,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.user_Name.setText(pendingFollowerListResponse.getPending_follower_following().get(position).getProfile().getName());

        // Rows whose id is not in pending_following_lists show the confirm button and "Delete",
        // so a recycled holder does not keep "Requested" from an earlier row.
        if (pendingFollowerListResponse.getPending_lists().getPending_following_lists().size()>0) {

            if (pendingFollowerListResponse.getPending_lists().getPending_following_lists()
                    .contains(pendingFollowerListResponse.getPending_follower_following().get(position).get_id())) {
                viewHolder.requestDelete_tv.setText("Requested");
                viewHolder.requestConfirm_tv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.requestConfirm_tv.setVisibility(View.VISIBLE);
                viewHolder.requestDelete_tv.setText("Delete");
            }
        }else {

            viewHolder.requestConfirm_tv.setVisibility(View.VISIBLE);
            viewHolder.requestDelete_tv.setText("Delete");
        }
        // Loads the row's profile image cropped to fill, with defaultimage shown if loading fails.
        Glide.with(context)
                .load(pendingFollowerListResponse.getPending_follower_following().get(position).getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(viewHolder.userImage);

        // Confirm sends the row's id and the position captured when the row was bound.
        viewHolder.requestConfirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestInteractor.OnConfirmRequest(pendingFollowerListResponse.getPending_follower_following().get(position).get_id(),position);
            }
        });

        viewHolder.requestDelete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's current text picks the action: a row reading "Delete" calls
                // OnDeleteRequest, and any other text, here "Requested", calls OnRequested.
                if (viewHolder.requestDelete_tv.getText().toString().equalsIgnoreCase("Delete")) {
                    requestInteractor.OnDeleteRequest(pendingFollowerListResponse.getPending_follower_following().get(position).get_id(), position);
                }else {
                    requestInteractor.OnRequested(pendingFollowerListResponse.getPending_follower_following().get(position).get_id(),position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // The row count comes only from pending_follower_following; pending_following_lists
        // affects labels, not the count.
        return pendingFollowerListResponse.getPending_follower_following().size();
    }

    /**
     * Caches the views of one new_view_request_row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView user_Name;
        private CircleImageView userImage;
        private View root;
        TextView requestConfirm_tv,requestDelete_tv;

        public ViewHolder(View itemView) {
            super(itemView);

            user_Name           = itemView.findViewById(R.id.user_name_tv);
            userImage           = itemView.findViewById(R.id.user_imagev);
            requestConfirm_tv   = itemView.findViewById(R.id.request_cnfrm_tv);
            requestDelete_tv    = itemView.findViewById(R.id.request_delete_tv);
            root                = itemView.findViewById(R.id.root);

        }
    }

    /**
     * Removes the row and rebinds every row instead of calling notifyItemRemoved. Each remaining
     * holder then gets listeners with its new position. For example, after removing row 1, the old
     * row 2 is bound again as row 1.
     */
    public void updateUserStatus(int position) {

        pendingFollowerListResponse.getPending_follower_following().remove(position);
        notifyDataSetChanged();
    }

}
