/*
 * Shows the users the signed-in user follows, fetched page by page, and swaps the same
 * RecyclerView over to a search-results list when a query is submitted. After the host attaches,
 * onActivityCreated runs init, findViews, setListeners and setOperations in that order.
 * setOperations installs the following-list adapter and asks for page currentPage; the scroll
 * listener then asks for later pages. A follow or unfollow tap records its row in userFollowPos,
 * shows a progress dialog and calls a presenter. The presenter's callback dismisses that dialog
 * and updates the row at userFollowPos through the adapter and mLayoutManager current at that
 * moment.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetFollowingListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnSugaryCommSearchFragmentInteraction;
import com.zenromex.CurvyCut.new_features.interactor.OnUserCommSearchFollowFragmentInteraction;
import com.zenromex.CurvyCut.new_features.interactor.UserSearchFollowUserInteractor;
import com.zenromex.CurvyCut.new_features.model.GetFollowingListResponse;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetFollowingListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetSuggaryCommSearchListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UserSearchFollowPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UserSearchUnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.SugaryCommunitySearchAdapter;
import com.zenromex.CurvyCut.new_features.view.adapter.UserCommunitySearchAdapter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class UserCommunitySearchFragment extends Fragment implements View.OnClickListener, DefaultImpFragment, TextWatcher, FollowUserInteractor, OnSugaryCommSearchFragmentInteraction, GetFollowingListInteractor, GetCommunitySearchListInteractor, SearchView.OnQueryTextListener, OnUserCommSearchFollowFragmentInteraction, UserSearchFollowUserInteractor {

    /**
     * Bundle keys that newInstance writes the two string arguments under; onCreate reads them back
     * with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View root;
    /**
     * Set true by loadMoreItems before the next page is requested, and cleared only when a
     * following page arrives with at least one row, so an empty page, an error or a missing
     * network leaves further paging off.
     */
    private boolean isLoading;
    private int drawCount = 1;
    private int finalCount = 50;
    private boolean isLastPage = false;
    /**
     * Page number sent with the following-list request. It starts at 1, rises by one on each
     * loadMoreItems call, and goes back to 1 in onDestroyView, so a recreated view starts again
     * from the first page.
     */
    private int currentPage = 1;
    private boolean onRefreshing = false;
    private CommunityHomeTabActivity communityHomeTabActivity;
    private OnUserCommunitySearchFragmentInteractionListener mListener;
    SearchView simpleSearchView;
    private ConnectionCheck mConnectionCheck;
    private RecyclerView comm_Search_RecyclerView;
    private SugaryCommunitySearchAdapter adapter;
    private ProgressDialogHelper alertDialog;

    private UserCommunitySearchAdapter userSearchAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Adapter position of the row whose follow or unfollow request is pending; -1 until the first
     * tap. Every success callback passes it to updateUserStatus, so a second tap before the first
     * reply overwrites it.
     */
    int userFollowPos = -1;
    ImageView floatingActionButton;

    public UserCommunitySearchFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both arguments into the fragment's Bundle, so they are still there when the system
     * recreates the fragment through the empty constructor.
     */
    public static UserCommunitySearchFragment newInstance(String param1, String param2) {
        UserCommunitySearchFragment fragment = new UserCommunitySearchFragment();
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

    /**
     * Forwards the uri to the host; does nothing once onDetach has cleared mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onUserCommFragmentInteraction(uri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast on the next line means the fragment only works inside CommunityHomeTabActivity;
        // any other host fails with a ClassCastException before the bottom navigation is hidden.
        root = inflater.inflate(R.layout.new_sugary_comm_search, container, false);
        communityHomeTabActivity = (CommunityHomeTabActivity) getActivity();
        communityHomeTabActivity.hideBottomNavigation();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init must come first because later steps read mConnectionCheck. findViews must come
        // before setListeners and setOperations, which use the views it looks up.
        super.onActivityCreated(savedInstanceState);
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener or attaching throws; init calls mListener without a
        // null check and relies on this.
        if (context instanceof OnUserCommunitySearchFragmentInteractionListener) {
            mListener = (OnUserCommunitySearchFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void init() {
        mListener.onUserCommunitySearchUpdateHeader("usercommsearchfragment");
        // The shared ConnectionCheck instance is given this activity as context and cached only on
        // the first init, so later calls reuse it unchanged.
        if (null == mConnectionCheck) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View view) {
        simpleSearchView = (SearchView) view.findViewById(R.id.simpleSearchView);
        comm_Search_RecyclerView = (RecyclerView) view.findViewById(R.id.sugary_com_search_recyclerviewer);
        floatingActionButton = (ImageView) view.findViewById(R.id.fab);

    }

    @Override
    public void setListeners() {

        simpleSearchView.setIconifiedByDefault(false);
        simpleSearchView.setIconified(true);
        simpleSearchView.setQueryHint("Search...");
        // Only a submitted query starts a search; onQueryTextChange returns false and ignores
        // typing.
        simpleSearchView.setOnQueryTextListener(this);
        floatingActionButton.setOnClickListener(this);



        // Returning false leaves the SearchView's default close handling in place.
        simpleSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });

        simpleSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick( final View view ) {
                Log.i("onClick", "========onClick================mSearchView on close ");
            }
        });

    }

    @Override
    public void setOperations() {
        // The adapter must be in place before the first request, because OnSuccess appends
        // straight into userSearchAdapter.
        setCommunitySearchAdapter();
        getAllFollowingUser();
    }

    void getAllFollowingUser() {
        // Without a network only a snackbar is shown. When called from loadMoreItems, isLoading
        // stays true and currentPage stays raised, so scrolling asks for nothing more.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // The user id comes from preferences, with an empty string when none is stored.
            String userId = PreferenceConnector.readString("user_id", "", getActivity());
            new GetFollowingListPresenter().getFollowing(getActivity(), userId, String.valueOf(currentPage), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    public void setCommunitySearchAdapter(){
        mLayoutManager = new LinearLayoutManager(getActivity());
        comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
        userSearchAdapter =new UserCommunitySearchAdapter(getActivity(), this);
        comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        comm_Search_RecyclerView.setAdapter(userSearchAdapter);
        comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
   }

    /**
     * Asks for the next page once the last loaded row is visible. Example: 50 rows, first visible
     * 42, 8 visible gives 42 + 8 = 50 >= 50, so page 2 is requested. Fewer than 50 rows never
     * triggers paging, and neither does a search adapter.
     */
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

            if (!isLoading && !isLastPage) {

                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0 && totalItemCount>=50
                        && recyclerView.getAdapter() == userSearchAdapter) {
                    loadMoreItems();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resets paging so a new view of this fragment starts again from page 1.
        currentPage = 1;
    }

    /**
     * isLoading is raised before the request so that further scroll events do not send a second
     * request for the same page.
     */
    private void loadMoreItems() {
        isLoading = true;
        currentPage += 1;
        getAllFollowingUser();
      }

    @Override
    public void onClick(View view) {
        // The floating button opens HomeActivity with the toInvite flag and finishes the hosting
        // activity, so back does not return here.
        if (view.getId() == R.id.fab) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("toInvite", true);
                    startActivity(intent);
                    getActivity().finish();
        }
    }

    /**
     * Results arrive in OnSuccessArrayList, which fills the adapter that onQueryTextSubmit has
     * just created.
     */
    void searchUser(String search) {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            // The search request always asks for the first page, whatever page the following
            // list has reached.
            new GetSuggaryCommSearchListPresenter().getSugaryCommSearchUser(getActivity(), "", String.valueOf(1), search, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Sets up the same fresh, empty search adapter as onQueryTextSubmit but sends no request, so
     * the list shows nothing until a query is submitted.
     */
    @Override
    public void afterTextChanged(Editable editable) {

            mLayoutManager = new LinearLayoutManager(getActivity());
            comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
            adapter = new SugaryCommunitySearchAdapter(getActivity(), this);
            comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
            comm_Search_RecyclerView.setAdapter(adapter);
            comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

            adapter.clearData();
    }


    @Override
    public void OnFollowSuccess(String status) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Updates the row in the following list, using the position saved in onAdapterCall.
        userSearchAdapter.updateUserStatus(status, userFollowPos, mLayoutManager);
    }

    @Override
    public void onFollowError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void OnSuccess(GetFollowingListResponse getFollowingListResponse) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A null response only dismisses the dialog, and the list keeps its current items. Only a
        // page with rows lets scrolling ask for the next one.
        if (getFollowingListResponse!=null) {
            if (getFollowingListResponse.getFollowing().size() > 0) {
                isLoading = false;
            }
            userSearchAdapter.addItems(getFollowingListResponse);
        }
    }

    /**
     * This overload only dismisses the dialog; search rows arrive through OnSuccessArrayList.
     */
    @Override
    public void OnSuccess(GetSugaryCommSearchListResponse suggestionListResponse) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void OnSuccessArrayList(ArrayList<GetSugaryCommSearchDataResponse> getSugaryCommSearchDataResponse, List<String> followStatusList) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // An empty result adds nothing, so the list stays as cleared by onQueryTextSubmit.
        if (getSugaryCommSearchDataResponse.size()>0) {
            adapter.addItems(getSugaryCommSearchDataResponse,followStatusList);
        }
    }

    @Override
    public void onError(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    /**
     * Any type other than "follow", ignoring case, takes the unfollow path. The success and error
     * callbacks land in OnFollowSuccess and onFollowError, which act on userSearchAdapter.
     */
    @Override
    public void onAdapterCall(int pos, String type, String followUserId) {
        userFollowPos = pos;
        if (type.toLowerCase().equals("follow")) {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new FollowUserPresenter().follow(getActivity(), followUserId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        } else {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UnFollowUserPresenter().unfollow(getActivity(), followUserId, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        }

    }

    @Override
    public void OnUserProfile(String userId, String userName) {
        try {
            // An IllegalAccessException from the helper is only printed, and no profile opens.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), OtherUserProfileFragment.newInstance(userId, userName), "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Each submit builds a new layout manager and adapter, so earlier results are dropped and
        // mLayoutManager now refers to the search list. Later updateUserStatus calls receive this
        // manager. Returning false lets the SearchView carry out its default submit action.
        mLayoutManager = new LinearLayoutManager(getActivity());
        comm_Search_RecyclerView.setLayoutManager(mLayoutManager);
        adapter = new SugaryCommunitySearchAdapter(getActivity(), this);
        comm_Search_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        comm_Search_RecyclerView.setAdapter(adapter);
        comm_Search_RecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        adapter.clearData();
        searchUser(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Works like onAdapterCall, but the search presenters reply through OnUserSearchSuccess and
     * onUserSearchFollowError, which update the search adapter instead of the following list.
     */
    @Override
    public void onUserCommSearchFollowAdapterCall( int pos, String s, String localKeyValue ) {
        userFollowPos = pos;
        if (s.toLowerCase().equals("follow")) {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UserSearchFollowPresenter().follow(getActivity(), localKeyValue, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        } else {
            if (mConnectionCheck.isNetworkConnected()) {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                alertDialog.show();
                new UserSearchUnFollowUserPresenter().unfollow(getActivity(), localKeyValue, this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }
        }
    }

    @Override
    public void OnUserCommSearchFollowUserProfile( String localKeyValue, String userProfileName ) {
        try {
            // Opens the profile screen with the id and name passed by the row; an
            // IllegalAccessException is only printed.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), OtherUserProfileFragment.newInstance(localKeyValue, userProfileName), "otherprofilefragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnUserSearchSuccess( String getAdminId ) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // adapter is created only by onQueryTextSubmit or afterTextChanged, so this update expects
        // a search list to be in place.
        adapter.updateUserStatus(getAdminId, userFollowPos, mLayoutManager);
    }

    @Override
    public void onUserSearchFollowError( String resource ) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), resource, Color.RED);
    }

    /**
     * The host activity implements this interface. It receives the header title from init and the
     * uri forwarded by onButtonPressed.
     */
    public interface OnUserCommunitySearchFragmentInteractionListener {
        void onUserCommunitySearchUpdateHeader(String title);
        void onUserCommFragmentInteraction(Uri uri);
    }
}
