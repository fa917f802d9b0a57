/*
 * Shows a paged community feed in a RecyclerView and sends each row action (follow, unfollow,
 * like, comment, share) to a presenter that calls back into this fragment. After the activity is
 * created, init, findViews, setListeners and setOperations run in that order, and the fragment
 * stays registered on the EventBus until its view is destroyed. Fetches go through getCommList,
 * which shows a progress dialog that the list, follow and like callbacks dismiss. The first page
 * is cached on the application object so later shows can reuse it. Shares write a picture to one
 * fixed JPEG file on external storage and send it through a chooser using a FileProvider URI.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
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
import com.zenromex.CurvyCut.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.CurvyCut.new_features.view.adapter.MyCampersCommunityFragmentAdapterNew;
import com.zenromex.CurvyCut.webservice.Urls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the callback for every presenter it creates, for the adapter's row
 * actions, for the swipe-to-refresh control and for the floating button, so all results come back
 * to these methods.
 */
public class MyCampersCommunityFragment extends Fragment implements DefaultImpFragment, OnFollowerFragmentInteraction, GetUserCommunityListInteractor, GetCommFollowShareListInteractor, FollowUserInteractor, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LikeUnlikeInteractor, AnalyticsApiInteactor {
    /**
     * Argument keys; a param1 value of "refresh" makes setOperations reset the application's cache
     * flag and fetch again.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 must be non-null by the time setOperations runs, because that method calls equals on
     * it; mParam2 is stored but not read in this class.
     */
    private String mParam1;
    private String mParam2;
    private ConnectionCheck mConnectionCheck;
    public static final String TAG = MyCampersCommunityFragment.class.getSimpleName();
    private PreferencesUtil mPreferencesUtil;
    private ProgressDialogHelper alertDialog;
    private RecyclerView profile_RecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View root;
    private OnUserCommunityFragmentInteractionListener mListener;
    private RecyclerView.LayoutManager mLayoutManager;
    MyCampersCommunityFragmentAdapterNew adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page number sent to the API, starting at 1; onRefresh and onDestroyView set it back to 1,
     * and only responses for page 1 are cached on the application.
     */
    private int currentPage = 1;
    /**
     * loadMoreItems sets this flag and OnSuccess clears it only when the response has items, so an
     * empty page leaves it set and stops further page loads from scrolling.
     */
    private boolean isLoading;
    private boolean isLastPage;
    private String userId;
    /**
     * Row position of the last follow, unfollow or like request; OnFollowSuccess and onLikeSuccess
     * read it to update that row.
     */
    private int pos;
    private ImageView floatingActionButton;
    /**
     * Like state sent with the last like request, passed back to the adapter on success.
     */
    private boolean status;
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that onRequestPermissionsResult matches before it retries a pending share.
     */
    private final int PERMISSION_SHARE = 43;
    /**
     * The share waiting on the permission answer: a post's image name or a row's picture.
     */
    private String shareImageName;
    /**
     * Set by onShareBitmap and cleared by onShare, so after a permission answer only the most
     * recent kind of share is retried.
     */
    private Bitmap shareBitmap;
    private boolean isReloadComments = false;
    public MyCampersCommunityFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Arguments are absent when the fragment is built with the empty constructor rather than
        // newInstance, and mParam1 then stays null.
        if (getArguments() != null) {

            mParam1 = getArguments().getString(ARG_PARAM1);

            mParam2 = getArguments().getString(ARG_PARAM2);

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.new_user_comm_fragment, container,
                false);

