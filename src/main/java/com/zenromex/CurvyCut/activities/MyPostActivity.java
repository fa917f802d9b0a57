/*
 * Shows a paged list of community posts loaded through GetUserCommListPresenter, and lets the user
 * follow, unfollow, like, comment on and share them. Each network action shows a progress dialog
 * held in alertDialog, and the matching success or error callback dismisses it. Success callbacks
 * pass the remembered row index pos, and for likes the flag status, to the adapter. Paging state
 * lives in currentPage and isLoading: the scroll listener advances the page, and pull-to-refresh
 * resets it to 1 and clears the adapter. onCreate must run init before setOperations, because
 * getCommList reads mConnectionCheck.
 */
package com.zenromex.CurvyCut.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.events.CamperRefreshListEvent;
import com.zenromex.CurvyCut.new_features.helper.LinearLayoutManagerWithSmoothScroller;
import com.zenromex.CurvyCut.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.CurvyCut.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetUserCommunityListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.LikeUnlikeInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.model.UserCommunityListResponse;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetUserCommListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.LikeUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.adapter.MyCampersCommunityFragmentAdapterNew;
import com.zenromex.CurvyCut.new_features.view.fragment.CommentFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.MyCampersCommunityFragment;
import com.zenromex.CurvyCut.webservice.Urls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPostActivity extends AppCompatActivity implements OnFollowerFragmentInteraction, GetUserCommunityListInteractor,
        GetCommFollowShareListInteractor, FollowUserInteractor, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LikeUnlikeInteractor, AnalyticsApiInteactor {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View root;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView profile_RecyclerView;
    private ProgressDialogHelper alertDialog;
    private ImageView floatingActionButton;
    /**
     * One-based page index, sent to the presenter as a string. loadMoreItems increments it, while
     * onRefresh and onDestroy reset it to 1.
     */
    private int currentPage = 1;
    private String userId;

    /**
     * Checked together by AppConstants.hasPermissions before sharing. If any one is missing, the
     * whole set is requested under PERMISSION_SHARE.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int PERMISSION_SHARE = 43;
    /**
     * Row index and like flag of the latest follow, unfollow or like request. The success
     * callbacks read them back, so a second request before the first answers replaces them.
     */
    private int pos;
    private boolean status;
    MyCampersCommunityFragmentAdapterNew adapter;
    private boolean isReloadComments = false;
    private LinearLayoutManager layoutManager;

    private RecyclerView.LayoutManager mLayoutManager;

    public static final String TAG = MyCampersCommunityFragment.class.getSimpleName();

    private MyCampersCommunityFragment.OnUserCommunityFragmentInteractionListener mListener;
    private PreferencesUtil mPreferencesUtil;
    /**
     * Gates for the scroll listener. isLoading is set by loadMoreItems and cleared in OnSuccess
     * only when the returned page has at least one item.
     */
    private boolean isLastPage;
    private boolean isLoading;

    private ConnectionCheck mConnectionCheck;

    public MyPostActivity() {
        // Required empty public constructor
    }

    /**
     * The back button just finishes this activity. The four setup calls then run in dependency
     * order: services, view lookup, listeners, and finally the adapter and first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_comm_fragment);

       ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
       backBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });

        init();
        findViews();
        setListeners();
        setOperations();
    }

    public void init() {
        // ConnectionCheck is a shared instance; its context is pointed at this activity once,
        // before the reference is cached in the field.
        mPreferencesUtil = CurvyAndCutApplication.getBoothInstance().getPreferencesUtil();

        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(this);
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        // Prepares the analytics preference store with this activity as its context.
        SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);

    }

    public void findViews() {
        profile_RecyclerView = (RecyclerView) findViewById(R.id.follower_recycv);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_pic_layout);
        floatingActionButton = (ImageView) findViewById(R.id.fab);
    }

    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(this);
    }

    //get the recycler view items from api
    void getCommList() {
        // The page number goes out as a string, so page 3 is sent as "3"; the empty string is
        // passed as the other argument. Offline, only a snackbar is shown and no request is made.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();
            new GetUserCommListPresenter().getUserCommList(this, "", "" + currentPage, this);
        } else {
            AppConstants.showSnakBar(
                    root,
                    MyPostActivity.this,
                    getResources()
                            .getString(R.string.noInternet),
                    Color.RED);
        }
    }

    //this method is to define the basic required operation
    public void setOperations() {
        // Stops any refresh spinner, then builds the adapter before the first fetch so OnSuccess
        // has an adapter to fill.
        swipeRefreshLayout.setRefreshing(false);
        setAdapter();
        getCommList();
    }

    ///setting the recycler adapter
    void setAdapter() {
        // The scroll listener reads this same layoutManager field, so it is assigned before the
        // listener is attached below.
        layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        profile_RecyclerView.setLayoutManager(layoutManager);
        adapter = new MyCampersCommunityFragmentAdapterNew(this, this);
        SlideInUpAnimator animator = new SlideInUpAnimator();
        profile_RecyclerView.setItemAnimator(animator);
        profile_RecyclerView.setAdapter(adapter);
        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    //here we setting the response data to recycler view adapter
    @Override
    public void OnSuccess(UserCommunityListResponse userCommunityListResponse) {
        // Both the progress dialog and the pull-to-refresh spinner are stopped before the data is
        // handled. Then false is stored under the "reload_comments" preference.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        mPreferencesUtil.savePreferencesBoolean("reload_comments", false);
        // An empty followings list leaves the adapter and isLoading untouched. Only page 1 is kept
        // on the application object; later pages are appended to the adapter without being stored
        // there.
        if (userCommunityListResponse.getFollowings().size() > 0) {
            if (currentPage == 1) {
                ((CurvyAndCutApplication) getApplication()).setUserCommunityListResponse(userCommunityListResponse);
            }
            isLoading = false;
            adapter.addItems(userCommunityListResponse);
        }
    }

    //subscribe this method to refresh the list of user community
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(CamperRefreshListEvent event) {
        getCommList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts paging back to the first page when the activity is destroyed.
        currentPage = 1;
    }

    //here we show the error message
    @Override
    public void onError(String error) {
        // Clears the same spinners as OnSuccess, then shows the error text in a red snackbar.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        AppConstants.showSnakBar(root, this, error, Color.RED);
    }

    /**
     * isLoading is raised before the request so later scroll events don't ask for another page
     * while this one is pending. For example, from page 2 this requests page 3.
     */
    private void loadMoreItems() {
        isLoading = true;
        //Increment page index to load the next one
        currentPage++;
        getCommList();
    }

    //method to call follow api
    @Override
    public void onFollow(String userId, int pos) {
        // userId and pos are stored before the request so OnFollowSuccess can update the right row
        // once the presenter answers.
        this.userId = userId;
        this.pos = pos;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();
            FollowUserPresenter followUserPresenter = new FollowUserPresenter();
            followUserPresenter.follow(this, userId, this);
        } else {
            AppConstants.showSnakBar(
                    root,
                    MyPostActivity.this,
                    getResources()
                            .getString(R.string.noInternet),
                    Color.RED);
        }
    }

