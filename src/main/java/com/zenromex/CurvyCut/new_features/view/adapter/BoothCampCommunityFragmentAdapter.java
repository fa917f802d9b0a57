/*
 * Feeds a RecyclerView with community posts and challenge-join entries, choosing a post row or a
 * challenge row from each item's type. Pages of data arrive through addItems, which also merges
 * the ids of authors the user follows or has asked to follow; binding reads those lists to label
 * each follow control. Taps are not carried out here: they are forwarded to the
 * GetCommFollowShareListInteractor. The outcome comes back through updateLikeStatus,
 * updateFollowStatus, updateCommentsCount or removeItem, each of which patches the in-memory item
 * and rebinds its row. Comment data reaches the comment flow through the CurvyAndCutApplication
 * object, not through arguments.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.zenromex.CurvyCut.interactor.NutritionHomeInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityListResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.ArrayList;

/**
 * Uses the generic ViewHolder type because two holder classes share one list, so getItemViewType
 * and onCreateViewHolder must agree on 0 for posts and 1 for challenges.
 */
public class BoothCampCommunityFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = BoothCampCommunityFragmentAdapter.class.getSimpleName();
    private NutritionHomeInteractor nutritionHomeInteractor;
    private Context context;
    Activity activity;
    /**
     * Id of the signed-in user, read from preferences. It is compared with each item's user_id to
     * mark own posts as "Me" and to open ProfileFragment instead of another user's profile. It
     * stays empty when no id is stored.
     */
    private String userId = "";
    /**
     * Items in display order; every position handed to the interactor indexes into this list.
     */
    private ArrayList<SugaryCommunityDataResponse> dataList;
    private GetCommFollowShareListInteractor shareListInteractor;
    /**
     * Ids of authors the user follows. Duplicates can occur because addItems and
     * updateFollowStatus append without checking.
     */
    private ArrayList<String> following;
    /**
     * Ids of authors with a follow request outstanding. Any id here shows "Requested", which
     * overrides the label chosen from following.
     */
    private ArrayList<String> pending_following;

    /**
     * The context must be an Activity: it is cast here and later used to reach the Application and
     * to add fragments.
     */
    public BoothCampCommunityFragmentAdapter(Context context, GetCommFollowShareListInteractor shareListInteractor) {
        this.context = context;
        this.activity = (Activity) context;
        dataList = new ArrayList<>();
        following = new ArrayList<>();
        pending_following = new ArrayList<>();
        this.shareListInteractor = shareListInteractor;
        userId = PreferenceConnector.readString("user_id", "", context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Type 0 inflates the post layout and type 1 the challenge layout, matching the values
        // from getItemViewType.
        switch (viewType) {
            case 0:
                View layoutinflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_sugary_community1, parent, false);
                return new PostViewHolder(layoutinflater);
            case 1:
                View layoutinflater1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_challenge_follow_popup, parent, false);
                return new ChallengeHolder(layoutinflater1);
        }
        return null;
    }


    /**
     * Maps a privacy status to the globe icon. "public" and "private" get their own gray icons and
     * any other value gets the neutral community icon; a null status throws on equals.
     */
    void setStatus(String status, PostViewHolder holder) {
        if (status.equals("public")) {
            holder.userPrivacy_Img.setImageResource(R.mipmap.public_gray);
        } else if (status.equals("private")) {
            holder.userPrivacy_Img.setImageResource(R.mipmap.private_gray);
        } else {
            holder.userPrivacy_Img.setImageResource(R.mipmap.community_unselected);

        }

    }


    @Override
    public int getItemViewType(int position) {

        // Only items whose type equals "challenge_plan", ignoring case, become challenge rows.
        // Every other type, including unknown ones, is drawn as a post.
        if (dataList.get(position).getType().equalsIgnoreCase("challenge_plan")) {
            return 1;
        } else {
            return 0;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Branches on the holder's own view type, which RecyclerView took from getItemViewType
        // when the holder was created, so the casts below match the holder.
        switch (holder.getItemViewType()) {
            case 0:
                PostViewHolder postHolder = (PostViewHolder) holder;

                postHolder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());
                // Prefixing an empty string turns the int count into text; passing the int
                // directly to setText would be read as a string resource id.
                postHolder.likeTv.setText("" + dataList.get(position).getPost_likes().getLike_count());

                // The avatar loads only when an image URL is present; if the load fails, Glide
                // shows defaultimage.
                if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage())) {
                    Glide.with(context).load(dataList.get(position).getUser().getProfile().getImage()).
                            centerCrop().error(R.drawable.defaultimage).into(postHolder.userImage);
                }

                AppLogger.Logger.verbose(TAG,"image:"+Urls.CommunityThumbUrl+dataList.get(position).getImage());
                // Post images are stored as file names, so the thumbnail base URL is prepended.
                // progress_loader shows until the load finishes.
                Glide.with(context)
                        .load(Urls.CommunityThumbUrl+dataList.get(position).getImage())
                        .error(R.drawable.defaultimage)
                        .fitCenter()
                        .placeholder(R.drawable.progress_loader)
                        .into(postHolder.mIvPost);


                // created_at is read as epoch milliseconds. A minimum resolution of 0 allows the
                // finest units, so a post made 90 seconds ago reads as "1 minute ago".
                String last_workout_time = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(), System.currentTimeMillis(), 0L).toString();
                Log.d("difference_time", "findViews: " + last_workout_time);

                postHolder.last_workout_time_tv.setText("" + last_workout_time);

                // The label is "Me" for the user's own post, "Following" for a followed author and
                // "Follow" for anyone else. The pending check that follows runs afterwards and
                // overrides whichever label was set.
                if (userId.equals(dataList.get(position).getUser_id())) {
                    postHolder.followTv.setText("Me");
                    postHolder.followTv.setTextColor(context.getResources().getColor(R.color.blue_dark));

                } else if (following.contains(dataList.get(position).getUser_id())) {
                    postHolder.followTv.setText("Following");
                    postHolder.followIv.setImageResource(R.mipmap.followers);
                    postHolder.followTv.setTextColor(context.getResources().getColor(R.color.blue_dark));

                } else {
                    postHolder.followTv.setText("Follow");
                    postHolder.followIv.setImageResource(R.mipmap.follow_copy);
                    postHolder.followTv.setTextColor(context.getResources().getColor(R.color.blue_dark));

                }
                if (pending_following.contains(dataList.get(position).getUser_id())) {
                    postHolder.followTv.setText("Requested");
                    postHolder.followIv.setImageResource(R.mipmap.followers);
                    postHolder.followTv.setTextColor(context.getResources().getColor(R.color.blue_dark));

                }

                // A likedbyme value of 0 means not liked; any other value draws the filled blue
                // icon with a blue count.
                if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
                    postHolder.likeIv.setImageResource(R.drawable.unlike);
                    postHolder.likeTv.setTextColor(context.getResources().getColor(R.color.grey));
                } else {
                    postHolder.likeIv.setImageResource(R.mipmap.like_blue);
                    postHolder.likeTv.setTextColor(context.getResources().getColor(R.color.blue_dark));
                }

                // If recent_comments is null, the comment preview is hidden.
                if (dataList.get(position).getRecent_comments() != null) {
                    // Shows at most two recent comments as colored HTML: the commenter's name
                    // after an "@" in blue, then the text in light gray. With comments by A and B,
                    // the preview reads "@A" and the first text, then "@B" and the second text on
                    // a new line. Any further comments are not shown.
                    if (dataList.get(position).getRecent_comments().size() > 0) {

                        postHolder.commentIv.setImageResource(R.mipmap.comment_blue);
                        postHolder.commentDataTv.setVisibility(View.VISIBLE);

                        String sourceString = "@" + dataList.get(position).getRecent_comments().get(0).getUser().getProfile().getName();
                        String htmlCode = "<font color=#00AAD4>" + sourceString + "</font> <font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(0).getText() + "</font>";
                        postHolder.commentDataTv.setText(Html.fromHtml(htmlCode));
                        postHolder.commentTv.setTextColor(context.getResources().getColor(R.color.blue_dark));

                        // A second comment rebuilds the whole text by appending a line break and
                        // its own markup to the first comment's markup.
                        if (dataList.get(position).getRecent_comments().size() > 1) {
                            postHolder.commentDataTv.setText("");
                            String sourceString2 = "@" + dataList.get(position).getRecent_comments().get(1).getUser().getProfile().getName();
                            String htmlCode2 = htmlCode + "<br />" + "<font color=#00AAD4>" + sourceString2 + "</font> <font color=#d2d0d0>" + dataList.get(position).getRecent_comments().get(1).getText() + "</font>";
                            postHolder.commentDataTv.setText(Html.fromHtml(htmlCode2));
                        }

                    } else {
                        // An empty list hides the preview and turns the comment icon and count
                        // gray.
                        postHolder.commentDataTv.setVisibility(View.GONE);
                        postHolder.commentIv.setImageResource(R.drawable.comment);
                        postHolder.commentTv.setTextColor(context.getResources().getColor(R.color.grey));
                    }
                } else {
                    // A null list hides the preview but leaves the comment icon and count color as
                    // they were.
                    postHolder.commentDataTv.setVisibility(View.GONE);
                }
                postHolder.captionTv.setText(dataList.get(position).getCaption());
                postHolder.commentTv.setText("" + dataList.get(position).getComment_count());
                // Share passes the bare image file name, not the thumbnail URL used for display.
                postHolder.shareTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareListInteractor.onShare(dataList.get(position).getImage());


                    }
                });
                // The tap only sends the request and plays the zoom animation. The icon and count
                // stay as they are until updateLikeStatus changes the item.
                postHolder.likeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeDislikePost(position);
                        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out));

                    }
                });
                // The action is chosen from the label that binding set: "Follow" requests a follow
                // and "Following" an unfollow, both compared ignoring case. "Me" and "Requested"
                // do nothing.
                postHolder.followTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("=====FOLLOW====="+postHolder.followTv.getText().toString());
                        if (!postHolder.followTv.getText().toString().equalsIgnoreCase("me")) {
                            if (postHolder.followTv.getText().toString().equalsIgnoreCase("follow")) {
                                shareListInteractor.onFollow(dataList.get(position).getUser_id(), position);
                            } else if (postHolder.followTv.getText().toString().equalsIgnoreCase("following")) {
                                shareListInteractor.onUnFollow(dataList.get(position).getUser_id(), position);
                            }
                        }
                    }
                });

                // One shared listener opens comments from the comment icon and its surrounding
                // layout; the count text gets its own listener below, which runs the same steps.
                CustomListener customListener = new CustomListener(position);
                postHolder.commentTv.setOnClickListener(customListener);
                postHolder.commentLin.setOnClickListener(customListener);
                postHolder.commentIv.setOnClickListener(customListener);

                // The recent comments and the count are stored in the Application object before
                // onComment is called. updateCommentsCount later reads the same two values back to
                // refresh this item.
                postHolder.commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CurvyAndCutApplication) activity.getApplication()).setCommentList(dataList.get(position).getRecent_comments());
                        ((CurvyAndCutApplication) activity.getApplication()).setCommentCount(dataList.get(position).getComment_count());

                        shareListInteractor.onComment(position, dataList.get(position).get_id(), dataList.get(position).getUser().getProfile().getName(), following);
                    }
                });
                postHolder.option_menu_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The interactor receives the adapter's live list object together with the
                        // position.
                        shareListInteractor.showOptionPopup(position, dataList);
                    }
                });

                // Tapping the header opens ProfileFragment on the user's own post. On anyone
                // else's post it opens that author's profile, passing the current follow label as
                // its status.
                postHolder.sugaryRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (userId.equals(dataList.get(position).getUser_id())) {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("", ""), "profilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(), postHolder.followTv.getText().toString()),
                                        "otherprofilefragment");

                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;
            case 1:
                ChallengeHolder challengeHolder = (ChallengeHolder) holder;
                challengeHolder.user_Name.setText(dataList.get(position).getUser().getProfile().getName());

                // Uses the same relative-time text as post rows.
                String last_workout_times = DateUtils.getRelativeTimeSpanString(dataList.get(position).getCreated_at(), System.currentTimeMillis(), 0L).toString();
                Log.d("difference_time", "findViews: " + last_workout_times);

                challengeHolder.last_workout_time_tv.setText("" + last_workout_times);



                // challenge_join is a single app-wide preference. Once it is true, every challenge
                // row shows "Share!", whatever challenge the row is about.
                if (PreferenceConnector.readBoolean("challenge_join", false, context)) {
                    challengeHolder.userJoinedChallenge_tv.setText("Share!");

                } else {
                    challengeHolder.userJoinedChallenge_tv.setText(R.string.join_new_challeng);
                }

                // An empty label or description leaves that text view unchanged.
                if(TextUtils.isEmpty(dataList.get(position).getChallenge_info().getLabel())){

                }else {
                    challengeHolder.challengeName.setText(dataList.get(position).getChallenge_info().getLabel());
                }
                if(TextUtils.isEmpty(dataList.get(position).getChallenge_info().getDescription())){

                }else {
                    // The text is the profile name followed by " Joined this Challenge", a line
                    // break and the challenge description.
                    challengeHolder.challengeDesc.setText(dataList.get(position).getUser().getProfile().getName()+" Joined this Challenge \n"+dataList.get(position).getChallenge_info().getDescription());
                }


                if (!TextUtils.isEmpty(dataList.get(position).getUser().getProfile().getImage())) {
                    Glide.with(context).load(dataList.get(position).getUser().getProfile().getImage()).
                            centerCrop().error(R.drawable.defaultimage).into(challengeHolder.userImage);
                }

                // The background loads only when a secondary image name is present, and that name
                // is appended to the pop-up image base URL.
                if (!TextUtils.isEmpty(dataList.get(position).getChallenge_info().getSecondary_image())) {
                Glide.with(context)
                        .load(Urls.PopUpImageUrl + dataList.get(position).getChallenge_info().getSecondary_image())
                        .centerCrop()
                        .into(challengeHolder.challenge_bg)
                ;
        }

                challengeHolder.userJoinedChallenge_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preference is read again at tap time, so its current value decides
                        // the action. Users who have joined go to onFinish; everyone else gets the
                        // challenge dialog.
                        if (PreferenceConnector.readBoolean("challenge_join", false, context)) {
                            shareListInteractor.onFinish();
                        } else {
                            Gson gson = new Gson();
                            String week_name;
                            // The duration label prefers weeks: a weeks value of "4" gives "4
                            // Weeks", and an empty weeks value falls back to days, giving e.g. "30
                            // Days". A null weeks value throws here.
                            if (!(dataList.get(position).getChallenge_info().getWeeks().equals(""))) {

                                week_name = dataList.get(position).getChallenge_info().getWeeks() + " " + "Weeks";
                            } else {
                                week_name = dataList.get(position).getChallenge_info().getDays() + " " + "Days";
                            }


                            // The dialog receives the label, the description, the duration text,
                            // the plan id and the whole challenge_info serialized to JSON with
                            // Gson.
                            Intent i = new Intent(context, NotificationNewChallengeDialogActivity.class);
                            i.putExtra("popup_name", dataList.get(position).getChallenge_info().getLabel());
                            i.putExtra("popup_desc", dataList.get(position).getChallenge_info().getDescription());
                            i.putExtra("popup_week", week_name);
                            i.putExtra("popup_plan_id", dataList.get(position).getChallenge_info().get_id());
                            i.putExtra("challenge_info", gson.toJson(dataList.get(position).getChallenge_info()));
                            context.startActivity(i);
                        }
                    }
                });

                // Another user's profile always opens with the status "unfollow" here, because
                // challenge rows carry no follow label.
                challengeHolder.workoutRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (userId.equals(dataList.get(position).getUser_id())) {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, ProfileFragment.newInstance("", ""), "profilefragment");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft((Activity) context, OtherUserProfileFragment.newInstance(dataList.get(position).getUser_id(), "unfollow"),
                                        "otherprofilefragment");

                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;
        }
    }


    /**
     * Pulses a view's alpha without end: 2000 ms down from 1 to 0.3, then 2000 ms back up, a
     * 4-second cycle. The end listener restarts the same set each time it finishes, and nothing
     * here stops it.
     */
    public static void setAlphaAnimation(final View v) {

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, View.ALPHA, 1f, .3f);
        alphaAnim.setDuration(2000);

        final ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(
                v, View.ALPHA, .3f, 1f);
        alphaAnim2.setDuration(2000);

        final AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(alphaAnim2).after(alphaAnim);
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimationSet.start();
            }
        });
        mAnimationSet.start();
    }


    /**
     * Picks the direction from the current state: a likedbyme of 0 requests a like and any other
     * value an unlike. The item is not changed here; updateLikeStatus applies the result.
     */
    private void likeDislikePost(int position) {
        System.out.println("========LIKE======");
        boolean bLiked = false;
        if (dataList.get(position).getPost_likes().getLikedbyme() == 0) {
            bLiked = true;
        } else {
            if (dataList.get(position).getPost_likes().getLikedbyme() == 1) {
            } else {
            }
        }
        shareListInteractor.onLike(position, dataList.get(position).getUser_id(), dataList.get(position).get_id(), bLiked);
    }

    @Override
    public int getItemCount() {
        // Each count query also stores the list size in preferences under SharedCommunityCount, so
        // that value follows the number of loaded items.
        PreferenceConnector.writeInteger("SharedCommunityCount", dataList.size(), context);
        return dataList.size();
    }

    /**
     * Appends a page: items go to the end, and both follow lists are merged without removing
     * duplicates. The full rebind then refreshes the labels on rows already shown. The response's
     * three lists must be non-null, since addAll throws on null.
     */
    public void addItems(SugaryCommunityListResponse resist) {
        dataList.addAll(resist.getData());
        following.addAll(resist.getFollowing());
        pending_following.addAll(resist.getPending_following());
        notifyDataSetChanged();
    }

    public void updateCommentsCount(int position, int commentCount, ArrayList<SugaryRecentComment> recentComments) {
        // Does nothing while the list is empty. Otherwise it copies the count and recent comments
        // that the comment click handlers stored in the Application object into the item at
        // position.
        if (dataList.size() > 0) {
            dataList.get(position).setComment_count(((CurvyAndCutApplication) context.getApplicationContext()).getCommentCount());
            dataList.get(position).setRecent_comments(((CurvyAndCutApplication) context.getApplicationContext()).getCommentList());
            notifyItemChanged(position);
        }
    }

    /**
     * A status of "unfollow" means the user has just followed this author. The author's id goes to
     * pending_following when the profile is private, or to following when it is public or has no
     * privacy status. Any other status removes every occurrence of the id from following.
     * pending_following is never cleared here.
     */
    public void updateFollowStatus(int position, String status) {
        if (status.equals("unfollow")) {
            // These lists receive the author's get_id(), but binding checks membership with the
            // post's user_id. The label therefore changes only when those two ids are equal.
            if(dataList.get(position).getUser().getProfile().getPrivacy_status() !=null){
                if(dataList.get(position).getUser().getProfile().getPrivacy_status().equalsIgnoreCase("private")){
                    pending_following.add(dataList.get(position).getUser().get_id());
                }else {
                    following.add(dataList.get(position).getUser().get_id());
                }
            }else {
                following.add(dataList.get(position).getUser().get_id());
            }
        } else {
            while (following.remove(dataList.get(position).getUser().get_id())) {
            }
        }
        notifyItemChanged(position);
    }

    /** Drops the row at position (a deleted, reported or blocked post); later rows rebind. */
    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so their click listeners capture the new
        // positions. With 10 items and position 3 removed, 9 remain and rows 3 to 8, six rows,
        // rebind.
        notifyItemRangeChanged(position, dataList.size() - position);
    }

    public void clearDataOnRefresh() {
        // Both follow lists are cleared too, because the next addItems supplies them afresh along
        // with the first page.
        dataList.clear();
        following.clear();
        pending_following.clear();
        notifyDataSetChanged();
    }

    /**
     * Applies a confirmed like or unlike. Liking sets likedbyme to 1 and adds one to the count, so
     * 4 becomes 5; unliking sets it to 0 and subtracts one.
     */
    public void updateLikeStatus(int position, boolean bLiked) {
        if (bLiked) {
            dataList.get(position).getPost_likes().setLikedbyme(1);
            dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() + 1);
        } else {
            dataList.get(position).getPost_likes().setLikedbyme(0);
            dataList.get(position).getPost_likes().setLike_count(dataList.get(position).getPost_likes().getLike_count() - 1);
        }
        notifyItemChanged(position);
    }

    /**
     * Holds the views of one post row, looked up once when the row is inflated and reused on every
     * bind.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        private TextView last_workout_time_tv;
        private Button follow_btn;
        private TextView user_Name;
        private CircleImageView userImage;
        ImageView userPrivacy_Img;
        ImageView mIvPost;
        TextView beforeDate, afterDate, afterWeight;
        TextView shareTv, followTv, commentTv, captionTv;
        RelativeLayout sugaryRel, option_menu_btn;
        TextView commentDataTv;
        LinearLayout likeLin, commentLin;
        ImageView likeIv, followIv, commentIv;
        TextView likeTv;
        private View root;
        ImageView afterImage;


        public PostViewHolder(View itemView) {
            super(itemView);



            last_workout_time_tv = (TextView) itemView.findViewById(R.id.last_wrkout_time_tv);
            user_Name = (TextView) itemView.findViewById(R.id.user_name_tv);
            userImage = (CircleImageView) itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = (ImageView) itemView.findViewById(R.id.header_globe);

            mIvPost = (ImageView) itemView.findViewById(R.id.iv_post);
            shareTv = (TextView) itemView.findViewById(R.id.comm_share_tv);
            followTv = (TextView) itemView.findViewById(R.id.comm_follow_tv);
            commentTv = (TextView) itemView.findViewById(R.id.comment_tv);
            captionTv = (TextView) itemView.findViewById(R.id.caption_tv);
            sugaryRel = (RelativeLayout) itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = (TextView) itemView.findViewById(R.id.comments_data_tv);
            likeLin = (LinearLayout) itemView.findViewById(R.id.like_lin);
            likeIv = (ImageView) itemView.findViewById(R.id.like_iv);
            likeTv = (TextView) itemView.findViewById(R.id.like_count_tv);
            commentLin = (LinearLayout) itemView.findViewById(R.id.comment_lin);
            commentIv = (ImageView) itemView.findViewById(R.id.comment_iv);
            followIv = (ImageView) itemView.findViewById(R.id.unfollow_iv);
            option_menu_btn = (RelativeLayout)itemView.findViewById(R.id.option_menu_btn);

            root =  itemView.findViewById(R.id.root);

        }

    }

    /**
     * Holds the views of one challenge row. workoutRel uses the same view_sugary_rel id as the
     * post header and serves as the profile tap target.
     */
    public class ChallengeHolder extends RecyclerView.ViewHolder {
        TextView current_streak_tv, com_streak_tv, skipp_streak_tv,share_tv,comment_tv,commentDataTv;
        private TextView last_workout_time_tv;

        private TextView user_Name;
        private CircleImageView userImage;
        ImageView userPrivacy_Img;
        RelativeLayout challengeRel,workoutRel;
        LinearLayout likeLin, commentLin;
        ImageView likeIv, commentIv, challenge_bg;
        TextView likeTv;
        private TextView userJoinedChallenge_tv;
        private TextView challengeName,challengeDesc;
        private View root;

        public ChallengeHolder(View itemView) {
            super(itemView);

            user_Name = (TextView) itemView.findViewById(R.id.user_name_tv);
            last_workout_time_tv = (TextView) itemView.findViewById(R.id.last_wrkout_time_tv);
            userJoinedChallenge_tv = (TextView) itemView.findViewById(R.id.user_name_joined_tv);

            challengeName = (TextView) itemView.findViewById(R.id.challenge_name_tv);
            challengeDesc = (TextView) itemView.findViewById(R.id.challenge_desc_tv);
            current_streak_tv = (TextView) itemView.findViewById(R.id.current_streak_tv);
            com_streak_tv = (TextView) itemView.findViewById(R.id.com_streak_tv);
            skipp_streak_tv = (TextView) itemView.findViewById(R.id.skipp_streak_tv);
            challengeRel = (RelativeLayout) itemView.findViewById(R.id.view_com_img_rel);
            challenge_bg = (ImageView) itemView.findViewById(R.id.challenge_bg_iv);

            userImage = (CircleImageView) itemView.findViewById(R.id.profile_Image);
            userPrivacy_Img = (ImageView) itemView.findViewById(R.id.header_globe);
            share_tv = (TextView) itemView.findViewById(R.id.comm_share_tv);
            comment_tv = (TextView) itemView.findViewById(R.id.comm_tv);
            workoutRel = (RelativeLayout) itemView.findViewById(R.id.view_sugary_rel);
            commentDataTv = (TextView) itemView.findViewById(R.id.comments_data_tv);
            likeLin = (LinearLayout) itemView.findViewById(R.id.like_lin);
            likeIv = (ImageView) itemView.findViewById(R.id.like_iv);
            likeTv = (TextView) itemView.findViewById(R.id.like_count_tv);
            commentIv = (ImageView) itemView.findViewById(R.id.comm_iv);
            commentLin = (LinearLayout) itemView.findViewById(R.id.comm_lin);

            root =  itemView.findViewById(R.id.root);

        }

    }


    /**
     * Opens comments for the position captured when the row was bound. It stores the item's recent
     * comments and count in the Application object, then calls onComment with the item id, the
     * author's name and the following list.
     */
    class CustomListener implements View.OnClickListener {
        int position;

        public CustomListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ((CurvyAndCutApplication) activity.getApplication()).setCommentList(dataList.get(position).getRecent_comments());
            ((CurvyAndCutApplication) activity.getApplication()).setCommentCount(dataList.get(position).getComment_count());

            shareListInteractor.onComment(position, dataList.get(position).get_id(), dataList.get(position).getUser().getProfile().getName(), following);
        }
    }


}