        return root;

    }


    /**
     * Pass "refresh" as param1 to force a fresh fetch instead of reusing the cached first page.
     */
    public static MyCampersCommunityFragment newInstance(String param1, String param2) {

        MyCampersCommunityFragment fragment = new MyCampersCommunityFragment();

        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, param1);

        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: init sets the preferences and connection checker that setOperations
        // reads, and findViews must run before setListeners uses the views.
        init();

        findViews(root);

        setListeners();

        setOperations();
        // Paired with the unregister in onDestroyView, so refreshList events are only received
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {

        mPreferencesUtil = CurvyAndCutApplication.getBoothInstance()
                .getPreferencesUtil();

        // The shared ConnectionCheck gets this activity as its context only on the first init of
        // this instance.
        if (mConnectionCheck == null) {

            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        SharedPreferenceAnalyticsHandler prefence_helper= SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
        // The screen-open count grows on every setup, and the analytics upload runs when the count
        // is a multiple of the limit. For example, with a limit of 5 it runs on the 5th and 10th
        // opening, and only when the network is up.
        prefence_helper.setCrew_comm_count(prefence_helper.getCrew_comm_count()+1);
        prefence_helper.setCrew_comm_date(AppConstants.getCurrentDate());
        if(prefence_helper.getCrew_comm_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected()){
            UpdateAnalyticsDataPresenter updateAnalyticsDataPresenter = new UpdateAnalyticsDataPresenter();
            // The outcome comes back through onAnalyticsSuccess or onAnalyticsFailure, which do
            // nothing here.
            updateAnalyticsDataPresenter.updateUserPrivacy(getActivity(),this);
        }
    }

    @Override
    public void findViews(View root) {
        profile_RecyclerView = root.findViewById(R.id.follower_recycv);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_pic_layout);
        floatingActionButton = getView().findViewById(R.id.fab);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(this);
    }

    void getCommList() {
        if (mConnectionCheck.isNetworkConnected()) {

            // Each request creates a new dialog and overwrites the field. An earlier dialog still
            // showing is dismissed first.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new ProgressDialogHelper(getActivity(),
                    "Please wait...");

            alertDialog.show();

            GetUserCommListPresenter getUserCommListPresenter = new GetUserCommListPresenter();

            // Requests the page held in currentPage, passing an empty string as the second
            // argument; the result arrives in OnSuccess or onError.
            getUserCommListPresenter.getUserCommList(getActivity(), "", String.valueOf(currentPage), this);
        } else {

            // When offline, no request is made and no dialog is shown; the caller is left to clear
            // any swipe indicator.
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }
    @Override
    public void setOperations() {
        // Clears any refresh indicator left from an earlier view before the list is rebuilt.
        swipeRefreshLayout.setRefreshing(false);

        setAdapter();
        // A pending "reload_comments" flag forces a fetch. OnSuccess clears it. The checks below
        // do not start a second fetch in the same call while it is pending.
        if (mPreferencesUtil.getPreferencesBoolean("reload_comments")) {
            getCommList();
        }

        // A "refresh" argument resets the flag to 0, so the branch below fetches again even when a
        // response is cached.
        if (mParam1.equals("refresh")) {
            ((CurvyAndCutApplication) getActivity().getApplication()).setUserCommCheck(0);
        }

        // The application-level flag is 0 on first show: fetch and mark it 1. Later shows reuse
        // the last response cached on the application, or fetch when none is cached, unless a
        // reload is pending.
        if (((CurvyAndCutApplication) getActivity().getApplication()).getUserCommCheck() == 0) {
            ((CurvyAndCutApplication) getActivity().getApplication()).setUserCommCheck(1);
            if (!mPreferencesUtil.getPreferencesBoolean("reload_comments")) {
                getCommList();
            }
        } else if (((CurvyAndCutApplication) getActivity().getApplication()).getUserCommunityListResponse() != null) {
            if(!mPreferencesUtil.getPreferencesBoolean("reload_comments")) {
                adapter.addItems(((CurvyAndCutApplication) getActivity().getApplication()).getUserCommunityListResponse());
            }
        } else if (!mPreferencesUtil.getPreferencesBoolean("reload_comments")) {
            getCommList();
        }

    }

    /**
     * Builds a new layout manager and adapter each time it is called; the scroll listener reads
     * the layoutManager field, so the two must stay in step.
     */
    void setAdapter() {
        layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);

        adapter = new MyCampersCommunityFragmentAdapterNew(getActivity(), this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());

        profile_RecyclerView.setAdapter(adapter);

        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener); // Set Listener for load more items from API

    }

    @Override
    public void onAdapterCall() {

    }

    @Override
    public void OnSuccess(UserCommunityListResponse result) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The reload flag is cleared on any successful response, including an empty one.
        mPreferencesUtil.savePreferencesBoolean("reload_comments", false);
        // An empty page changes neither the adapter nor isLoading.
        if(result.getFollowings().size()>0){
            // Only the first page is cached, so the cached path in setOperations shows just page
            // one until the user scrolls.
            if (currentPage == 1) {
                ((CurvyAndCutApplication) getActivity().getApplication()).setUserCommunityListResponse(result);
            }
            isLoading = false;
            adapter.addItems(result);
        }

    }

    @Override
    public void showOptionPopup(int pos, ArrayList<SugaryCommunityDataResponse> response) {

    }

    /**
     * Delivered on the main thread. It fetches the page in currentPage again without clearing the
     * adapter or resetting the page number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(CamperRefreshListEvent camperRefreshListEvent) {

        getCommList();

    }

    public interface OnUserCommunityFragmentInteractionListener {
        void onUserCommunityUpdateHeader(String data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        // A recreated view starts again from page 1; other fields keep their values.
        currentPage = 1;
    }

    @Override
    public void onError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // The server's error text is shown as given.
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    // Loads the next page once the list is scrolled to its end
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Worked case: 5 visible rows starting at position 10 with 15 rows in total gives 5 +
            // 10 >= 15, so the next page loads. No load happens with fewer than 4 rows, or when
            // findFirstVisibleItemPosition returns -1 for an empty list.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0
                        && totalItemCount >= 4) {

                    loadMoreItems();

                }
            }
        }
    };
    /**
     * isLoading is set before the request, so the scroll events that follow do not ask for the
     * same page twice.
     */
    private void loadMoreItems() {

        isLoading = true;

        currentPage += 1;

        getCommList();

    }
    /**
     * userId and pos are saved before the request because the success callback receives only the
     * status and needs the row.
     */
    @Override
    public void onFollow(String userId, int pos) {

        this.userId = userId;

        this.pos = pos;

        if (mConnectionCheck.isNetworkConnected()) {

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new ProgressDialogHelper(getActivity(),
                    "Please wait...");

            alertDialog.show();

            FollowUserPresenter followUserPresenter = new FollowUserPresenter();

            // The result comes back through OnFollowSuccess or onFollowError.
            followUserPresenter.follow(getActivity(), userId, this);
        } else {

            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onUnFollow(String userId, int pos) {

        this.pos = pos;

        this.userId = userId;

        if (mConnectionCheck.isNetworkConnected()) {

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new ProgressDialogHelper(getActivity(),
                    "Please wait...");

            alertDialog.show();

            UnFollowUserPresenter unFollowUserPresenter = new UnFollowUserPresenter();

            // Unfollow uses the same callbacks as follow, so OnFollowSuccess handles both and
            // relies on the returned status string to set the row.
            unFollowUserPresenter.unfollow(getActivity(), userId, this);
        } else {

            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onShare(String imageName) {
        // The image name is kept so a permission answer can retry this share; clearing shareBitmap
        // marks this as the latest share.
        shareImageName = imageName;
        shareBitmap = null;
        // Picasso keeps only a weak reference to a Target, so the target field keeps it alive
        // until the thumbnail arrives.
        Picasso.get().load(Urls.CommunityThumbUrl+imageName).into(target);

    }

    @Override
    public void onLike(int pos, String userName, String postId, boolean isLiked) {
        this.pos =pos;
        this.status =isLiked;
        if (mConnectionCheck.isNetworkConnected()) {

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new ProgressDialogHelper(getActivity(),
                    "Please wait...");

            alertDialog.show();

            LikeUserPresenter likeUserPresenter = new LikeUserPresenter();

            // The same isLiked value stored in status is what onLikeSuccess later passes to the
            // adapter.
            likeUserPresenter.likeUnlikeUser(getActivity(), postId, isLiked, this);
        } else {

            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The file is written on a separate thread, and the share chooser is started from that
            // thread after the write.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This path is the same one shareTheAppIntent reads, so each share replaces
                    // the previous image.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "saved" + ".jpeg");
                    try {
                        // When permission is missing, only the request is made here, before the
                        // image is written; onRequestPermissionsResult shares again once granted.
                        if (!AppConstants.hasPermissions(getActivity(), PERMISSIONS)) {
                            requestPermissions(PERMISSIONS, PERMISSION_SHARE);
                            return;
                        }
                        if (file.exists()) {
                            file.delete();
                            file.createNewFile();
                        } else {
                            file.createNewFile();
                        }
                        FileOutputStream ostream = new FileOutputStream(file);
                        // The bitmap is written as a JPEG at quality 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                        ostream.close();
                        shareTheAppIntent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        }

        // A failed thumbnail load is ignored: nothing is shared and no message is shown.
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
    @Override
    public void onComment(int pos, String userName, String postId, ArrayList<String> items) {

        try {
            // Opens the comment screen for this post with its row position, user name, id and
            // comment items, added under the tag "sugarycommentfragment".
            FragmentHelper.getInstance().addFragmentLongAnimEnterRight(getActivity(),
                    CommentFragment.newInstance(pos,userName,postId,items),  "sugarycommentfragment");
        } catch (IllegalAccessException illegalAccessException) {
            illegalAccessException.printStackTrace();
        }
    }

    @Override
    public void onShareBitmap(Bitmap bitmap) {
        shareBitmap = bitmap;
        // The picture is handed to Utility.savePic under the same file name that shareTheAppIntent
        // reads, before permissions are checked.
        Utility.savePic(bitmap, "saved" + ".jpeg");
        if (!AppConstants.hasPermissions(getActivity(), PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_SHARE);
        } else {
            alertDialog = new ProgressDialogHelper(getActivity(),
                    "Please wait...");
            shareTheAppIntent();
        }
    }

    @Override
    public void onFinish() {

            // Restarts HomeActivity with an "invite" extra and closes every activity in the task.
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("invite", "true");
            getActivity().startActivity(intent);
            getActivity().finishAffinity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The share asked for goes on once every permission is granted.
        if (requestCode == PERMISSION_SHARE && AppConstants.hasPermissions(getActivity(), PERMISSIONS)) {
            // The bitmap is checked first. Because onShare clears it, whichever share was
            // requested last is the one that runs.
            if (shareBitmap != null) {
                onShareBitmap(shareBitmap);
            } else if (shareImageName != null) {
                onShare(shareImageName);
            }
        }
    }

    /**
     * Shares the fixed JPEG through a chooser. The authority is the package name plus a fixed
     * suffix, and FileProvider.getUriForFile throws if no provider with that authority covers the
     * file's path.
     */
    public void shareTheAppIntent() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "saved" + ".jpeg");
        intent.setType("image/*");
        // The read grant lets the chosen app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.zenromex.CurvyCut.provider", file);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    @Override
    public void OnFollowSuccess(String status) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // pos comes from the last onFollow or onUnFollow call, and status is the value returned
        // for that request.
        adapter.updateFollowStatus(pos, status);


    }

    @Override
    public void onFollowError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);

    }

    @Override
    public void onRefresh() {

        if (mConnectionCheck.isNetworkConnected()) {
            // The page is reset and the adapter cleared before fetching, so page 1 replaces the
            // list and OnSuccess caches it again.
            currentPage = 1;

            adapter.clearDataOnRefresh();

            getCommList();
        } else {
            // Offline, no callback will arrive, so the spinner is stopped here.
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onClick(View v) {
        // The floating button opens HomeActivity with the progress_pic extra set to true and
        // closes every activity in the task.
        if (v.getId() == R.id.fab) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("progress_pic", true);
            startActivity(intent);
            getActivity().finishAffinity();
        }
    }

    /**
     * Updates the comment count and recent comments shown for the row at pos.
     */
    public void reloadData(int pos, int totalCount, ArrayList<SugaryRecentComment> list) {
        adapter.updateCommentsCount( pos, totalCount, list);
    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String error) {

    }

    @Override
    public void onLikeSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // pos and status are the values saved by the last onLike call.
        adapter.updateLikeStatus(pos,status);
    }

    @Override
    public void onLikeFailure(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }
}