//method to call unfollow api

    @Override
    public void onUnFollow(String userId, int pos) {
        // Mirrors onFollow: it stores the row and user, then calls the unfollow presenter with
        // this activity as the callback.
        this.pos = pos;
        this.userId = userId;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();

            UnFollowUserPresenter unFollowUserPresenter = new UnFollowUserPresenter();
            unFollowUserPresenter.unfollow(this, userId, this);
        } else {
            AppConstants.showSnakBar(
                    root,
                    MyPostActivity.this,
                    getResources()
                            .getString(R.string.noInternet),
                    Color.RED);
        }
    }

    @Override
    public void onShare(String userImagePic) {
        // Loads the thumbnail at the community thumbnail URL plus the given path into target.
        // Target's onBitmapLoaded then writes it to disk and starts the share.
        Picasso.get().load(Urls.CommunityThumbUrl + userImagePic).into(target);
    }

    @Override
    public void onLike(int pos, String userName, String userid, boolean isLike) {
        // pos and status are kept so onLikeSuccess can apply the same isLike flag to that row.
        this.pos = pos;
        this.status = isLike;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();

            LikeUserPresenter likeUserPresenter = new LikeUserPresenter();
            likeUserPresenter.likeUnlikeUser(this, userid, isLike, this);
        } else {
            AppConstants.showSnakBar(
                    root,
                    MyPostActivity.this,
                    getResources()
                            .getString(R.string.noInternet),
                    Color.RED);
        }
    }

    @Override
    public void onComment(int position, String userImagePath, String sugaryFeedId, ArrayList<String> comment) {
        // Opens CommentFragment for the post under the tag "sugarycommentfragment". An
        // IllegalAccessException from FragmentHelper is only printed, and no fragment appears.
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterRight(this,
                    CommentFragment.newInstance(position, userImagePath, sugaryFeedId, comment),
                    "sugarycommentfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

//method to share image.
    @Override
    public void onShareBitmap(Bitmap userImagePic) {
        // The bitmap is written as "saved.jpeg" before the permission check. When permissions are
        // missing, only the request is made and this call does not start the share.
        Utility.savePic(userImagePic, "saved.jpeg");

        if (!AppConstants.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_SHARE);
        } else {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            shareTheAppIntent();
        }
    }

    @Override
    public void showOptionPopup(int position, ArrayList<SugaryCommunityDataResponse> sugaryCommunityData) {

    }

    @Override
    public void onFinish() {
        // Opens HomeActivity with the "invite" extra set to the string "true". finishAffinity then
        // closes this activity and the ones below it in the task with the same affinity.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("invite", "true");
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String errorMessage) {

    }

    public void shareTheAppIntent() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Reads saved.jpeg from the root of external storage, where the Picasso target writes it.
        // FileProvider turns it into a content URI under the package name plus
        // ".com.zenromex.CurvyCut.provider". The read-grant flag lets the chosen app open it.
        File imagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");
        sharingIntent.setType("image/*");
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".com.zenromex.CurvyCut.provider", imagePath));

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
    }

    @Override
    public void OnFollowSuccess(String status) {
        // Passes the status string from the server to the adapter for the row saved in pos.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        adapter.updateFollowStatus(pos, status);
    }

    @Override
    public void onFollowError(String errorMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, this, errorMessage, Color.RED);
    }

    @Override
    public void onAdapterCall() {

    }

    @Override
    public void onRefresh() {
        // Paging restarts at 1 and the adapter is emptied before the fetch, so OnSuccess stores
        // the new first page on the application object. Offline, the spinner is stopped here
        // because no callback will stop it.
        if (mConnectionCheck.isNetworkConnected()) {
            currentPage = 1;
            adapter.clearDataOnRefresh();
            getCommList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(
                    root,
                    MyPostActivity.this,
                    getResources()
                            .getString(R.string.noInternet),
                    Color.RED);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the fab id is handled. It opens HomeActivity with the boolean "progress_pic" extra
        // and closes the task's activities as onFinish does.
        switch (v.getId()) {
            case R.id.fab:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("progress_pic",true);
                startActivity(intent);
                finishAffinity();
                break;
        }
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // getChildCount counts the item views currently attached, roughly the visible rows.
            // getItemCount counts every item in the adapter.
            int totalItemCount = layoutManager.getChildCount();
            int totalCount = layoutManager.getItemCount();
            int startIndex = layoutManager.findFirstVisibleItemPosition();

            // Loads the next page once the visible window reaches the end of the list. For
            // example, 5 attached rows starting at index 15 with 20 items gives 5 + 15 = 20 >= 20.
            // Lists with fewer than 4 items never page, and startIndex is -1 when nothing is laid
            // out.
            if (!isLoading && !isLastPage && (totalItemCount + startIndex) >= totalCount && startIndex >= 0 && totalCount >= 4) {
                loadMoreItems();
            }
        }
    };

    //method to update the comment count and recent comments of a post
    public void reloadData(int position, int commentCount, ArrayList<SugaryRecentComment> mComment) {
        // Forwards a post's new comment count and recent comments to the adapter row at position.
        adapter.updateCommentsCount(position, commentCount, mComment);
    }

    @Override
    public void onLikeSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Applies the like flag saved in onLike to the row saved in pos.
        adapter.updateLikeStatus(pos, status);
    }

    @Override
    public void onLikeFailure(String errorMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, this, errorMessage, Color.RED);
    }

    /**
     * Picasso holds only a weak reference to a Target, so this one is kept in a field to stay
     * alive until the bitmap arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

            // File work runs on a new thread. Any existing saved.jpeg is deleted and recreated,
            // then filled with the bitmap as JPEG at quality 100.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File imagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");
                    FileOutputStream out;
                    try {

                        if (imagePath.exists()) {
                            imagePath.delete();
                            imagePath.createNewFile();
                        } else {
                            imagePath.createNewFile();
                        }
                        out = new FileOutputStream(imagePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();

                        // Permissions are checked after the write, so the file is on disk before
                        // shareTheAppIntent reads it. Without permissions, only the request is
                        // made.
                        if (!AppConstants.hasPermissions(MyPostActivity.this, PERMISSIONS)) {
                            ActivityCompat.requestPermissions(MyPostActivity.this, PERMISSIONS, PERMISSION_SHARE);
                        } else {
                            shareTheAppIntent();
                        }

                    } catch (Exception e) {
                        // Any failure while writing or sharing is only printed, and the user sees
                        // nothing.
                        e.printStackTrace();
                    }

                }
            }).start();

        }

        // A failed load does nothing, so no file is written and no share starts.
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Declares one callback that receives a header string.
     */
    public interface OnUserCommunityFragmentInteractionListener {
        void onUserCommunityUpdateHeader(String header);

    }
}
