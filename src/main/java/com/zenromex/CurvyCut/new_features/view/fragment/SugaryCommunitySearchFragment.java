/*
 * Shows a paged list of community users in a RecyclerView and lets the user follow or unfollow
 * them, or open a profile. onActivityCreated runs init, findViews, setListeners and setOperations
 * in that order. The adapter is built first, then page currentPage is requested from a presenter.
 * Each page comes back through OnSuccessArrayList and is appended to the adapter, and the scroll
 * listener asks for the next page when the end of the list is reached. Follow and unfollow
 * requests from the adapter go through onAdapterCall, which records the row position so
 * OnFollowSuccess can update that row. One progress dialog reference, alertDialog, is shown before
 * each request and dismissed in every result callback.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnSugaryCommSearchFragmentInteraction;
import com.zenromex.CurvyCut.new_features.interactor.OnUserCommSearchFollowFragmentInteraction;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetSuggaryCommSearchListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.SugaryCommunitySearchAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Implements both adapter callback interfaces and the list and follow result interfaces, so every
 * network result and row action is delivered back to this one instance.
 */
public class SugaryCommunitySearchFragment extends Fragment implements DefaultImpFragment, TextWatcher, GetCommunitySearchListInteractor,
        OnSugaryCommSearchFragmentInteraction, FollowUserInteractor, OnUserCommSearchFollowFragmentInteraction {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View root;
    private String mParam1;
    private String mParam2;
    private ProgressDialogHelper alertDialog;
    private RecyclerView comm_Search_RecyclerView;
    private CommunityHomeTabActivity communityHomeTabActivity;
    private OnSugaryCommunitySearchFragmentInteractionListener mListener;
    private SugaryCommunitySearchAdapter sugaryCommunitySearchAdapter;
    private LinearLayoutManager mLayoutManager;
    private ConnectionCheck mConnectionCheck;
    /**
     * Row position of the latest follow or unfollow action, -1 until the adapter first calls back;
     * OnFollowSuccess hands it to the adapter.
     */
    int userFollowPos = -1;

    /**
     * Set by loadMoreItems; while true the scroll listener requests no further pages.
     */
    private boolean isLoading;

    private int drawCount = 1;
    private int finalCount = 50;
    /**
     * When true the scroll listener stops asking for more pages.
     */
    private boolean isLastPage = false;
    /**
     * One-based page number sent to the server as a string; loadMoreItems increments it and
     * onDestroyView resets it.
     */
    private int currentPage = 1;
    private boolean onRefreshing = false;

    public SugaryCommunitySearchFragment() {
    }

    /**
     * Parameters go into the arguments bundle so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static SugaryCommunitySearchFragment newInstance(String param1, String param2) {
        SugaryCommunitySearchFragment fragment = new SugaryCommunitySearchFragment();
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
        root = inflater.inflate(R.layout.new_sugary_comm_search, container, false);
        // Assumes the host is a CommunityHomeTabActivity; any other host fails here with a
        // ClassCastException.
        communityHomeTabActivity = (CommunityHomeTabActivity) getActivity();
        communityHomeTabActivity.hideBottomNavigation();



        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init uses mListener set in onAttach, findViews needs getView(), which is
        // only non-null once onCreateView has returned root, and setOperations needs the
        // RecyclerView found by findViews.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onSugaryCommFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time rather than later in init, which calls
        // mListener without a null check.
        if (context instanceof OnSugaryCommunitySearchFragmentInteractionListener) {
            mListener = (OnSugaryCommunitySearchFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached host is not called; onButtonPressed checks for null, but init does
        // not.
        mListener = null;
    }

    @Override
    public void init() {
        mListener.onSugaryCommunitySearchUpdateHeader("sugarycommsearchfragment");
        // The shared ConnectionCheck instance is given the activity context only the first time.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View view) {
        // Looks the view up through getView() rather than the passed view, which is the same root
        // inflated in onCreateView.
        comm_Search_RecyclerView = (RecyclerView) getView().findViewById(R.id.sugary_com_search_recyclerviewer);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setOperations() {
        // The adapter must exist before the first request, because OnSuccessArrayList appends to
        // it.
        setCommunitySearchAdapter();
        getAllCommunityUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts again from the first page instead of continuing the old count.
        currentPage = 1;
    }

    void getAllCommunityUser() {
        if (mConnectionCheck.isNetworkConnected() == true) {
            // Each request creates a new dialog and replaces the reference; callbacks dismiss
            // whichever dialog is current.
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // The results come back to this fragment through OnSuccess, OnSuccessArrayList or
            // onError.
            new GetSuggaryCommSearchListPresenter().getSugaryCommSearchUser(getActivity(), "",
                    "", String.valueOf(currentPage), this);
        } else {
            // When offline, no request is made and no dialog is shown; only the snackbar appears.
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            // Request the next page once the end of a full page has been reached
            if (!isLoading && !isLastPage) {
                // Example: 50 items loaded, 8 rows visible, first visible 42 gives 8 + 42 = 50 >=
                // 50, so the next page loads. An empty list reports first position -1 and is
                // excluded, and a list of fewer than 50 items never pages.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= 50) {
                    loadMoreItems();
                }
            }
        }
    };

    public void setCommunitySearchAdapter() {
        sugaryCommunitySearchAdapter = new SugaryCommunitySearchAdapter(getActivity(), this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
        comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        comm_Search_RecyclerView.setAdapter(sugaryCommunitySearchAdapter);
        // Attached after the layout manager is set, because onScrolled reads mLayoutManager.
        comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    private void loadMoreItems() {
        // The flag is set before the request so that repeated onScrolled calls during one fling
        // cannot request the same page again. The page number is incremented before the call, so
        // the new number is the one sent.
        isLoading = true;
        currentPage += 1;
        getAllCommunityUser();
    }

    @Override
    public void OnSuccess(GetSugaryCommSearchListResponse body) {
        // Only closes the dialog; the list rows arrive through OnSuccessArrayList.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void OnSuccessArrayList(ArrayList<GetSugaryCommSearchDataResponse> m_arraylist, List<String> user_status) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Appends this page's users together with their matching follow status list.
        sugaryCommunitySearchAdapter.addItems(m_arraylist, user_status);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void OnFollowSuccess(String success) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // The stored position and the layout manager let the adapter find and update the tapped
        // row.
        sugaryCommunitySearchAdapter.updateUserStatus(success, userFollowPos, mLayoutManager);
    }

    @Override
    public void onFollowError(String errorMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), errorMessage, Color.RED);
    }

    @Override
    public void onError(String errorMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), errorMessage, Color.RED);
    }

    @Override
    public void onAdapterCall(int position, String action, String userId) {
        // Stored before the network check, so even an offline attempt overwrites the previous
        // position.
        this.userFollowPos = position;
        // Only a case-insensitive "follow" follows; any other action, such as "unfollow", goes to
        // the unfollow branch. A null action throws here.
        if (action.toLowerCase().equals("follow")) {

            if (mConnectionCheck.isNetworkConnected() == true) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new FollowUserPresenter().follow(getActivity(), userId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }


        } else {
            if (mConnectionCheck.isNetworkConnected() == true) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UnFollowUserPresenter().unfollow(getActivity(), userId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        }
    }

    @Override
    public void OnUserProfile(String userId, String userName) {
        try {
            // Pushes the profile screen under the tag "otherprofilefragment"; on
            // IllegalAccessException the trace is printed and no navigation happens.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(
                    getActivity(), OtherUserProfileFragment.newInstance(userId, userName),
                    "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUserCommSearchFollowAdapterCall(int position, String action, String userId) {
        // The second adapter interface shares the same follow handling, including the stored
        // position.
        onAdapterCall(position, action, userId);
    }

    @Override
    public void OnUserCommSearchFollowUserProfile(String userId, String userName) {
        OnUserProfile(userId, userName);
    }

    /**
     * Contract the host activity must implement; init calls the header update with a fixed
     * fragment tag.
     */
    public interface OnSugaryCommunitySearchFragmentInteractionListener {
        void onSugaryCommFragmentInteraction(Uri uri);

        void onSugaryCommunitySearchUpdateHeader(String fragment);
    }
}
