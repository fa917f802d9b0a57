/*
 * Shows the user's pending follow requests in a swipe-refreshable list and sends confirm, delete
 * and resend calls for single rows. Setup runs from onActivityCreated through init, findViews,
 * setListeners and setOperations, in that order, because each step needs the one before it. The
 * list comes either from GetPendingFollowerPresenter, which answers through OnSuccess or
 * onPendingFollowerError, or from a response cached on the application object. Row actions from
 * the adapter store the row position and user id in fields, and the later success callbacks read
 * them to update that row. Each network call shows a progress dialog that the success and error
 * callbacks dismiss.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.CurvyCut.new_features.interactor.PendingFollowerListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.RequestInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ResendRequestInteractor;
import com.zenromex.CurvyCut.new_features.model.PendingFollowerListResponse;
import com.zenromex.CurvyCut.new_features.presentor.ConfirmUserRequestPresenter;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetPendingFollowerPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.InviteFriendsActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.RequestFragmentAdapter;
import com.zenromex.CurvyCut.new_features.view.dialog.RequestDialog;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class RequestFragment extends Fragment implements DefaultImpFragment, View.OnClickListener, OnFollowerFragmentInteraction, PendingFollowerListInteractor, FollowUserInteractor
                                                , RequestInteractor, PublicPrivateDialogInteractor, SwipeRefreshLayout.OnRefreshListener, ResendRequestInteractor {



    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Copied from the arguments in onCreate; nothing else in this class reads them.
     */
    private String mParam1;
    private String mParam2;
    private View root;
    private ConnectionCheck mConnectionCheck;
    private RecyclerView profile_RecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ProgressDialogHelper alertDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    ImageView floatingActionButton;
    private LinearLayoutManager layoutManager;

    private boolean isLoading;

    private boolean isLastPage;
    RequestFragmentAdapter adapter;
    int pageCount=1;
    /**
     * pos is set by the delete and request actions and read in OnFollowSuccess. userPos is set
     * only by OnConfirmRequest and read in OnPublicSuccess, so it stays -1 until a confirm
     * happens.
     */
    private int pos,userPos=-1;
    /**
     * User id of the row last deleted or tapped for a request; the no-argument OnResendRequest and
     * OnDeleteRequest send it.
     */
    private String id;

    public RequestFragment() {
        // Required empty public constructor
    }


    /**
     * Passing the values through setArguments rather than fields lets them survive when the system
     * recreates the fragment, since onCreate reads them back from the Bundle.
     */
    public static RequestFragment newInstance(String param1, String param2) {
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.new_fragment_followers, container, false);
        return root;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first because setOperations calls getRequestList, which uses
        // mConnectionCheck, and findViews must run before setListeners and setOperations touch the
        // views.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void init() {
        // The shared ConnectionCheck instance is given this activity as context before it is
        // cached, and this happens only once per fragment instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View v) {

        profile_RecyclerView = (RecyclerView)v.findViewById(R.id.follower_recycv);
        // getView() returns the same root that onCreateView inflated, so these lookups match the
        // one on v.
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_pic_layout);
        floatingActionButton = getView().findViewById(R.id.fab);
        floatingActionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the floating button is registered here, so every other id falls through without
        // action.
        switch (view.getId()){
            case R.id.fab:
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
        }
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(this);
    }

    void getRequestList()
    {
        // Online, the refresh spinner keeps running until OnSuccess or onPendingFollowerError
        // clears it. Offline, it is stopped here because no callback will come.
        if (mConnectionCheck.isNetworkConnected()) {

            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            GetPendingFollowerPresenter presenter = new GetPendingFollowerPresenter();
            presenter.getPendingFollower(getActivity(), this);
        }
        else {
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root,getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void setOperations() {
        // Clears any spinner left running before choosing between the cache and a fresh fetch.
        swipeRefreshLayout.setRefreshing(false);

        // The request list is fetched from the network on the first visit per application
        // process; the flag is set to 1 before the call, so later visits reuse the cached response
        // from the application object, or fetch again when that fetch failed.
        if (((CurvyAndCutApplication)getActivity().getApplication()).getRequestCheck()==0){
            ((CurvyAndCutApplication)getActivity().getApplication()).setRequestCheck(1);
           getRequestList();

        }else {
            if (((CurvyAndCutApplication)getActivity().getApplication()).getFollowerListResponse()!=null) {

                setAdapter(((CurvyAndCutApplication)getActivity().getApplication()).getFollowerListResponse());

            } else {
                getRequestList();
            }
        }
    }
    /**
     * Each call builds a new layout manager and adapter, replacing the previous list rather than
     * merging rows into it.
     */
    void setAdapter(PendingFollowerListResponse response)
    {
        layoutManager = new LinearLayoutManager(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        adapter = new RequestFragmentAdapter(getActivity(), response, this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
    }


    @Override
    public void onAdapterCall() {

    }

    @Override
    public void OnSuccess(PendingFollowerListResponse followerListResponse) {
        // The same cleanup serves the first load and a pull-to-refresh, since both arrive through
        // this callback. If the pending list is null, the cache and the shown rows stay as they
        // were.
        if (alertDialog != null)
            alertDialog.dismiss();
        if (swipeRefreshLayout!=null){
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Every result, including an empty pending list, replaces the cached response and rebuilds
        // the adapter, so rows handled elsewhere disappear after a refresh.
        if (followerListResponse.getPending_follower_following() != null) {
            ((CurvyAndCutApplication) getActivity().getApplication()).setFollowerListResponse(followerListResponse);
            setAdapter(followerListResponse);
        }
    }

    @Override
    public void onPendingFollowerError(String error) {
        // Because the cache is not updated on error, setOperations fetches again on the next visit
        // when nothing was cached.
        if (alertDialog != null)
            alertDialog.dismiss();
        if (swipeRefreshLayout!=null){
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        AppConstants.showSnakBar(root,getActivity(), error, Color.RED);

    }

    @Override
    public void OnConfirmRequest(String uid, int pos) {
        // The position is saved before the connectivity check, so it is overwritten even when the
        // request is never sent offline.
        userPos=pos;
        if (mConnectionCheck.isNetworkConnected()) {

            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            ConfirmUserRequestPresenter presenter = new ConfirmUserRequestPresenter();
            presenter.confirmRequest(getActivity(), uid, this);
        }
        else {
            AppConstants.showSnakBar(root,getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnDeleteRequest(String uid, int pos) {
        // Saved for OnFollowSuccess, which updates the row at this position after the delete call
        // succeeds.
        this.pos=pos;
        this.id=uid;
        if (mConnectionCheck.isNetworkConnected()) {

            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new UnFollowUserPresenter().deleteRequest(getActivity(), uid, this);
        }
        else {
            AppConstants.showSnakBar(root,getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnRequested(String uid, int pos) {
        this.id=uid;
        this.pos=pos;
        // The dialog gets this fragment as its listener. The no-argument OnResendRequest and
        // OnDeleteRequest below act on the id and position saved just above.
        RequestDialog dialog= new RequestDialog(getActivity(), this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        // Removing FLAG_DIM_BEHIND keeps the list undimmed behind the bottom-anchored dialog.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
    }

    @Override
    public void OnPublicSuccess(String mgs) {
        if (alertDialog != null)
            alertDialog.dismiss();

       // Updates the row saved by OnConfirmRequest. Nothing here refreshes the cached response, so
       // a later visit that reads the cache shows the list as it was last fetched.
       adapter.updateUserStatus(userPos);

    }

    @Override
    public void onPublicError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root,getActivity(), error, Color.RED);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always goes to the network, bypassing the cache, and OnSuccess then
        // replaces the cache with the new result.
        getRequestList();
    }

    @Override
    public void OnResendRequest() {
        if (mConnectionCheck.isNetworkConnected()) {

            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // Sends the id saved by OnRequested; the answer comes back through OnFollowSuccess or
            // onFollowError.
            new FollowUserPresenter().resendRequest(getActivity(), id, this);
        }
        else {
            AppConstants.showSnakBar(root,getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnDeleteRequest() {
        if (mConnectionCheck.isNetworkConnected()) {

            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // Deletes by the id saved in OnRequested, so it acts on the row most recently tapped
            // in the list.
            new UnFollowUserPresenter().deleteRequest(getActivity(), id, this);
        }
        else {
            AppConstants.showSnakBar(root,getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    public interface OnRequestFragmentInteractionListener {
        void onRequestInteraction(Uri uri);
        void onRequestUpdateHeader(String count);
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Reads the layoutManager field that setAdapter assigns.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();


            // Pagination hook; the computed position is not used yet
            if (!isLoading && !isLastPage) {
                int lastVisiblePosition = visibleItemCount + firstVisibleItemPosition;
            }
        }
    };
    @Override
    public void OnFollowSuccess(String status) {
        if (alertDialog != null)
            alertDialog.dismiss();
        ((CurvyAndCutApplication) getActivity().getApplication()).setSugaryCommCheck(0);
        // A status of "unfollow" updates the row at the saved pos. Any other status only shows the
        // sent message, leaving the row as it is.
        if (status.equals("unfollow"))
        {
            adapter.updateUserStatus(pos);
        }
        else {
            AppConstants.showSnakBar(root, getActivity(), "Request sent successfully", Color.RED);
        }

    }

    @Override
    public void onFollowError(String mgs) {
        if (alertDialog != null)
            alertDialog.dismiss();
        // Shows the server message, and nothing in the list changes.
        AppConstants.showSnakBar(root,getActivity(), mgs, Color.RED);
    }
}
