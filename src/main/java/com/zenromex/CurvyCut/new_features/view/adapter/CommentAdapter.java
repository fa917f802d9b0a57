/*
 * Lists post comments in a sticky-header grid where each comment is a section header and its
 * replies are that section's items. Counts and texts are read straight from the
 * GetCommentListResponse on every bind. A header's reply button passes the comment's post id,
 * comment id and author name to the ReplyCommentInteractor. Taps on a name, picture or message go
 * through MyOnClickListener, which finds the author's id and opens either the signed-in user's own
 * profile or another user's profile labelled from the following list.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.new_features.interactor.ReplyCommentInteractor;
import com.zenromex.CurvyCut.new_features.model.GetCommentListResponse;
import com.zenromex.CurvyCut.new_features.model.GetReplyListResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;

public class CommentAdapter extends StickyHeaderGridAdapter {
    String userId = "";
    private Context context;
    private GetCommentListResponse response;
    private ReplyCommentInteractor commentInteractor;
    /**
     * Ids of users the signed-in user follows; it only decides which label an opened profile gets.
     */
    private ArrayList<String> following;

    public CommentAdapter(Context context, GetCommentListResponse response, ReplyCommentInteractor commentInteractor, ArrayList<String> following) {
        this.context = context;
        this.response = response;
        this.commentInteractor = commentInteractor;
        this.following = following;
        // Read once here, so a later change to the stored "user_id" is not seen by this adapter.
        userId = PreferenceConnector.readString("user_id", "", context);
    }

    @Override
    public int getSectionCount() {
        // One section per top-level comment.
        return response.getComments().size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // A comment with no replies yields a header with no items below it.
        return response.getComments().get(section).getReplies().size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.new_comment_header, parent, false);

        return new MyHeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.new_comment_item, parent, false);
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, final int section) {
        // The cast holds because onCreateHeaderViewHolder only creates MyHeaderViewHolder.
        final MyHeaderViewHolder holder1 = (MyHeaderViewHolder) holder;
        holder1.userName.setText(response.getComments().get(section).getUser().getProfile().getName());
        holder1.userMessage.setText(response.getComments().get(section).getText());
        // Glide shows defaultimage when the author's picture cannot be loaded.
        Glide.with(context).load(response.getComments().get(section).getUser().getProfile().getImage()).centerCrop()
                .error(R.drawable.defaultimage)
                .into(holder1.userImage);
        // The listener captures the section it was bound for; each rebind installs a new listener
        // with the new section.
        holder1.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("====SECTION======" + section);
                System.out.println("====COmmnet ID======" + response.getComments().get(section).get_id());
                System.out.println("====POST IDD======" + response.getComments().get(section).getPost_id());
                // Arguments go in this order: post id, comment id, then the comment author's name.
                commentInteractor.OnReplyComment(
                        response.getComments().get(section).getPost_id(),
                        response.getComments().get(section).get_id(), response.getComments().get(section).getUser().getProfile().getName());
            }
        });
        // The one-argument constructor leaves replyPosition at -1, so these taps open the comment
        // author's profile.
        holder1.userImage.setOnClickListener(new MyOnClickListener(section));
        holder1.userName.setOnClickListener(new MyOnClickListener(section));
        holder1.userMessage.setOnClickListener(new MyOnClickListener(section));
        // created_at is read as milliseconds since the epoch; a comment made five minutes ago
        // shows as text like "5 minutes ago".
        CharSequence spanned = DateUtils.getRelativeTimeSpanString(response.getComments().get(section).getCreated_at(), System.currentTimeMillis(), 0L);


        Log.d("difference_time", "findViews: " + spanned);
        holder1.time.setText(spanned + "");
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        // The cast holds because onCreateItemViewHolder only creates MyItemViewHolder.
        MyItemViewHolder holder1 = (MyItemViewHolder) holder;
        holder1.userName.setText(response.getComments().get(section).getReplies().get(position).getUser().getProfile().getName());
        holder1.userMessage.setText(response.getComments().get(section).getReplies().get(position).getText());
        Glide.with(context)
                .load(response.getComments().get(section).getReplies().get(position).getUser().getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(holder1.userImage);
        // The listener gets the section and the reply index, so tapping a reply opens the
        // profile of the reply's author.
        holder1.userImage.setOnClickListener(new MyOnClickListener(section, position));
        holder1.userName.setOnClickListener(new MyOnClickListener(section, position));
        holder1.userMessage.setOnClickListener(new MyOnClickListener(section, position));
        CharSequence spanned = DateUtils.getRelativeTimeSpanString(response.getComments().get(section).getCreated_at(), System.currentTimeMillis(), 0L);
        Log.d("difference_time", "findViews: " + spanned);
        holder1.time.setText(spanned + "");

    }

    /**
     * The stored position is a section index into the comment list; replyPosition is a reply
     * index within it, or -1 for the comment itself.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int position;
        private int replyPosition = -1;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        public MyOnClickListener(int position, int replyPosition) {
            this.position = position;
            this.replyPosition = replyPosition;
        }

        @Override
        public void onClick(View v) {
            // Header and item layouts use the same three view ids, so one switch serves both; taps
            // on any other view do nothing.
            switch (v.getId()) {
                case R.id.user_imagev:
                case R.id.user_name_tv:
                case R.id.user_msg_tv:
                    // For example, replyPosition -1 picks the comment's author, while
                    // replyPosition 2 picks the author of the section's third reply.
                    String clickedUserId = replyPosition < 0
                            ? response.getComments().get(position).getUser().get_id()
                            : response.getComments().get(position).getReplies().get(replyPosition).getUser().get_id();
                    // Own comment opens the own profile, anyone else's opens theirs
                    if (userId.equals(clickedUserId)) {
                        try {
                            // The cast requires the adapter's context to be an Activity; any other
                            // context throws ClassCastException here.
                            FragmentHelper.getInstance().
                                    addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("",""),
                                            "profilefragment");
                        } catch (IllegalAccessException e) {
                            // An IllegalAccessException is only printed, and no profile opens.
                            e.printStackTrace();
                        }
                    } else {
                        // The label depends on list membership: an id found in following sends
                        // "Following", any other id sends "Follow".
                        String profile = "Follow";
                        if (following.contains(clickedUserId)) {
                            profile = "Following";
                        } else {
                            profile = "Follow";
                        }
                        try {
                            FragmentHelper.getInstance().
                                    addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(clickedUserId, profile),
                                            "otherprofilefragment");
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Header views are looked up by id once per holder; reply_tv, the reply button, exists only on
     * headers.
     */
    public static class MyHeaderViewHolder extends HeaderViewHolder {
        TextView userName;
        TextView userMessage;
        TextView replyText;
        TextView time;
        ImageView userImage;

        MyHeaderViewHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.user_name_tv);
            userMessage = (TextView) view.findViewById(R.id.user_msg_tv);
            replyText = (TextView) view.findViewById(R.id.reply_tv);
            time = (TextView) view.findViewById(R.id.user_time_tv);
            userImage = (ImageView) view.findViewById(R.id.user_imagev);
        }
    }

    /**
     * Uses the same ids as the header minus reply_tv, which is why MyOnClickListener's switch
     * matches taps in both kinds of row.
     */
    public static class MyItemViewHolder extends ItemViewHolder {
        TextView userName;
        TextView userMessage;
        TextView time;
        ImageView userImage;

        MyItemViewHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.user_name_tv);
            userMessage = (TextView) view.findViewById(R.id.user_msg_tv);
            time = (TextView) view.findViewById(R.id.user_time_tv);
            userImage = (ImageView) view.findViewById(R.id.user_imagev);


        }
    }
}
