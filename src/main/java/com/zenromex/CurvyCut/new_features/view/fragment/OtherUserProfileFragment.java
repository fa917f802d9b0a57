/*
 * Shows another user's profile, loaded by the id in mParam1, and lets the current user follow or
 * unfollow them. onCreate reads the two arguments, onCreateView inflates and binds the views, and
 * onActivityCreated runs init, setListeners and setOperations in that order. The load shows a
 * progress dialog and passes this fragment to the profile presenter, whose OnSuccess fills the
 * name, counts, streaks, picture, privacy state, last workout and follow button. A button tap
 * reads followStatus and calls the follow or unfollow presenter, and OnFollowSuccess sets
 * followStatus and the label from the returned status. The follower and following rows open list
 * fragments for the same id.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.CurvyCut.new_features.model.GetUserProfileResponse;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetOtherUserProfilePresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the callback for both presenters and the click listener for the follower row,
 * the following row and the button, so each request and each tap comes back to methods of this
 * class.
 */
public class OtherUserProfileFragment extends Fragment  implements GetUserProfileDataInteractor, View.OnClickListener, FollowUserInteractor {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach; onAttach throws a RuntimeException when the host
     * context does not implement the listener interface, so this fragment can only be attached to
     * such a host.
     */
    private OnOtherUserProfileInteractionListener mListener;
    private View root;
    public static final String TAG = OtherUserProfileFragment.class.getSimpleName();
    private ConnectionCheck mConnectionCheck;
    /**
     * Holds the dialog of the latest request. Each network call creates a new one before calling a
     * presenter, and each success or error callback dismisses whatever is held here.
     */
    private ProgressDialogHelper alertDialog;

    @BindView(R.id.profile_Image)
    protected ImageView userImage;
    @BindView(R.id.profile_name)
    protected TextView name;
    @BindView(R.id.longest_streak_tv)
    protected TextView longest_streak_tv;
    @BindView(R.id.com_streak_tv)
    protected TextView complete_streak_tv;
    @BindView(R.id.current_streak_tv)
    protected TextView current_streak_tv;
    @BindView(R.id.profile_follower_lin)
    protected LinearLayout follower_lin;
    @BindView(R.id.profile_following_lin)
    protected LinearLayout following_lin;
    @BindView(R.id.profile_post_lin)
    protected LinearLayout post_lin;
    @BindView(R.id.follower_tv)
    protected TextView follower_tv;
    @BindView(R.id.following_tv)
    protected TextView following_tv;
    @BindView(R.id.post_tv)
    protected TextView post_tv;
    @BindView(R.id.last_week_date_tv)
    protected TextView last_workout_tv;
    @BindView(R.id.history_lin_v)
    protected LinearLayout infoLin;

    @BindView(R.id.privacy_msg_rel)
    protected RelativeLayout privacyMsgRel;
    /**
     * Cast from getActivity in onCreateView; if the host is another activity, the
     * ClassCastException is caught and printed, so this stays null and the bottom navigation is
     * not hidden.
     */
    private CommunityHomeTabActivity communityHomeTabActivity;

    @BindView(R.id.follower_user_btn)
    protected Button follower_user_btn;

    /**
     * This holds what a tap should do next, "follow" or "unfollow"; onClick reads it, and it
     * changes with each successful follow or unfollow.
     */
    String followStatus = "";


    public OtherUserProfileFragment() {
        // Required empty public constructor
    }


