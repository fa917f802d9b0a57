/*
 * Displays the list of accounts followed for the string given as the first argument, loaded from
 * GetFollowingListPresenter using the page number in pageCount, and shown with the shared
 * followers layout. Rows support follow or unfollow, opening a profile and search.
 * onActivityCreated sets things up in a fixed order: the connection checker, then the views, then
 * the listeners (including the invite button), then the header, the adapter and the first request.
 * Pull to refresh checks connectivity first and only then clears and reloads page 1. Presenter
 * replies return through this fragment's interactor callbacks, and the position field ties each
 * follow tap to the row updated in OnFollowSuccess.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.FollowerSearchIneteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetFollowingListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.CurvyCut.new_features.model.GetFollowingListResponse;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetFollowingListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.adapter.FollowingAdapter;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

@SuppressWarnings({"MissingPermission", "ConstantConditions"})
public class FollowingFragment extends Fragment implements
        DefaultImpFragment,
        GetFollowingListInteractor,
        OnFollowerFragmentInteraction,
        SwipeRefreshLayout.OnRefreshListener ,
        GetOtherUserProfileInteractor,
        FollowUserInteractor,
        FollowerSearchIneteractor {
    // Argument keys that newInstance writes and onCreate reads back.
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // Restored in onCreate; mParam1 is sent as the first parameter of each following-list request.
    private String mParam1;
    private String mParam2;
    private OnFollowingListFragmentInteractionListener mListener;
    private View root;
    private ConnectionCheck mConnectionCheck;
    // Only the newest progress dialog is referenced; each online request overwrites it, and the
    // callbacks dismiss it if one has been created.
    private ProgressDialogHelper alertDialog;
    private RecyclerView profile_RecyclerView;
    private LinearLayoutManager layoutManager;
    FollowingAdapter adapter;
    // Checked by the scroll listener; either flag being true skips the end-of-list test.
    private boolean isLoading;
    private boolean isLastPage;
    private SwipeRefreshLayout swipeRefreshLayout;
    // Requested page, sent as a string; it starts at 1 and onRefresh sets it back to 1 before
    // reloading.
    int pageCount =1;
    private RecyclerView.LayoutManager mLayoutManager;
    // Index saved by onAdapterCall so that the later, asynchronous OnFollowSuccess updates the
    // matching row.
    private int position;
    ImageView fab;

    public FollowingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both params null, and null is then forwarded to the presenter.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.new_fragment_followers, container, false);
        return root;
    }

    // Keeps the two strings in the arguments Bundle, which survives fragment re-creation, instead
    // of in fields.
    public static FollowingFragment newInstance(String param1, String param2) {
        FollowingFragment fragment = new FollowingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first because getFollowerList uses mConnectionCheck; findViews fills
        // swipeRefreshLayout before setListeners attaches to it; setOperations creates the adapter
        // before the request whose reply fills it.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // setOperations calls mListener without a null check, so a host without this interface is
        // rejected here with a RuntimeException.
        if (context instanceof OnFollowingListFragmentInteractionListener) {
            mListener = (OnFollowingListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void init() {
        // Only the first call sets this activity on the shared ConnectionCheck singleton and keeps
        // the reference.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View root) {
        profile_RecyclerView = root.findViewById(R.id.follower_recycv);
        // getView() is non-null here because onCreateView has already returned root.
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_pic_layout);
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // The fab is looked up and wired here rather than in findViews; a tap opens HomeActivity
        // with toInvite set to true and finishes the current activity.
        fab = getView().findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(getActivity(), HomeActivity.class);
                intent2.putExtra("toInvite", true);
                startActivity(intent2);
                getActivity().finish();
            }
        });


    }

    void getFollowerList(){
        // When online, a dialog is shown and page pageCount is requested, with the result arriving
        // in OnSuccess or onError; when offline, only the red no-internet snackbar is shown.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new GetFollowingListPresenter().getFollowing(getActivity(),mParam1,String.valueOf(pageCount),this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void setOperations() {
        // Reports the fixed tag followingfragment to the host for its header.
        mListener.onFollowingUpdateHeader("followingfragment");
        swipeRefreshLayout.setRefreshing(false);
        setFollowingAdapter();
        getFollowerList();
    }

    public void setFollowingAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        // The adapter takes this fragment as the target for its row callbacks and exists before
        // the first request is sent.
        adapter = new FollowingAdapter(getActivity(),FollowingFragment.this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
    }

    @Override
    public void OnSuccess(GetFollowingListResponse response) {
        // Success and error both close the dialog and stop the spinner; a null response adds
        // nothing.
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
        if(swipeRefreshLayout!=null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        if(response!=null){
            adapter.addItems(response);
        }
    }

    @Override
    public void onError(String error) {
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
        if(swipeRefreshLayout!=null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        // The presenter's error message is displayed unchanged in red.
        AppConstants.showSnakBar(root,getActivity(),error,Color.RED);
    }

    @Override
    public void onRefresh() {
        // Without a connection the current rows are kept and the spinner is stopped.
        if (!mConnectionCheck.isNetworkConnected()) {
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            return;
        }
        // Reached only when online: page 1 is requested and the adapter is emptied first, so
        // reloaded rows do not stack on the old ones.
        pageCount =1;
        adapter.clearDataOnRefresh();
        getFollowerList();
    }

    @Override
    public void OnUserProfile(String UserId, String username) {

        String TAG = "otherprofilefragment";

        try {
            // Pushes the tapped user's profile with the tag otherprofilefragment; if the helper
            // throws IllegalAccessException, it is only logged and no screen opens.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(),OtherUserProfileFragment.newInstance(UserId,username), TAG);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdapterCall(int position, String status, String UserId) {
        this.position = position;
        // Status is lower-cased before comparing: Follow or FOLLOW sends a follow request, and
        // anything else, for example Unfollow, sends an unfollow request. The results come back
        // through OnFollowSuccess or onFollowError.
        if(status.toLowerCase().equals("follow")){
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new FollowUserPresenter().follow(getActivity(),UserId,this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        }else {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UnFollowUserPresenter().unfollow(getActivity(), UserId, this);
            }else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        }
    }

    @Override
    public void OnFollowSuccess(String message) {
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
        // Applies the server message to the row recorded by the latest onAdapterCall.
        adapter.updateUserStatus(message,position,mLayoutManager);
    }

    @Override
    public void onFollowError(String error) {
        // Errors only close the dialog; the row's state is not changed and nothing is shown.
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
    }

    @Override
    public void onfollowerSearch(String query) {
        // Filtering and list restore are handled by the adapter, which holds the rows.
        adapter.filter(query);
    }

    @Override
    public void onfollowerUpdateList() {
        adapter.updatelist();
    }

    @Override
    public void onAdapterCall() {
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Example: 6 visible children with first visible index 14 and 20 items in total give 6
            // + 14 = 20 >= 20, so the end of the list is in view.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        ) {
                    // end of the list reached; no further page is requested
                }
            }
        }
    };

    // Contract the host activity must implement, enforced in onAttach; the header method receives
    // this list's tag.
    public interface OnFollowingListFragmentInteractionListener {
        void onFollowerSearchFragmentInteraction(Uri uri);
        void onFollowingUpdateHeader(String header);
    }
}
