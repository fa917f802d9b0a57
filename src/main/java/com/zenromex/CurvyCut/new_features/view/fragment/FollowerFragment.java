/*
 * Displays the follower list for the string given as the first argument, fetched from
 * GetFollowerListPresenter using the page number in pageCount. From that list the user can follow
 * or unfollow rows, open a profile, search, or pull to refresh. Setup runs from onActivityCreated
 * in a fixed order: the connection checker, then the views, then the refresh listener, then the
 * header update, the adapter and the first request. Replies come back through this fragment's own
 * interactor callbacks, which dismiss the shared progress dialog, stop the spinner and pass data
 * to the adapter. The position field links a follow or unfollow tap in onAdapterCall to the row
 * updated in OnFollowSuccess.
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
import com.zenromex.CurvyCut.new_features.interactor.GetFollowerListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetOtherUserProfileInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.CurvyCut.new_features.model.GetFollowerListResponse;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetFollowerListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.adapter.FollowerAdapter;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

@SuppressWarnings({"MissingPermission", "ConstantConditions"})
public class
FollowerFragment extends Fragment implements DefaultImpFragment,
        GetFollowerListInteractor,
        OnFollowerFragmentInteraction,
        SwipeRefreshLayout.OnRefreshListener ,
        GetOtherUserProfileInteractor,
        FollowUserInteractor,
        FollowerSearchIneteractor {
    // Argument keys: newInstance writes them and onCreate reads them back.
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // Filled from the arguments in onCreate; mParam1 is sent as the first parameter of every
    // follower-list request.
    private String mParam1;
    private String mParam2;
    private OnFollowerListFragmentInteractionListener mListener;
    private View root;
    private ConnectionCheck mConnectionCheck;
    // Holds only the most recently created progress dialog; each online request replaces it, and
    // the callbacks dismiss whatever it points to. It is null until the first request, hence the
    // null checks.
    private ProgressDialogHelper alertDialog;
    private RecyclerView profile_RecyclerView;
    private LinearLayoutManager layoutManager;
    FollowerAdapter adapter;
    // Read by the scroll listener; while either flag is true, the end-of-list check is skipped.
    private boolean isLoading;
    private boolean isLastPage;
    private SwipeRefreshLayout swipeRefreshLayout;
    // Page number sent as a string with each list request; it starts at 1 and onRefresh resets it
    // to 1.
    int pageCount =1;
    private RecyclerView.LayoutManager mLayoutManager;
    // Row index of the latest follow/unfollow tap, kept so that the asynchronous OnFollowSuccess
    // can update that row.
    private int position;
    ImageView fab;

    public FollowerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null, and null is then passed to the presenter as the
        // list parameter.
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

    // Stores both strings in the arguments Bundle, which the framework keeps when it re-creates
    // the fragment, so onCreate can restore them.
    public static FollowerFragment newInstance(String param1, String param2) {
        FollowerFragment fragment = new FollowerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init sets mConnectionCheck, which every request needs; findViews must run
        // before setListeners uses swipeRefreshLayout; setOperations comes last so the adapter
        // exists before the first reply reaches OnSuccess.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener because setOperations calls it without a check; any
        // other context fails at once with a RuntimeException.
        if (context instanceof OnFollowerListFragmentInteractionListener) {
            mListener = (OnFollowerListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void init() {
        // Gives the shared ConnectionCheck singleton this activity only the first time; later
        // calls keep the existing reference.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View root) {
        profile_RecyclerView = root.findViewById(R.id.follower_recycv);
        // getView() returns the root that onCreateView inflated, so here it finds the same views
        // as root.findViewById.
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_pic_layout);
        fab = getView().findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invite button opens HomeActivity with the boolean extra toInvite set to
                // true, then finishes the current activity, so Back does not return here.
                Intent intent2 = new Intent(getActivity(), HomeActivity.class);
                intent2.putExtra("toInvite", true);
                startActivity(intent2);
                getActivity().finish();
            }
        });
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    void getFollowerList(){
        // When online, shows a blocking dialog and requests page pageCount; the result arrives in
        // OnSuccess or onError. When offline, no request is made, the spinner stops and a red
        // no-internet snackbar appears.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            new GetFollowerListPresenter().getFollwer(getActivity(),mParam1,String.valueOf(pageCount),this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void setOperations() {
        // Tells the host which list is showing, using the fixed tag followerfragment.
        mListener.onFollowerUpdateHeader("followerfragment");
        swipeRefreshLayout.setRefreshing(false);
        setFollowerAdapter();
        getFollowerList();
    }

    public void setFollowerAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        profile_RecyclerView.setLayoutManager(layoutManager);
        // The adapter receives this fragment, which implements the row callbacks; it is created
        // before getFollowerList, so OnSuccess always has an adapter to fill.
        adapter = new FollowerAdapter(getActivity(),FollowerFragment.this);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);
        profile_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    @Override
    public void OnSuccess(GetFollowerListResponse response) {
        // Both success and error end the request, so each one closes the dialog and the spinner; a
        // null response leaves the rows unchanged.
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
        // The presenter's error text is shown unchanged in a red snackbar.
        AppConstants.showSnakBar(root,getActivity(),error,Color.RED);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and, when online, empties the adapter before refetching, so
        // rows are not duplicated.
        pageCount =1;
        // When offline, the rows are kept and getFollowerList only stops the spinner and shows the
        // snackbar.
        if (mConnectionCheck.isNetworkConnected()) adapter.clearDataOnRefresh();
        getFollowerList();
    }

    @Override
    public void OnUserProfile(String UserId, String username) {

        String TAG = "otherprofilefragment";

        try {
            // Opens the tapped user's profile with the tag otherprofilefragment; an
            // IllegalAccessException from the helper is only logged, and this screen stays in
            // place.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(),OtherUserProfileFragment.newInstance(UserId,username), TAG);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdapterCall(int position, String status, String UserId) {
        this.position = position;
        // The match ignores case: Follow or FOLLOW sends a follow request, and any other value,
        // for example Unfollow, sends an unfollow request; both report back through
        // OnFollowSuccess or onFollowError.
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
        // Updates the row at the position saved by the most recent onAdapterCall, passing the
        // server message to the adapter.
        adapter.updateUserStatus(message,position,mLayoutManager);
    }

    @Override
    public void onFollowError(String error) {
        // On failure only the dialog is closed; the row keeps its previous state and no message is
        // shown.
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
    }

    @Override
    public void onfollowerSearch(String query) {
        // Search and list restore are delegated to the adapter, which owns the rows shown.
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

            // Example: 8 children on screen, first visible index 42 and 50 items in total give 8 +
            // 42 = 50 >= 50, so the last item is in view.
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

    // Contract for the host activity, checked in onAttach; the header callback receives the tag of
    // the list being shown.
    public interface OnFollowerListFragmentInteractionListener {
        void onFollowerSearchFragmentInteraction(Uri uri);
        void onFollowerUpdateHeader(String header);
    }
}