    /**
     * param1 is the user id to load and to follow or unfollow. param2 is "following" (or the list
     * rows' "unfollow") when the current user already follows them. Any other value, null
     * included, is treated as not following here, although OnSuccess calls toLowerCase on it.
     */
    public static OtherUserProfileFragment newInstance(String param1, String param2) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.new_fragment_other_user_profile, container, false);
        try {
            // The cast and the call share one try, so a failed cast also skips
            // hideBottomNavigation.
            communityHomeTabActivity = (CommunityHomeTabActivity) getActivity();
            communityHomeTabActivity.hideBottomNavigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must follow inflation and come before onActivityCreated, since setListeners and
        // OnSuccess use the bound views.
        ButterKnife.bind(this , root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOtherUserProfileInteractionListener) {
            mListener = (OnOtherUserProfileInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init sets mConnectionCheck, which getProfileData reads, and setListeners
        // needs the views bound in onCreateView.
        init();
        setListeners();
        setOperations();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void init(){
        // The null check keeps an existing instance on later calls; the shared instance gets this
        // activity as its context before it is stored.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    public void setListeners(){
        follower_lin.setOnClickListener(this);
        following_lin.setOnClickListener(this);
        follower_user_btn.setOnClickListener(this);
    }

    public void setOperations(){
        getProfileData();
    }


    public interface OnOtherUserProfileInteractionListener {
        void onOtherProfileHeaderUpdatePrivacy(String longestStreak, String nemeText,
                                               String compstreakcount, String currentstreakcount,
                                               boolean privacyMessage);
    }

    public void getProfileData(){
        // When offline only a red snackbar appears, no dialog is opened and no callback follows.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity() , "Please wait...");
            alertDialog.show();
            // The presenter answers through OnSuccess or onError on this fragment.
            new GetOtherUserProfilePresenter().getProfileData(getActivity() , mParam1 , this);
        }else {
            AppConstants.showSnakBar(root , getActivity() ,
                    getResources().getString(R.string.noInternet) , Color.RED);
        }
    }

    @Override
    public void OnSuccess(GetUserProfileResponse user) {
        if (alertDialog != null){
            alertDialog.dismiss();
        }

        // The button label starts from mParam2 and not from the response. "following", or the
        // "unfollow" label of the list rows, means the next action is unfollow.
        if (mParam2.toLowerCase().equalsIgnoreCase("following") || mParam2.equalsIgnoreCase("unfollow")){
            followStatus = "unfollow";
            follower_user_btn.setBackgroundResource(R.drawable.ripple_circle_signin);
            follower_user_btn.setText("following");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }else{
            followStatus = "follow";
            follower_user_btn.setBackgroundResource(R.drawable.ripple_circle_signin);
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }

        // No follow button on the own profile or on trainers
        if (mParam1.equals(PreferenceConnector.readString("user_id","", getActivity())) || user.getUser().isIs_trainer()){
            follower_user_btn.setVisibility(View.GONE);
        }else{
            follower_user_btn.setVisibility(View.VISIBLE);
        }

        // The counts pass through String.valueOf, so a count of 12 shows as "12".
        name.setText(user.getUser().getProfile().getName());
        follower_tv.setText(String.valueOf(user.getFollowers()));
        following_tv.setText(String.valueOf(user.getFollowing()));
        post_tv.setText(String.valueOf(user.getCommunity_post_count()));
        longest_streak_tv.setText(String.valueOf(user.getUser().getProfile().getLongest_streak_count()));
        complete_streak_tv.setText(String.valueOf(user.getUser().getProfile().getCompleted_workout()));
        current_streak_tv.setText(String.valueOf(user.getUser().getProfile().getCurrent_streak_count()));
        PreferenceConnector.readString("user_image", "", getActivity());
        // Glide loads the profile image into the bound ImageView, scaling it to fill the view and
        // cropping the overflow, and shows the default image if the load fails.
        Glide.with(this)
                .load(user.getUser().getProfile().getImage())
                .centerCrop()
                .error(R.drawable.defaultimage)
                .into(userImage);
        // When privacy_status is null neither branch runs, so the rows and panels keep their
        // layout state or what an earlier response set. Any value other than "private", such as
        // "public", takes the else branch.
        if (user.getUser().getProfile().getPrivacy_status() != null) {
            if (user.getUser().getProfile().getPrivacy_status().equals("private")) {
                // A private profile hides the history block, shows the privacy message, greys the
                // longest-streak text and makes the rows non-clickable, so onClick cannot open the
                // follower or following lists.
                infoLin.setVisibility(View.GONE);
                privacyMsgRel.setVisibility(View.VISIBLE);
                follower_lin.setEnabled(false);
                following_lin.setEnabled(false);
                post_lin.setClickable(false);
                follower_lin.setClickable(false);
                following_lin.setClickable(false);
                post_lin.setClickable(false);
                longest_streak_tv.setTextColor(getActivity().getResources().getColor(R.color.colorgrey_hint));
            } else{
                // The public branch restores each setting the private branch changed.
                longest_streak_tv.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                follower_lin.setEnabled(true);
                following_lin.setEnabled(true);
                post_lin.setEnabled(true);
                follower_lin.setClickable(true);
                following_lin.setClickable(true);
                post_lin.setClickable(true);
                infoLin.setVisibility(View.VISIBLE);
                privacyMsgRel.setVisibility(View.GONE);
            }
        }
        AppLogger.Logger.verbose(TAG , "responnse:" + user.getUser().getProfile());
        // The summary is a JSON array in string form and only its first object is read. For an
        // object with lastWorkoutWeek "3" and lastWorkoutDay "2", the text becomes "Week 3Day 2 "
        // followed by lastWorkoutTime as formatted by AppConstants.dMonthYear with the pattern
        // "MMM dd, yyyy".
        if (user.getUser().getProfile().getLatest_workout_summary() != null) {
            try{
                AppLogger.Logger.verbose(TAG , "resp:" + user.getUser().getProfile().getLatest_workout_summary());
                JSONArray userprofilevactivity = new JSONArray(user.getUser().getProfile().getLatest_workout_summary());
                JSONObject userprofileobj = userprofilevactivity.getJSONObject(0);
                last_workout_tv.setText("Week " +userprofileobj.getString("lastWorkoutWeek") +"Day " +  userprofileobj.getString("lastWorkoutDay") + " " + AppConstants.dMonthYear(userprofileobj.getString("lastWorkoutTime"),"MMM dd, yyyy"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(String errorMessage) {
        if (alertDialog != null){
            alertDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.follower_user_btn:
                // Only "follow" sends a follow; "unfollow" sends an unfollow.
                if (followStatus.equalsIgnoreCase("follow")){
                    // Connectivity is checked on each tap; when offline the snackbar is anchored
                    // to the tapped button and followStatus stays as it was.
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(getActivity() , "Please wait...");
                        alertDialog.show();
                        // Both presenters report back through OnFollowSuccess or onFollowError,
                        // which close the dialog opened here.
                        new FollowUserPresenter().follow(getActivity() , mParam1 , this);
                    }else {
                        AppConstants.showSnakBar(v , getActivity() ,
                                getResources().getString(R.string.noInternet) , Color.RED);
                    }
                }else {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(getActivity() , "Please wait...");
                        alertDialog.show();
                        // The unfollow branch runs for any followStatus other than "follow",
                        // including the empty initial value if the button is tapped before
                        // OnSuccess has set it.
                        new UnFollowUserPresenter().unfollow(getActivity() , mParam1 , this);
                    }else {
                        AppConstants.showSnakBar(v , getActivity() ,
                                getResources().getString(R.string.noInternet) , Color.RED);
                    }
                }
                break;
            case R.id.profile_follower_lin:
                try {
                    // Opens the follower list for the same profile id with an empty second
                    // argument under the tag "followerfragment"; the IllegalAccessException that
                    // FragmentHelper declares is only printed.
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), FollowerFragment.newInstance(mParam1 , ""), "followerfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.profile_following_lin:
                try {
                    // Same as the follower row, with the following list and the tag
                    // "followingfragment".
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), FollowingFragment.newInstance(mParam1 , ""), "followingfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnFollowSuccess(String status) {
        if (alertDialog != null){
            alertDialog.dismiss();
        }

        // The returned status, not the tapped action, sets the next state: "Unfollow" in any case
        // sets followStatus to "unfollow" and the label to "following"; any other value, such as
        // "follow", sets both back to follow.
        if (status.toLowerCase().equals("unfollow")){
            followStatus = "unfollow";
            follower_user_btn.setBackgroundResource(R.drawable.ripple_circle_signin);
            follower_user_btn.setText("following");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }else{
            followStatus = "follow";
            follower_user_btn.setBackgroundResource(R.drawable.ripple_circle_signin);
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public void onFollowError(String errorMessage) {
        if (alertDialog != null){
            alertDialog.dismiss();
        }
    }
}
