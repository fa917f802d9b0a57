/*
 * Feeds a RecyclerView with community items of three kinds (post, workout and challenge), picking
 * the kind per row from the item's type string and binding each into its own holder class. The
 * adapter keeps the item list plus two lists of user ids, followed and requested, which together
 * decide the follow label on post rows. addItems appends to all three lists, clearDataOnRefresh
 * empties them, and the update methods change one row and redraw it. Row taps change no state
 * here; they call the interactor given to the constructor, and the caller applies outcomes through
 * updateFollowStatus, updateLikeStatus and updateCommentsCount. Comment data moves between rows
 * and the comment screen through the application object.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.customviews.CircleImageView;
import com.zenromex.CurvyCut.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.model.UserCommunityListResponse;
import com.zenromex.CurvyCut.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MyCampersCommunityFragmentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor casts the context to Activity, so the adapter needs an Activity context.
     * activity supplies the application object for CustomListener, and context is cast again for
     * fragment changes.
     */
    private Activity activity;
    public static final String TAG = MyCampersCommunityFragmentAdapterNew.class.getSimpleName();
    private Context context;
    private ArrayList<SugaryCommunityDataResponse> dataList;
    /**
     * User ids the current user follows; a post row whose author id is in here reads Following.
     * Duplicates can occur because addItems and updateFollowStatus append without checking.
     */
    private ArrayList<String> following;
    /**
     * User ids with a follow request outstanding; on post rows this list is checked last, so it
     * wins over following and shows Requested.
     */
    private ArrayList<String> pending_following;
    private int position;
    /**
     * Id of the signed-in user, read once from preferences at construction. Rows whose author id
     * equals it read Me and open the user's own profile.
     */
    private String userId = "";
    private GetCommFollowShareListInteractor shareListInteractor;

    public MyCampersCommunityFragmentAdapterNew(Context mContext, GetCommFollowShareListInteractor interactor) {
        this.context = mContext;
        this.activity = (Activity) context;
        // All three lists start empty and are filled only through addItems and updateFollowStatus.
        dataList = new ArrayList<>();
        following = new ArrayList<>();
        pending_following = new ArrayList<>();
        this.shareListInteractor = interactor;
        userId = PreferenceConnector.readString("user_id", "", context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType, which only returns 0, 1 or 2, so one of these
        // three branches is taken for every row of this adapter.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_sugary_community1, parent, false);
            return new PostViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_my_community1, parent, false);
            return new WorkoutViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_challenge_follow_popup, parent, false);
            return new ChallengeHolder(view);
        }
        return null;
    }

    /**
     * Picks the privacy icon of a post row. public and private are matched exactly and
     * case-sensitively, and any other text shows the community icon; a null holder is ignored.
     */
    void setStatus(String status, PostViewHolder postViewHolder) {
        if (postViewHolder != null) {
            if (status.equals("public")) {
                postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.public_gray);
            } else if (status.equals("private")) {
                postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.private_gray);
            } else {
                postViewHolder.userPrivacy_Img.setImageResource(R.mipmap.community_unselected);
            }
        }
    }


    /**
     * Appends one page of results and keeps earlier items and ids, so a refresh has to call
     * clearDataOnRefresh first or items repeat. Pending ids are optional in the response and are
     * skipped when absent. The whole list is redrawn because any row's follow label may change.
     */
    public void addItems(UserCommunityListResponse dto) {
        dataList.addAll(dto.getFollowings());
        following.addAll(dto.getFollowing());
        if (dto.getPending_following()!=null)
        pending_following.addAll(dto.getPending_following());
        notifyDataSetChanged();

    }

    /**
     * Copies the comment count and recent comments held by the application object into the row at
     * position, then redraws it. CustomListener stored those values when the comment screen was
     * opened. An empty list is left alone.
     */
    public void updateCommentsCount(int position, int comment_count, ArrayList<SugaryRecentComment> list) {
        if (dataList.size() > 0) {
            dataList.get(position).setComment_count(((CurvyAndCutApplication) context.getApplicationContext()).getCommentCount());
            dataList.get(position).setRecent_comments(((CurvyAndCutApplication) context.getApplicationContext()).getCommentList());
            notifyItemChanged(position);
        }
    }

    /**
     * pending_following is cleared here as well, so requested ids are taken again from the next
     * response.
     */
    public void clearDataOnRefresh() {
        dataList.clear();
        following.clear();
        pending_following.clear();
        notifyDataSetChanged();
    }

    /**
     * The status is the action that was done. "unfollow" here means the user has just followed:
     * private profiles go to the pending list, and all others, including a null privacy status, go
     * to following. Any other status removes every occurrence of the id from following but leaves
     * any pending entry.
     */
    public void updateFollowStatus(int position, String status) {
        // Example: a user whose privacy status is Private, in any letter case, goes to
        // pending_following, and the row then reads Requested.
        if (status.equals("unfollow")) {

            if ((dataList.get(position).getUser().getProfile().getPrivacy_status())!=null) {
                if (dataList.get(position).getUser().getProfile().getPrivacy_status().equalsIgnoreCase("private")){
                    pending_following.add(dataList.get(position).getUser().get_id());
                }else {
                    following.add(dataList.get(position).getUser().get_id());
                }

            }else {
                following.add(dataList.get(position).getUser().get_id());
            }

        } else {
            // List.remove(Object) drops only the first match, so the loop repeats until no copy is
            // left; copies come from repeated appends.
            while (following.remove(dataList.get(position).getUser().get_id())) {
            }
        }
        // Only this row is redrawn. Other rows by the same author keep their old label until they
        // are bound again.
        notifyItemChanged(position);
    }

    /**
     * Applies a like or unlike to the local model. Example: a count of 5 with likeStatus true
     * becomes 6 with likedbyme 1, and false turns 5 into 4 with likedbyme 0. Rows without a like
     * object keep no count but are still redrawn.
     */
    public void updateLikeStatus(int position, boolean likeStatus) {

        if (likeStatus) {
            if (dataList.get(position).getPost_likes() != null) {
                dataList.get(position).getPost_likes().setLikedbyme(1);
                dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() + 1);

            }
        } else {
            if (dataList.get(position).getPost_likes() != null) {
                dataList.get(position).getPost_likes().setLikedbyme(0);
                dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() - 1);

            }
        }

        notifyItemChanged(position);
    }

    // 0 = post, 1 = workout, 2 = challenge plan; unknown types fall back to post
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).getType().equalsIgnoreCase("post"))
            return 0;
        else if (dataList.get(position).getType().equalsIgnoreCase("workout"))
            return 1;
        else if (dataList.get(position).getType().equalsIgnoreCase("challenge_plan"))
            return 2;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The last bound position is kept in a field; the click handlers below use the position
        // captured at their own bind instead.
        this.position = position;
        AppLogger.Logger.verbose(TAG, "position" + position);
        // Dispatches on the holder's view type, which matches the holder class built in
        // onCreateViewHolder, so the cast at the top of each bind method holds.
        switch (holder.getItemViewType()) {
            case 0:
                findPostViews(holder, position);  break;
            case 1:
                findWorkOutViews(holder, position);   break;
            case 2:
                findChallengeViews(holder, position);   break;

        }
    }

    private void findChallengeViews(RecyclerView.ViewHolder viewHolder, int position) {
        final ChallengeHolder holder = (ChallengeHolder) viewHolder;
        Gson gson = new Gson();
        holder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
        // With a minimum resolution of 0 the text is relative to now, such as 5 minutes ago or 2
        // days ago. It is fixed at bind time and changes only when the row is bound again.
        CharSequence convertDate = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(), System.currentTimeMillis(), 0);
        Log.d("difference_time", "findViews: " + convertDate);
        holder.last_workout_time_tv.setText("" + convertDate);

        // The challenge_join flag decides both the label and the tap. When set, the button reads
        // Share! and the tap calls the interactor's onFinish; otherwise the tap opens the join
        // dialog. The flag is read again on tap, so the action follows the current flag even if
        // the label is older.
        if (PreferenceConnector.readBoolean("challenge_join", false, context)) {
            holder.userJoinedChallenge_tv.setText("Share!");
        } else {
            holder.userJoinedChallenge_tv.setText(R.string.join_new_challeng);

        }

        if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getLabel())) {
            holder.challengeName.setText(dataList.get(position).getChallenge_info().getLabel());
        }

        if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getDescription())) {
            // The description line is the author's name, then Joined this Challenge, a line break
            // and the challenge description.
            holder.challengeDesc.setText(dataList.get(position).getUser().getProfile().getName() + " Joined this Challenge \n" + dataList.get(position).getChallenge_info().getDescription());
        }
        if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage())) {
            Glide.with(context)
                    .load(dataList.get(position).getUser().getProfile().getImage())
                    .centerCrop()
                    .error(R.drawable.defaultimage)
                    .into(holder.userImage);
        }
        if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getSecondary_image())) {
            // The item holds only the image name; the base in Urls.PopUpImageUrl is put in front.
            Glide.with(context)
                    .load(Urls.PopUpImageUrl + dataList.get(position).getChallenge_info().getSecondary_image())
                    .centerCrop()
                    .into(holder.challenge_bg);
        }
        holder.userJoinedChallenge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceConnector.readBoolean("challenge_join", false, context)) {
                    shareListInteractor.onFinish();
                }else {
                    // Weeks wins when it is not empty: weeks 8 gives 8 Weeks, and empty weeks with
                    // days 30 gives 30 Days.
                    String week = "";
                    if (!dataList.get(position).getChallenge_info().getWeeks().equals(""))
                        week = dataList.get(position).getChallenge_info().getWeeks() + " Weeks";
                    else
                        week = dataList.get(position).getChallenge_info().getDays()+ " Days";

                    Intent intent = new Intent(context, NotificationNewChallengeDialogActivity.class);
                    intent.putExtra("popup_name", dataList.get(position).getChallenge_info().getLabel());
                    intent.putExtra("popup_desc", dataList.get(position).getChallenge_info().getDescription());
                    intent.putExtra("popup_week", week);
                    intent.putExtra("popup_plan_id", dataList.get(position).getChallenge_info().get_id());
                    // Besides the single fields, the whole challenge object is passed as JSON text
                    // made by Gson.
                    intent.putExtra("challenge_info",gson.toJson(dataList.get(position).getChallenge_info()));
                    context.startActivity(intent);
                }
            }
        });

        holder.workoutRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on one's own item opens ProfileFragment. Any other author opens
                // OtherUserProfileFragment with a fixed unfollow argument, unlike post rows, which
                // pass their current follow label.
                if (userId.equals(dataList.get(position).getUser_id())) {
                    try {
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context,
                                ProfileFragment.newInstance("", ""), "profilefragment");
                    } catch (IllegalAccessException e) {
                        // If the helper throws, the trace is printed and the tap has no visible
                        // effect.
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(), "unfollow"), "otherprofilefragment");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    /**
     * Binds a post row: author, time, caption, image, counts, follow label, like and comment
     * state, and every tap handler. Each handler captures this bind's position. Every list change
     * in this adapter calls a notify method, which rebinds the row and refreshes that captured
     * position.
     */
    private void findPostViews(RecyclerView.ViewHolder viewHolder, int position) {
        final PostViewHolder holder = (PostViewHolder) viewHolder;
        holder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
        // Concatenating with an empty string makes setText take text; an int passed alone would be
        // read as a string resource id.
        holder.comment_tv.setText("" + dataList.get(position).getComment_count());
        if (dataList.get(position).getPost_likes() != null)
            holder.likeTv.setText("" + dataList.get(position).getPost_likes().getLike_count());
        CharSequence convertDate = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(), System.currentTimeMillis(), 0);
        Log.d("difference_time", "findViews: " + convertDate);
        holder.last_workout_time_tv.setText("" + convertDate);
        if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage())) {
            Glide.with(context)
                    .load(dataList.get(position).getUser().getProfile().getImage())
                    .centerCrop()
                    .error(R.drawable.defaultimage)
                    .into(holder.userImage);
        }

        holder.captionTv.setText(dataList.get(position).getCaption());
        // The post image is loaded by file name under Urls.CommunityThumbUrl, and a failed load
        // shows the default image.
        Glide.with(context)
                .load(Urls.CommunityThumbUrl + dataList.get(position).getImage())
                .error(R.drawable.defaultimage)
                .into(holder.mIvPost);

        dataList.get(position).getStatus();

        // The label is chosen in order: Me for one's own post, then Following if the author id is
        // in following, else Follow. Example: an author id present in both following and
        // pending_following ends as Requested, because the pending check below runs last.
        if (userId.equals(dataList.get(position).getUser_id())) {
            holder.followTv.setText("Me");
            holder.followTv.setTextColor(context.getResources().getColor(R.color.blue_dark));
        } else if (following.contains(dataList.get(position).getUser_id())) {
            holder.followTv.setText("Following");
            holder.followTv.setTextColor(context.getResources().getColor(R.color.blue_dark));
            holder.followIv.setImageResource(R.mipmap.followers);
        } else {
            holder.followTv.setText("Follow");
            holder.followTv.setTextColor(context.getResources().getColor(R.color.blue_dark));

            holder.followIv.setImageResource(R.mipmap.follow_copy);
        }
        if (pending_following.contains(dataList.get(position).getUser_id())) {
            holder.followTv.setText("Requested");
            holder.followIv.setImageResource(R.mipmap.followers);
        }

        // A post is shared by handing only its image name to the interactor; workout rows share a
        // rendered picture of the row instead.
        holder.shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               shareListInteractor.onShare(dataList.get(position).getImage());
            }
        });

        // The tap reads the label back to choose the action, so the label text is the follow
        // state. Follow calls onFollow, Following calls onUnFollow, and Me or Requested do
        // nothing.
        holder.followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("=====FOLLOW====="+holder.followTv.getText().toString());
                if (holder.followTv.getText().toString().equalsIgnoreCase("me")) {
                } else {
                    if (holder.followTv.getText().toString().equalsIgnoreCase("follow")) {
                        shareListInteractor.onFollow(dataList.get(position).getUser_id(), position);
                    } else if (holder.followTv.getText().toString().equalsIgnoreCase("following")) {
                        shareListInteractor.onUnFollow(dataList.get(position).getUser_id(), position);
                    }
                }
            }
        });

        // A tap on a row with no like object does nothing, as the bind code also checks for it. A
        // liked-by value of 0 means not liked, so the tap asks for a like.
        holder.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getPost_likes() == null) return;
                boolean likeStatus = false;
                if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                    likeStatus = true;
                }
                // The tap only reports to the interactor with the row position. The icon and count
                // change when updateLikeStatus is called for that position.
                shareListInteractor.onLike(position, dataList.get(position).getUser_id(), dataList.get(position).get_id(), likeStatus);
            }
        });

        // One listener serves the count, the icon and the comment area, so all three open the same
        // comment screen for this row.
        CustomListener listener = new CustomListener(position);

        holder.comment_tv.setOnClickListener(listener);

        holder.commentLin.setOnClickListener(listener);
        holder.commentIv.setOnClickListener(listener);

        holder.sugaryRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.equals(dataList.get(position).getUser_id())) {
                    try {
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context,
                                ProfileFragment.newInstance("", ""), "profilefragment");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The label currently shown (Follow, Following or Requested) is passed as
                        // the second argument, unlike workout and challenge rows, which pass
                        // unfollow.
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(), holder.followTv.getText().toString()), "otherprofilefragment");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A likedbyme value of 0 shows the grey unliked icon; any other value shows the liked icon
        // in the theme colour.
        if (dataList.get(position).getPost_likes() != null) {
            if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                holder.likeIv.setImageResource(R.drawable.unlike);
                holder.likeTv.setTextColor(context.getResources().getColor(R.color.grey));
            } else {
                holder.likeIv.setImageResource(R.mipmap.like_blue);
                holder.likeTv.setTextColor(context.getResources().getColor(R.color.app_theme));
            }
        }
        // Up to two recent comments are shown as HTML, each a coloured @name followed by its text
        // in a lighter colour. Example: with comments from users A and B saying hi and yo, the
        // view shows @A hi, a line break, then @B yo. A third comment is not shown.
        if (dataList.get(position).getRecent_comments() != null) {
            if (dataList.get(position).getRecent_comments().size() > 0) {
                holder.commentIv.setImageResource(R.mipmap.comment_blue);
                holder.commentDataTv.setVisibility(View.VISIBLE);
                String oldstring = "@" + dataList.get(position).getRecent_comments().get(0).getUser().getProfile().getName();
                String oldstring2 = "<font color=#00AAD4>" + oldstring + "</font>" + " " + "<font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(0).getText() + "</font>";
                holder.commentDataTv.setText(Html.fromHtml(oldstring2));
                holder.likeTv.setTextColor(context.getResources().getColor(R.color.blue_dark));
                if (dataList.get(position).getRecent_comments().size() > 1) {
                    // The second comment is appended to the same HTML string, so the text is set
                    // again with both entries.
                    holder.commentDataTv.setText("");
                    String oldstring1 = "@" + dataList.get(position).getRecent_comments().get(1).getUser().getProfile().getName();
                    oldstring2 += "<br />"+"<font color=#00AAD4>" + oldstring1 + "</font>" + " " + "<font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(1).getText() + "</font>";
                    holder.commentDataTv.setText(Html.fromHtml(oldstring2));
                }
            } else {
                holder.commentIv.setImageResource(R.drawable.comment);
                holder.likeTv.setTextColor(context.getResources().getColor(R.color.grey));
                holder.commentDataTv.setVisibility(View.GONE);
            }
        } else {
            // A missing comment list hides the preview just as an empty one does.
            holder.commentDataTv.setVisibility(View.GONE);
        }
    }

    /**
     * Draws a view into a new bitmap through the drawing cache. The cache bitmap is copied before
     * the cache is disabled, because disabling destroys the cache and the returned bitmap has to
     * outlive it. The view must already be laid out with a nonzero size, since getDrawingCache
     * returns null otherwise.
     */
    private Bitmap getScreenBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Binds a workout row: streak counts, last workout, likes, recent comments and tap handlers.
     * Unlike post rows, comment highlighting recolours the comment count, and a liked row uses
     * blue_dark instead of app_theme.
     */
    private void findWorkOutViews(RecyclerView.ViewHolder viewHolder, int position) {
        final WorkoutViewHolder holder = (WorkoutViewHolder) viewHolder;
        holder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
        holder.comment_tv.setText("" + dataList.get(position).getComment_count());
        if (dataList.get(position).getPost_likes() != null) {
            holder.likeTv.setText("" + dataList.get(position).getPost_likes().getLike_count());
        }

        CharSequence convertDate = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(), System.currentTimeMillis(), 0);
        Log.d("difference_time", "findViews: " + convertDate);
        holder.last_workout_time_tv.setText("" + convertDate);

        // The current streak, completed and skipped counters come from the workout info.
        // String.valueOf keeps setText from treating the int as a resource id.
        holder.current_streak_tv.setText(String.valueOf(dataList.get(position).getWorkout_info().getCurrent_streak_count()));
        holder.com_streak_tv.setText(String.valueOf(dataList.get(position).getWorkout_info().getCompleted_workout()));
        holder.skipp_streak_tv.setText(String.valueOf(dataList.get(position).getWorkout_info().getSkipped_workout()));
        // The week, day and workout name change only when a summary is present; its parsing is
        // left to setWeekDayData.
        if (!TextUtils.isEmpty(dataList.get(position).getWorkout_info().getLatest_workout_summary())) {
            setWeekDayData(holder, dataList.get(position).getWorkout_info().getLatest_workout_summary());
        }
        if (dataList.get(position).getRecent_comments() != null) {
            if (dataList.get(position).getRecent_comments().size() > 0) {
                holder.commentIv.setImageResource(R.mipmap.comment_blue);
                holder.commentDataTv.setVisibility(View.VISIBLE);
                String oldstring = "@" + dataList.get(position).getRecent_comments().get(0).getUser().getProfile().getName();
                String oldstring2 = "<font color=#00AAD4>" + oldstring + "</font>" + " " + "<font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(0).getText() + "</font>";
                holder.commentDataTv.setText(Html.fromHtml(oldstring2));
                holder.comment_tv.setTextColor(context.getResources().getColor(R.color.blue_dark));
                if (dataList.get(position).getRecent_comments().size() > 1) {
                    holder.commentDataTv.setText("");
                    String oldstring1 = "@" + dataList.get(position).getRecent_comments().get(1).getUser().getProfile().getName();
                    oldstring2 += "<br />"+"<font color=#00AAD4>" + oldstring1 + "</font>" + " " + "<font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(1).getText() + "</font>";
                    holder.commentDataTv.setText(Html.fromHtml(oldstring2));
                }
            } else {
                holder.commentIv.setImageResource(R.drawable.comment);
                holder.comment_tv.setTextColor(context.getResources().getColor(R.color.grey));
                holder.commentDataTv.setVisibility(View.GONE);
            }
        } else {
            holder.commentDataTv.setVisibility(View.GONE);
        }

        holder.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getPost_likes() == null) return;
                boolean likeStatus = false;
                if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                    likeStatus = true;
                }
                shareListInteractor.onLike(position, dataList.get(position).getUser_id(), dataList.get(position).get_id(), likeStatus);
            }
        });
        if (dataList.get(position).getPost_likes() != null) {
            AppLogger.Logger.verbose(TAG, "like be me" + dataList.get(position).getPost_likes().getLikedbyme());
            if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                holder.likeIv.setImageResource(R.drawable.unlike);
                holder.likeTv.setTextColor(context.getResources().getColor(R.color.grey));
            } else {
                holder.likeIv.setImageResource(R.mipmap.like_blue);
                holder.likeTv.setTextColor(context.getResources().getColor(R.color.blue_dark));
            }

        }

        if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage())) {
            Glide.with(context)
                    .load(dataList.get(position).getUser().getProfile().getImage())
                    .centerCrop()
                    .error(R.drawable.defaultimage)
                    .into(holder.userImage);
        }

        holder.share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("width_height", "onClick: " + holder.root.getWidth() + " " + holder.root.getHeight());
                // Share sends a picture of the whole row: the row root is drawn into a bitmap and
                // handed to the interactor.
                Bitmap icon = getScreenBitmap(holder.root);
                shareListInteractor.onShareBitmap(icon);
            }
        });
        CustomListener listener = new CustomListener(position);

        holder.comment_tv.setOnClickListener(listener);

        holder.commentLin.setOnClickListener(listener);
        holder.commentIv.setOnClickListener(listener);
        holder.workoutRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As on challenge rows, one's own item opens ProfileFragment and other authors
                // open with the fixed unfollow argument.
                if (userId.equals(dataList.get(position).getUser_id())) {
                    try {
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context,
                                ProfileFragment.newInstance("", ""), "profilefragment");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(), "unfollow"), "otherprofilefragment");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // The workout summary may be a single JSON object or an array whose first entry is used
    private void setWeekDayData(WorkoutViewHolder holder, String mobileObject) {
        if (mobileObject == null) return;
        try {
            JSONObject jsonObject = null;
            // nextValue reads the first JSON value of the text. Example:
            // {"lastWorkoutWeek":"2","lastWorkoutDay":"3","lastWorkoutName":"Squats"} shows Week2
            // | Day3 and Squats.
            Object json = new JSONTokener(mobileObject).nextValue();
            if (json instanceof JSONObject) jsonObject = (JSONObject) json;
            else if (json instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) json;
                jsonObject = jsonArray.getJSONObject(0);
            }
            // Some inputs throw: a value that is neither an object nor an array leaves jsonObject
            // null, and an empty array, malformed text or a week without a day also fail. Each is
            // caught and printed, and it stops the method before the remaining views are set.
            if (jsonObject.has("lastWorkoutWeek"))
                holder.dayWeek_tv.setText("Week" + jsonObject.getString("lastWorkoutWeek") + " | " + "Day" + jsonObject.getString("lastWorkoutDay"));
            if (jsonObject.has("lastWorkoutName"))
                holder.exercise_tv.setText(jsonObject.getString("lastWorkoutName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per item; the id lists add no rows.
        return dataList.size();
    }


    /**
     * Tap handler for the comment views of post and workout rows. It stores the row's recent
     * comments and count in the application object before calling onComment, and
     * updateCommentsCount later reads those two values back into the row.
     */
    class CustomListener implements View.OnClickListener {
        int position;

        public CustomListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {

            ((CurvyAndCutApplication) activity.getApplication()).setCommentList(dataList.get(position).getRecent_comments());
            ((CurvyAndCutApplication) activity.getApplication()).setCommentCount(dataList.get(position).getComment_count());
            shareListInteractor.onComment(position, dataList.get(position).get_id(), dataList.get(position).getUser().getProfile().getName(), following);
        }
    }

    /**
     * Holds the views of one post row, looked up once when the row is inflated from
     * new_view_sugary_community1.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        private TextView user_Name;
        private TextView last_workout_time_tv;
        TextView afterWeight;
        private CircleImageView userImage;
        ImageView afterImage;
        ImageView userPrivacy_Img;
        private ImageView mIvPost;
        TextView afterDate;
        TextView shareTv;
        TextView followTv;
        TextView comment_tv;
        TextView beforeDate;
        TextView captionTv ;
        RelativeLayout sugaryRel;
        TextView commentDataTv;
        LinearLayout likeLin;
        ImageView likeIv;
        TextView likeTv;
        ImageView commentIv;
        private Button follow_btn;
        LinearLayout commentLin;
        ImageView followIv;
        private View root;
        public PostViewHolder(View itemView) {
            super(itemView);
            user_Name = (TextView) itemView.findViewById(R.id.user_name_tv);
            last_workout_time_tv = (TextView) itemView.findViewById(R.id.last_wrkout_time_tv);
            userImage = (CircleImageView) itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = (ImageView) itemView.findViewById(R.id.header_globe);
            mIvPost = (ImageView) itemView.findViewById(R.id.iv_post);
            shareTv= itemView.findViewById(R.id.comm_share_tv);
            followTv = itemView.findViewById(R.id.comm_follow_tv);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            captionTv = itemView.findViewById(R.id.caption_tv);
            sugaryRel = itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = itemView.findViewById(R.id.comments_data_tv);
            likeLin = itemView.findViewById(R.id.like_lin);
            likeIv = itemView.findViewById(R.id.like_iv);
            likeTv = itemView.findViewById(R.id.like_count_tv);
            commentIv = itemView.findViewById(R.id.comment_iv);
            commentLin = itemView.findViewById(R.id.comment_lin);
            followIv = itemView.findViewById(R.id.unfollow_iv);
            root= itemView.findViewById(R.id.root);
        }
    }

    /**
     * Views of a challenge row, inflated from new_view_challenge_follow_popup. The binder uses the
     * header, the texts, the two images and the view_sugary_rel container for profile taps.
     */
    public class ChallengeHolder extends RecyclerView.ViewHolder {
        private TextView user_Name;
        private TextView last_workout_time_tv;
        private TextView challengeName;
        private CircleImageView userImage;
        private TextView userJoinedChallenge_tv;
        private TextView challengeDesc;
        ImageView challenge_bg;
        ImageView userPrivacy_Img;
        TextView share_tv;
        TextView comment_tv;
        RelativeLayout challengeRel;
        RelativeLayout workoutRel;
        TextView current_streak_tv;
        TextView com_streak_tv;
        TextView skipp_streak_tv;
        TextView commentDataTv;
        LinearLayout likeLin;
        ImageView likeIv;
        TextView likeTv;
        ImageView commentIv;
        LinearLayout commentLin;
        private View root;
        public ChallengeHolder(View itemView) {
            super(itemView);
            user_Name = itemView.findViewById(R.id.user_name_tv);
            last_workout_time_tv = itemView.findViewById(R.id.last_wrkout_time_tv);
            userJoinedChallenge_tv = itemView.findViewById(R.id.user_name_joined_tv);
            challengeName = itemView.findViewById(R.id.challenge_name_tv);
            challengeDesc = itemView.findViewById(R.id.challenge_desc_tv);
            current_streak_tv = itemView.findViewById(R.id.current_streak_tv);
            com_streak_tv = itemView.findViewById(R.id.com_streak_tv);
            skipp_streak_tv = itemView.findViewById(R.id.skipp_streak_tv);
            challengeRel = itemView.findViewById(R.id.view_com_img_rel);
            challenge_bg = itemView.findViewById(R.id.challenge_bg_iv);
            userImage = (CircleImageView) itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = itemView.findViewById(R.id.header_globe);
            share_tv = itemView.findViewById(R.id.comm_share_tv);
            comment_tv = itemView.findViewById(R.id.comm_tv);
            workoutRel = itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = itemView.findViewById(R.id.comments_data_tv);
            likeLin = itemView.findViewById(R.id.like_lin);
            likeIv = itemView.findViewById(R.id.like_iv);
            likeTv = itemView.findViewById(R.id.like_count_tv);
            commentIv =itemView.findViewById(R.id.comm_iv);
            commentLin = itemView.findViewById(R.id.comm_lin);
            root= itemView.findViewById(R.id.root);
        }
    }

    /**
     * Views of a workout row, inflated from new_view_my_community1. Its comment views use the ids
     * comm_tv, comm_iv and comm_lin, where the post layout uses comment_tv, comment_iv and
     * comment_lin.
     */
    class WorkoutViewHolder extends RecyclerView.ViewHolder {
        private TextView user_Name;
        private TextView last_workout_time_tv;
        private TextView exercise_tv;
        private CircleImageView userImage;
        ImageView userPrivacy_Img;
        TextView share_tv;
        TextView comment_tv;
        private TextView dayWeek_tv;
        RelativeLayout workoutRel;
        TextView current_streak_tv;
        TextView com_streak_tv;
        TextView skipp_streak_tv;
        TextView commentDataTv;
        LinearLayout likeLin;
        ImageView likeIv;
        TextView likeTv;
        ImageView commentIv;
        LinearLayout commentLin;
        private View root;

        public WorkoutViewHolder(View itemView) {
            super(itemView);
            user_Name = itemView.findViewById(R.id.user_name_tv);
            last_workout_time_tv = itemView.findViewById(R.id.last_wrkout_time_tv);
            dayWeek_tv = itemView.findViewById(R.id.my_comm_day_week_name_tv);
            exercise_tv = itemView.findViewById(R.id.my_comm_ex_tv);
            current_streak_tv = itemView.findViewById(R.id.current_streak_tv);
            com_streak_tv = itemView.findViewById(R.id.com_streak_tv);
            skipp_streak_tv = itemView.findViewById(R.id.skipp_streak_tv);
            userImage = (CircleImageView) itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = itemView.findViewById(R.id.header_globe);
            share_tv = itemView.findViewById(R.id.comm_share_tv);
            comment_tv = itemView.findViewById(R.id.comm_tv);
            workoutRel = itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = itemView.findViewById(R.id.comments_data_tv);
            likeLin = itemView.findViewById(R.id.like_lin);
            likeIv = itemView.findViewById(R.id.like_iv);
            likeTv = itemView.findViewById(R.id.like_count_tv);
            commentIv =itemView.findViewById(R.id.comm_iv);
            commentLin = itemView.findViewById(R.id.comm_lin);
            root= itemView.findViewById(R.id.root);
        }
    }


}
