/*
 * Shows a paged, pull-to-refresh feed of community posts in a RecyclerView and handles the
 * per-post actions the adapter reports back: follow and unfollow, like, comment, share, and
 * report, block or delete. Setup runs in onActivityCreated in a fixed order, so views are found
 * before listeners are attached and the adapter exists before the first page is fetched. Each
 * network action shows a progress dialog held in alertDialog and passes this fragment to a
 * presenter as its callback. The matching success or error method then dismisses the dialog and
 * updates the adapter or shows a snackbar. The fields pos, userId, status and shareImageName carry
 * the chosen post from an action to its later callback, so a newer action overwrites an older
 * one's target.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interactor.DeletePostCallback;
import com.zenromex.CurvyCut.new_features.helper.LinearLayoutManagerWithSmoothScroller;
import com.zenromex.CurvyCut.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.CurvyCut.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetCommFollowShareListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetCommunityListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.LikeUnlikeInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.CurvyCut.new_features.interactor.UnfollowDialogInteractor;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityDataResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityListResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetSuggaryCommListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.LikeUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.BoothCampCommunityFragmentAdapter;
import com.zenromex.CurvyCut.new_features.view.dialog.UnfollowDialog;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.DeletePostPresenter;
import com.zenromex.CurvyCut.webservice.Urls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BoothCampCommunityFragment extends Fragment implements DefaultImpFragment,View.OnClickListener, OnFollowerFragmentInteraction, GetCommunityListInteractor, GetCommFollowShareListInteractor, FollowUserInteractor,SwipeRefreshLayout.OnRefreshListener, LikeUnlikeInteractor, UnfollowDialogInteractor, AnalyticsApiInteactor, DeletePostCallback {
    /**
     * Log tag for AppLogger calls made here.
     */
    public static final  String          TAG              = BoothCampCommunityFragment.class.getSimpleName();
    /**
     * Argument keys used by newInstance and onCreate; the value under ARG_PARAM1 is compared with
     * "refresh" in setOperations.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * setOperations calls equals on this value, so the fragment must be created through
     * newInstance with a non-null first argument.
     */
    private String mParam1;
    private String mParam2;
    private PreferencesUtil                             mPreferencesUtil;
    private OnSugaryCommunityFragmentInteractionListener mListener;
    CommunityHomeTabActivity communityHomeTabActivity;
    private View                  root;
    private RecyclerView profile_RecyclerView;
    private SwipeRefreshLayout    swipeRefreshLayout;
    ImageView floatingActionButton;
    /**
     * Holds the progress dialog of the latest request; each new request replaces the reference,
     * and every callback dismisses whatever it holds at that moment.
     */
    private ProgressDialogHelper alertDialog;
    private ConnectionCheck      mConnectionCheck;
    private int                  pageCount =
            1;
    private BoothCampCommunityFragmentAdapter adapter;

    /**
     * All three permissions must be granted before the shared image is written to external
     * storage.
     */
    private String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code matched in onRequestPermissionsResult to resume a pending share.
     */
    private final int PERMISSION_SHARE = 43;
    /**
     * The post image whose share waits on the permission answer.
     */
    private String shareImageName;
    /**
     * Target user of the last follow or unfollow, kept so onUnfolowYes can use it after the
     * confirmation dialog closes.
     */
    private String userId;
    /**
     * Adapter position of the post from the latest follow, like or option action; the follow and
     * like callbacks and the report, block and delete dialogs all read it.
     */
    private int pos;
    /**
     * Like state sent with the last request, applied to the row in onLikeSuccess.
     */
    private boolean status;

    //Paggination
    private int currentPage = 1;
    /**
     * Gates the scroll listener together with isLoading; while both are false, reaching the bottom
     * requests another page.
     */
    private boolean isLastPage;
    /**
     * Set by loadMoreItems before a page request and cleared in OnSuccess only when that page has
     * rows, so an empty page or an error leaves it set and the scroll listener stops requesting
     * pages.
     */
    private boolean isLoading;
    private LinearLayoutManagerWithSmoothScroller layoutManager;

    /**
     * Fires loadMoreItems once the last item is on screen; e.g. 5 visible children, first visible
     * position 15 and 20 items give 5 + 15 >= 20, so page currentPage + 1 is requested.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            System.out.println("=====onScrolled==============");
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // The isLoading check stops repeated onScrolled events from sending several requests
            // for the same page.
            if (!isLoading && !isLastPage) {
                // Requiring at least 4 items keeps a short first page from triggering a load; a
                // negative first position means no item is laid out yet.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= 4) {

                    loadMoreItems();
                }
            }
        }
    };


    public BoothCampCommunityFragment() {
        // Required empty public constructor
    }

    /**
     * Passing "refresh" as param1 resets the application-wide check flag in setOperations; param2
     * is stored alongside it.
     */
    public static BoothCampCommunityFragment newInstance(String param1, String param2) {
        BoothCampCommunityFragment fragment = new BoothCampCommunityFragment();
        Bundle                   args     = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept for findViews and as the anchor for every snackbar.
        root = inflater.inflate(R.layout.community_boothcamp_fargment, container, false);
        // The host must be a CommunityHomeTabActivity, or this cast throws ClassCastException.
        communityHomeTabActivity=(CommunityHomeTabActivity)getActivity();
        communityHomeTabActivity.showBottomNavigation();
        return root;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init prepares the connection check that getCommList uses, findViews must
        // run before listeners are set, and setOperations fetches into the adapter that
        // setUpRecyleView creates.
        init();
        findViews(root);
        setListeners();
        setUpRecyleView();
        setOperations();
    }

    /**
     * Creates the layout manager before adding the scroll listener, because the listener reads the
     * layoutManager field on every scroll.
     */
    private void setUpRecyleView(){
        layoutManager =
                new LinearLayoutManagerWithSmoothScroller(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        // A new, empty adapter is built for each view, so rows loaded for a previous view are not
        // shown again.
        adapter = new BoothCampCommunityFragmentAdapter(getActivity(),this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    @Override
    public void init() {
        // Preferences come from the application object; onLikeSuccess writes to them.
        mPreferencesUtil = CurvyAndCutApplication.getBoothInstance().getPreferencesUtil();
        // The shared ConnectionCheck instance gets this activity as its context only the first
        // time init runs on this fragment instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        /*********Analytics Data Update code  ******/
        SharedPreferenceAnalyticsHandler mInstance= SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
        // Each time init runs the stored counter goes up by one and today's date is saved; when
        // the count is a multiple of ANALYTICS_API_HIT_LIMIT (e.g. with a limit of 10, on the
        // 10th, 20th, … opening) and the network is up, an update is sent.
        mInstance.setSugaryCommCount(mInstance.getSugaryCommCount()+1);
        mInstance.setSugaryCommDate(AppConstants.getCurrentDate());
        if(mInstance.getSugaryCommCount()%AppConstants.ANALYTICS_API_HIT_LIMIT==0) {
            if (mConnectionCheck.isNetworkConnected()) {
                UpdateAnalyticsDataPresenter UpdateAnalyticsDataPresenter = new UpdateAnalyticsDataPresenter();
                // The result comes back through onAnalyticsSuccess or onAnalyticsFailure, and
                // neither of them changes state here.
                UpdateAnalyticsDataPresenter.updateUserPrivacy(getActivity(),this);
            }
        }
    }

    @Override
    public void findViews(View view) {
        // The list is found under the passed root, the others under getView(); here both are the
        // same view because onActivityCreated runs after onCreateView returns it.
        profile_RecyclerView=view.findViewById(R.id.follower_recycv);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_pic_layout);
        floatingActionButton=getView().findViewById(R.id.fab);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(this);
    }

    /**
     * Requests the page in currentPage and reports to OnSuccess or onError; offline it only shows
     * a snackbar, so a call from loadMoreItems then leaves isLoading set and currentPage already
     * advanced.
     */
    void getCommList(){
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog=new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            GetSuggaryCommListPresenter getSuggaryCommListPresenter = new GetSuggaryCommListPresenter();
            getSuggaryCommListPresenter.getSugaryCommList(getActivity(),"",String.valueOf(currentPage),this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), android.graphics.Color.RED);
        }
    }

    /**
     * Every branch ends in getCommList, so the current page is always fetched; the branches only
     * keep the application-wide check flag, which ends at 1 after the first pass.
     */
    @Override
    public void setOperations() {
        // Clears any spinner left from an earlier view before the fresh load starts.
        swipeRefreshLayout.setRefreshing(false);
        if(mParam1.equals("refresh")){
           ((CurvyAndCutApplication)getActivity().getApplication()).setSugaryCommCheck(0);
        }
        if(((CurvyAndCutApplication)getActivity().getApplication()).getSugaryCommCheck()==0){
            ((CurvyAndCutApplication)getActivity().getApplication()).setSugaryCommCheck(1);
            getCommList();
        }else{
            if(((CurvyAndCutApplication)getActivity().getApplication()).getGetSugaryCommListResponse() != null){
                getCommList();
            }else{
                AppLogger.Logger.verbose(TAG,"refresh nahi");
                getCommList();
            }
        }
    }
    /**
     * Dismisses the progress dialog and spinner, then appends the page to the adapter; onRefresh
     * clears the adapter first, so appending here does not duplicate rows.
     */
    @Override
    public void OnSuccess(SugaryCommunityListResponse getSugaryCommListResponse) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // An empty page adds no rows, does not replace the cached response and leaves isLoading
        // set.
        if(getSugaryCommListResponse.getData().size()>0) {
            ((CurvyAndCutApplication)getActivity().getApplication()).setGetSugaryCommListResponse(getSugaryCommListResponse);
            isLoading= false;
           adapter.addItems(getSugaryCommListResponse);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the page here means a recreated view, which gets a new empty adapter, starts
        // again from page 1.
        currentPage=1;
    }



    /**
     * Builds a fresh layout manager and empty adapter in the same way as setUpRecyleView, so
     * calling it drops all loaded rows.
     */
    void setAdapter(){
        layoutManager =
                new LinearLayoutManagerWithSmoothScroller(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        adapter = new BoothCampCommunityFragmentAdapter(getActivity(),this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared failure path for the feed request: dismisses the progress dialog and spinner and
     * shows the server message in red.
     */
    @Override
    public void onError(String msg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        AppConstants.showSnakBar(root, getActivity(), msg, android.graphics.Color.RED);
    }


    /**
     * isLoading is set before the request so the scroll events that follow cannot fire it again;
     * e.g. with page 1 loaded, reaching the bottom sets currentPage to 2 and fetches that page.
     */
    private void loadMoreItems() {
        isLoading = true;
        currentPage +=1;
        getCommList();
    }

    /**
     * Stores userId and pos first, because OnFollowSuccess needs pos to update the right row.
     */
    @Override
    public void onFollow(String userId, int pos) {
        this.userId=userId;
        this.pos=pos;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog=new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            FollowUserPresenter followUserPresenter = new FollowUserPresenter();
            followUserPresenter.follow(getActivity(),userId,this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), android.graphics.Color.RED);
        }
    }

    @Override
    public void onUnFollow(String userId, int pos) {
        this.userId=userId;
        this.pos=pos;
        // The request is not sent here; it is sent from onUnfolowYes once the user confirms in the
        // dialog, using the stored userId.
        new UnfollowDialog(getActivity(),this).show();
    }



    /**
     * Loads the post thumbnail into target; the name is kept so onRequestPermissionsResult can
     * restart the share after a permission prompt.
     */
    @Override
    public void onShare(String imagename) {
        shareImageName = imagename;
        Picasso.get()
                .load(Urls.CommunityThumbUrl+imagename)
                .into(target);
    }

    /**
     * pos and status are stored for onLikeSuccess; the request carries uid and isLike, and postId
     * is not sent.
     */
    @Override
    public void onLike(int position, String postId, String uid, boolean isLike) {
        this.pos=position;
        this.status=isLike;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog=new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            LikeUserPresenter likeUserPresenter = new LikeUserPresenter();
            likeUserPresenter.likeUnlikeUser(getActivity(),uid,isLike,this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), android.graphics.Color.RED);
        }
    }

    /**
     * Opens the comment screen for this post in tab_container under the tag
     * "sugarycommentfragment"; an IllegalAccessException from the helper is only printed.
     */
    @Override
    public void onComment(int position, String userId, String postId,ArrayList<String> commentlist) {
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterRight(getActivity(), R.id.tab_container, CommentFragment.newInstance(position, userId, postId, commentlist), "sugarycommentfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens HomeActivity with the string extra "invite" set to "true" and closes every activity in
     * this task, so back does not return here.
     */
    @Override
    public void onFinish() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("invite", "true");
        getActivity().startActivity(intent);
        getActivity().finishAffinity();
    }

    @Override
    public void showOptionPopup(int pos, ArrayList<SugaryCommunityDataResponse> data) {
        // remember the selected post for the report/block/delete actions
        this.pos=pos;
        showPopup(getActivity(),pos,data);
    }

    /**
     * The dialog is shown before setContentView because an AlertDialog installs its own content
     * when first shown; a BadTokenException from a closed window is swallowed and setup continues.
     */
    private void showPopup(final Context context, final int pos, final ArrayList<SugaryCommunityDataResponse> data){
        final Dialog dialog = new AlertDialog.Builder(context).create();
        try{
            dialog.show();
        }catch (WindowManager.BadTokenException ex){
        }
        dialog.setContentView(R.layout.option_popup_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView close=(ImageView) dialog.findViewById(R.id.close);
        TextView share=(TextView)dialog.findViewById(R.id.share);
        TextView report=(TextView)dialog.findViewById(R.id.report);
        TextView block=(TextView)dialog.findViewById(R.id.block);
        TextView delete=(TextView)dialog.findViewById(R.id.delete);

        // The post owner is found by comparing the post's user id, ignoring case, with the stored
        // "user_id" preference (default ""); the owner sees only delete, everyone else sees report
        // and block.
        if(data.get(pos).getUser_id().equalsIgnoreCase(PreferenceConnector.readString("user_id","",context))){
            delete.setVisibility(View.VISIBLE);
            report.setVisibility(View.GONE);
            block.setVisibility(View.GONE);
        }else{
            delete.setVisibility(View.GONE);
            report.setVisibility(View.VISIBLE);
            block.setVisibility(View.VISIBLE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This entry shares the app invite text through Utility.sendSMS, not the post image that
        // onShare handles.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.sendSMS(getActivity(), "", "Check out the awesome new Curvy & Cut App!\n\nGoogle Play Store:https://play.google.com/store/apps/details?id=APP_PACKAGE_ID&hl=en_IN\n\nApple App Store:https://itunes.apple.com/us/app/curvy-and-cut/idAPP_STORE_ID?ls=1&mt=8", getActivity().findViewById(R.id.friends_fragments));
                dialog.dismiss();
            }
        });

        // The confirmation dialog reads this.pos at confirm time, which showOptionPopup set just
        // before this popup opened.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionSucccessDialog(getActivity(),"report",data);
                dialog.dismiss();
            }
        });
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionSucccessDialog(getActivity(),"block",data);
                dialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionSucccessDialog(getActivity(),"delete",data);
                dialog.dismiss();
            }
        });
        // The dialog is already shown above, so this second call only matters if the first one
        // threw.
        dialog.show();
    }
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target; a local one could
     * be collected before the bitmap arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            // Picasso delivers the bitmap on the main thread, so the file write runs on a new
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Every share writes the same file in the external storage root, so each share
                    // replaces the image saved before it.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");
                    try {
                        // If permissions are missing, only the request is made here; sharing starts
                        // again from onRequestPermissionsResult once they are granted.
                        if (!AppConstants.hasPermissions(getActivity(), PERMISSIONS)) {
                            requestPermissions(PERMISSIONS, PERMISSION_SHARE);
                            return;
                        }
                        // The old file is deleted and recreated so that the new JPEG replaces its
                        // contents.
                        if (file.exists()) {
                            file.delete();
                            file.createNewFile();
                        } else {
                            file.createNewFile();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // JPEG quality 100 is the highest setting; the stream is closed before the
                        // file is shared.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();

                        shareTheAppIntent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        // On a failed load nothing is shown and no share starts.
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Retries only when this request code comes back with every permission granted; the retry
        // reloads the bitmap through onShare, while a denial ends the share with no message.
        if (requestCode == PERMISSION_SHARE && AppConstants.hasPermissions(getActivity(), PERMISSIONS)) {
            onShare(shareImageName);
        }
    }

    /**
     * Builds an ACTION_SEND chooser for the saved image; the FileProvider authority must match a
     * provider declared in the manifest, or getUriForFile throws IllegalArgumentException.
     */
    public void shareTheAppIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File pictureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");
        shareIntent.setType("image/*");
        // The read grant lets the receiving app open the content URI without its own storage
        // permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.zenromex.CurvyCut.provider", pictureFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
    }

    @Override
    public void onAdapterCall() {
    }

    /**
     * Uses the pos stored in onFollow; the server message is handed to the adapter to set the
     * row's follow state.
     */
    @Override
    public void OnFollowSuccess(String msg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        adapter.updateFollowStatus(pos,msg);
    }

    @Override
    public void onFollowError(String msg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), msg, android.graphics.Color.RED);
    }

    /**
     * Offline, the list is kept and only the spinner stops; online, the adapter is cleared and
     * page 1 is reloaded.
     */
    @Override
    public void onRefresh() {
        if (mConnectionCheck.isNetworkConnected()) {
            adapter.clearDataOnRefresh();
            currentPage=1;
            getCommList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), android.graphics.Color.RED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom navigation is shown again on each resume, in case another screen hid it.
        communityHomeTabActivity=(CommunityHomeTabActivity)getActivity();
        communityHomeTabActivity.showBottomNavigation();
    }

    /**
     * Public hook for updating one row's comment count and recent comments without reloading the
     * feed.
     */
    public void reloadData(int position, int commentcount, ArrayList<SugaryRecentComment> datalsit){
        adapter.updateCommentsCount(position,commentcount,datalsit);

    }

    @Override
    public void onLikeSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Sets the "reload_comments" flag in preferences after a like change, so that code reading
        // this flag can reload.
        mPreferencesUtil.savePreferencesBoolean("reload_comments", true);
        // Applies the like state stored in onLike to the row at the stored pos.
        adapter.updateLikeStatus(pos,status);
    }

    @Override
    public void onLikeFailure(String msg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), msg, android.graphics.Color.RED);
    }

    /**
     * Called by UnfollowDialog when the user confirms; it sends the unfollow for the userId stored
     * in onUnFollow.
     */
    @Override
    public void onUnfolowYes() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog=new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            UnFollowUserPresenter unFollowUserPresenter = new UnFollowUserPresenter();
            unFollowUserPresenter.unfollow(getActivity(),userId,this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), android.graphics.Color.RED);
        }
    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String errorMessage) {

    }

    @Override
    public void onShareBitmap(Bitmap bitmap) {

    }

    /**
     * The floating button opens HomeActivity with "progress_pic" set to true and closes every
     * activity in this task.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fab:
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("progress_pic", true);
                startActivity(intent);
                getActivity().finishAffinity();
                break;
        }
    }

    /**
     * The server echoes the action string: "block" is matched exactly, "report" ignoring case, and
     * anything else is treated as a delete. The success dialog gets null data because the success
     * path does not read it.
     */
    @Override
    public void onDeleteSucess(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if(message.equals("block")){
            showPermissionSucccessDialog(getActivity(),"success block",null);
        }else if(message.equalsIgnoreCase("report")){
            showPermissionSucccessDialog(getActivity(),"success report",null);
        }else{
            showPermissionSucccessDialog(getActivity(),"success delete",null);
        }
    }

    /**
     * On failure the progress dialog is only dismissed; no message is shown and the row stays.
     */
    @Override
    public void onDeleteError(String msg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * One layout serves both the confirmation and the result: a type containing "success" shows
     * the single OK button, any other type shows the cancel and confirm pair. The type must match
     * a switch case exactly, or the title and message keep their layout text.
     */
    private void showPermissionSucccessDialog(Context context, final String type, final ArrayList<SugaryCommunityDataResponse> data){
        final Dialog dialog = new AlertDialog.Builder(context).create();
        try{
            dialog.show();
        }catch (WindowManager.BadTokenException ex){
        }
        dialog.setContentView(R.layout.delete_block_dialog_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LinearLayout ll_main=(LinearLayout)dialog.findViewById(R.id.ll_reset);
        Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);
        Button button_logout=(Button)dialog.findViewById(R.id.button_logout);
        Button success_button=(Button)dialog.findViewById(R.id.success_button);
        TextView title=(TextView)dialog.findViewById(R.id.title);
        TextView textView_message=(TextView)dialog.findViewById(R.id.textView_message);
        if(type.contains("success")){
            ll_main.setVisibility(View.GONE);
            success_button.setVisibility(View.VISIBLE);
        }else{
            ll_main.setVisibility(View.VISIBLE);
            success_button.setVisibility(View.GONE);
        }

        switch (type){
            case "delete":
                title.setText("Delete Post");
                textView_message.setText("Do you want to delete \n this post?");
                break;
            case "report":
                title.setText("Report Post");
                textView_message.setText("Do you want to report \n this post?");
                break;
            case "block":
                title.setText("Block Post");
                textView_message.setText("Do you want to block \n this user?");
                break;
            case "success delete":
                title.setText("Thank You");
                textView_message.setText("Your post has been deleted.");
                break;
            case "success report":
                title.setText("Thank You");
                textView_message.setText("Your post has been reported.");
                break;
            case "success block":
                title.setText("Thank You");
                textView_message.setText("This user has been blocked.");
                break;
        }

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Despite its id, this is the confirm button: it sends the chosen action for the post at
        // this.pos in data. The action name returns in onDeleteSucess to pick the success dialog.
        button_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                switch (type){
                    case "report":
                        alertDialog=new ProgressDialogHelper(getActivity(), "Please wait...");
                        alertDialog.show();
                        DeletePostPresenter reportPostPresenter = new DeletePostPresenter();
                        reportPostPresenter.deletePost(getActivity(),data.get(pos).get_id(),BoothCampCommunityFragment.this,"report",data.get(pos).getUser_id());
                        break;
                    case "delete":
                        alertDialog=new ProgressDialogHelper(getActivity(), "Please wait...");
                        alertDialog.show();
                        DeletePostPresenter deletePostPresenter = new DeletePostPresenter();
                        deletePostPresenter.deletePost(getActivity(),data.get(pos).get_id(),BoothCampCommunityFragment.this,"delete",data.get(pos).getUser_id());
                        break;
                    case "block":
                        alertDialog=new ProgressDialogHelper(getActivity(), "Please wait...");
                        alertDialog.show();
                        DeletePostPresenter blockPostPresenter = new DeletePostPresenter();
                        blockPostPresenter.deletePost(getActivity(),data.get(pos).get_id(),BoothCampCommunityFragment.this,"block",data.get(pos).getUser_id());
                        break;
                }
            }
        });
        // pos is read when the button is pressed, so it is still the post chosen in
        // showOptionPopup unless another action changed it meanwhile.
        success_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The row at pos leaves the adapter's data and the view together.
                adapter.removeItem(pos);
            }
        });
    }


    /**
     * Contract a host activity can implement to receive a Uri interaction and header text updates
     * from this feed.
     */
    public interface OnSugaryCommunityFragmentInteractionListener {
        void onSugaryCommunityFragmentInteraction(Uri uri);
        void onSugaryCommunityUpdateHeader(String msg);
    }
}
