/*
 * Hosts the community tabs and swaps one of three list fragments into the child container
 * tab_fragment_container when a tab label is tapped. onCreateView reads the arguments.
 * onViewCreated then runs findViews, setListeners and setOperations, and setOperations picks the
 * first content from mParam1 and mParam2 and adds it without a back stack. viewVisibilty keeps two
 * parallel id arrays in step so that only the selected tab's underline is visible and its label
 * highlighted. The host activity, which onAttach requires, is told the screen name and when search
 * should show.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;

import java.util.ArrayList;

public class CommunityTabFragment extends Fragment implements DefaultImpFragment,View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    public static final String TAG = CommunityTabFragment.class.getSimpleName();
    private OnCommunityTabFragmentInteractionListener mListener;
    private View root;
    /**
     * Parallel arrays: index i of textView_Id is the label for the underline at index i of
     * view_Id, with 0 for app, 1 for camper and 2 for request; viewVisibilty relies on this order.
     */
    private int[] textView_Id = {R.id.app_community, R.id.camper_community, R.id.request_community};
    private int[] view_Id = {R.id.app_community_view, R.id.user_community_view, R.id.request_community_view};
    TextView app_community,request_community;
    private TextView mTvCamperCommunity;
    View app_community_view, user_community_view, request_community_view;
    FrameLayout frameLayout;
    ImageView header_search;
    ImageView back_Img;
    TextView header_Txt;
    SearchView simpleSearchView;
    /**
     * Mode strings read from the arguments; setOperations compares them with "1" and "2".
     */
    private String mParam1 ="";
    private String mParam2 = "";
    private int position;
    private int count;
    private ArrayList<SugaryRecentComment> comments;
    /**
     * Stores three strings, but onCreateView reads back only ARG_PARAM1 and ARG_PARAM2.
     */
    public static CommunityTabFragment newInstance(String param1, String param2,String param3) {
        CommunityTabFragment fragment = new CommunityTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.new_fragment_community, container, false);
        // Reading the arguments here sets mParam1 and mParam2 before onViewCreated calls
        // setOperations.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
        return root;
    }

    @Override
    public void init() {
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run before setListeners and setOperations, which use the fields it fills.
        findViews(view);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCommunityTabFragmentInteractionListener) {
            mListener = (OnCommunityTabFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void findViews(View view) {
        app_community = (TextView) view.findViewById(R.id.app_community);
        mTvCamperCommunity = (TextView) view.findViewById(R.id.camper_community);
        request_community = (TextView) view.findViewById(R.id.request_community);
        app_community_view = view.findViewById(R.id.app_community_view);
        user_community_view = view.findViewById(R.id.user_community_view);
        request_community_view = view.findViewById(R.id.app_community_view);
        frameLayout = view.findViewById(R.id.tab_fragment_container);
        header_search =  view.findViewById(R.id.header_search);
        back_Img =  view.findViewById(R.id.header_back);
        header_Txt = view.findViewById(R.id.header_txt);
        simpleSearchView =  view.findViewById(R.id.simpleSearchView); // inititate a search view

    }

    @Override
    public void setListeners() {
        app_community.setOnClickListener(this);
        mTvCamperCommunity.setOnClickListener(this);
        request_community.setOnClickListener(this);
        app_community_view.setOnClickListener(this);
        user_community_view.setOnClickListener(this);
        request_community_view.setOnClickListener(this);
        header_search.setOnClickListener(this);
        back_Img.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // The host gets this screen's tag before any tab content is added.
        mListener.onCommunityTabFragmentInteraction("communitytabfragment");
        // When mParam1 is "1", only the camper tab is offered: the other labels are hidden, the
        // camper underline and search are shown, and MyCampersCommunityFragment is added with
        // "refresh". Otherwise all labels show, and mParam2 picks the content: "1" gives BoothCamp
        // with "refresh", "2" behaves like the camper case, and anything else gives BoothCamp with
        // an empty flag.
        if (mParam1.equals("1")) {
            app_community.setVisibility(View.INVISIBLE);
            request_community.setVisibility(View.INVISIBLE);
            viewVisibilty(view_Id[1]);
            mListener.onCommunityTabSearchVisibilit(1);
            try {
                // The content is added without a back stack; an IllegalAccessException declared by
                // FragmentHelper is only printed.
                FragmentHelper.getInstance().
                        addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container, MyCampersCommunityFragment.
                                newInstance("refresh", ""), "usercommunityfragment");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            app_community.setVisibility(View.VISIBLE);
            request_community.setVisibility(View.VISIBLE);
            if (mParam2.equals("1")) {
                try {
                    FragmentHelper.getInstance().
                            addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container, BoothCampCommunityFragment.
                                    newInstance("refresh", ""), "communitytabfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if(mParam2.equals("2")) {
                viewVisibilty(view_Id[1]);
                mListener.onCommunityTabSearchVisibilit(1);
                try {
                    FragmentHelper.getInstance().
                            addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container, MyCampersCommunityFragment.
                                    newInstance("refresh", ""), "usercommunityfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    FragmentHelper.getInstance().
                            addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container, BoothCampCommunityFragment.
                                    newInstance("", ""), "communitytabfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab label replaces the container content without a back stack and moves the
        // highlight. Clicks on the underline views or the search icon match no case and are
        // ignored.
        switch (view.getId()) {
            case R.id.app_community:
                viewVisibilty(view_Id[0]);
                try {
                    FragmentHelper.getInstance().
                                    replaceFragmentWithoutStack(getActivity(), R.id.tab_fragment_container, BoothCampCommunityFragment.newInstance("", ""), "appcommunityfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.camper_community:
                viewVisibilty(view_Id[1]);
                try {
                    FragmentHelper.getInstance().
                                    replaceFragmentWithoutStack(getActivity(), R.id.tab_fragment_container, MyCampersCommunityFragment.newInstance("", ""), "usercommunityfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.request_community:
                viewVisibilty(view_Id[2]);
                try {
                    FragmentHelper.getInstance().
                                    replaceFragmentWithoutStack(getActivity(), R.id.tab_fragment_container, RequestFragment.newInstance("", ""), "requestfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.header_back:
                // Back acts only when this fragment fills the activity's R.id.container, and then
                // it defers to the activity's own back handling.
                if (getFragmentManager().findFragmentById(R.id.container) instanceof CommunityTabFragment) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    private Fragment getCurrentFragment() {
        return (Fragment) getFragmentManager().findFragmentById(R.id.tab_container);
    }

    /**
     * Returns whatever fragment currently fills the tab container, or null if there is none.
     */
    public Fragment getCurrentTabFragment() {
        return (Fragment) getFragmentManager().findFragmentById(R.id.tab_fragment_container);
    }

    /**
     * Passes the stored position, count and comments to reloadData on the current tab when it is
     * BoothCampCommunityFragment or MyCampersCommunityFragment; any other tab, such as
     * RequestFragment, is left alone.
     */
    void reloadComments(){

        Fragment fragment = getCurrentTabFragment();
        if (fragment instanceof BoothCampCommunityFragment){
            ((BoothCampCommunityFragment) getFragmentManager().findFragmentById(R.id.tab_fragment_container)).reloadData(position,count,comments);
        }else if (fragment instanceof MyCampersCommunityFragment){
            ((MyCampersCommunityFragment) getFragmentManager().findFragmentById(R.id.tab_fragment_container)).reloadData(position,count,comments);
        }

    }

    /**
     * Host contract: the first method receives a screen tag, and the second receives 1 when the
     * camper tab is selected at start.
     */
    public interface OnCommunityTabFragmentInteractionListener {
        void onCommunityTabFragmentInteraction(String tag);
        void onCommunityTabSearchVisibilit(int check);
    }

    /**
     * Walks all three tabs. The matching underline becomes VISIBLE with a blue_dark label, and the
     * others become INVISIBLE, keeping their space, with the pickerview_topbar_title colour. For
     * example, view_Id[2] highlights the request tab and dims the app and camper tabs, and an id
     * that matches none dims all three.
     */
    public void viewVisibilty(int id) {
        for (int i = 0; i < textView_Id.length; i++) {
            View view = root.findViewById(view_Id[i]);
            TextView textView = (TextView) root.findViewById(textView_Id[i]);
            if (id == view_Id[i]) {
                view.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.blue_dark));
            } else {
                view.setVisibility(View.INVISIBLE);
                textView.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            }


        }
    }

}
