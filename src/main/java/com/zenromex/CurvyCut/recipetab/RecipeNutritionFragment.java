/*
 * Shows recipes in a four-tab pager (Breakfast, Lunch, Dinner, Extras) and passes page changes and
 * meal clicks on to other screens. The host activity must implement
 * OnNutritionFragmentInteractionListener. onActivityCreated runs init, findViews, setListeners and
 * setOperations in that order, then adds the tabs. setOperations starts a fetch through
 * NutritionHomePresenter, which answers with onNutritionSuccess or onNutritionError. Success
 * builds the pager adapter from the list held by the application object. Pager swipes and tab taps
 * keep each other in step and report the page to the host, and a clicked meal opens
 * RecipeItemDetailActivity.
 */
package com.zenromex.CurvyCut.recipetab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.tabs.TabLayout;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.recipe.RecipeItemDetailActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.recipetab.adapter.NutritionHomeInteractor;
import com.zenromex.CurvyCut.recipetab.adapter.NutritionHomePagerAdapter;

public class RecipeNutritionFragment extends Fragment implements DefaultImpFragment, NutritionHomeInteractor,View.OnClickListener, ViewPager.OnPageChangeListener {
    private OnNutritionFragmentInteractionListener mListener;
    private CurvyAndCutApplication applicationHandler;
    private View root;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * mParam1 and mParam2 are static, so a value read in onCreate by any instance is seen by every
     * instance; mParam2 later becomes the detail screen's header label.
     */
    private static String mParam1;
    private static String mParam2;
    private ViewPager nutritionViewPager;
    private NutritionHomePagerAdapter nutritionHomePagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    ProgressDialogHelper progressDialog;
    private AlertDialog alertDialog;
    /**
     * The order fixes positions: indexes 0 to 3 are the pager pages, the tab positions and the
     * positions the host activity maps to header labels.
     */
    private String[] tabStripTitle = new String[]{"Breakfast", "Lunch", "Dinner", "Extras"};
    private TabLayout nutrition_tab;

    public RecipeNutritionFragment() {
    }

    /**
     * Puts both strings in the arguments bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static RecipeNutritionFragment newInstance(String param1,
                                               String param2) {
        RecipeNutritionFragment fragment = new RecipeNutritionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the no-argument constructor, as the host activity does, has no
        // arguments, so both fields keep their earlier values, null at first.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_nutrition_recipe, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must run before setListeners and setOperations, which use the pager and tab
        // views, and init must run before the adapter reads the application's data.
        init();
        findViews(root);
        setListeners();
        setOperations();
        // The titles are added by hand so the tab row shows the four meals before any adapter
        // exists, for example when offline.
        for (String tabstrip : tabStripTitle) {
            nutrition_tab.addTab(nutrition_tab.newTab().setText(tabstrip));
        }
        // Tapping a tab moves the pager to the tab's position.
        nutrition_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                nutritionViewPager.setCurrentItem(position);
                if (position == 0) {
                } else if (position == 1) {
                } else if (position == 2) {
                } else if (position == 3) {

                } else {

                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onNutritionFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails at once with a RuntimeException when the host lacks the listener, rather
        // than later at a callback.
        if (context instanceof OnNutritionFragmentInteractionListener) {
            mListener = (OnNutritionFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to its activity; onButtonPressed
        // then does nothing.
        mListener = null;
    }

    @Override
    public void init() {
        applicationHandler = (CurvyAndCutApplication) getActivity().getApplicationContext();
    }

    @Override
    public void findViews(View view) {
        // Looks the views up in getView(), which is non-null only after onCreateView has returned
        // root.
        nutritionViewPager = (ViewPager) getView().findViewById(R.id.nutrition_viewpager);
        nutrition_tab = (TabLayout) getView().findViewById(R.id.nutrition_tab);



    }

    @Override
    public void setListeners() {
        root.setOnClickListener(this);
        nutritionViewPager.setOnPageChangeListener(this);

    }

    @Override
    public void setOperations() {
        // Shows a progress dialog and asks for the recipes, or a snackbar when offline; the
        // adapter is set only when onNutritionSuccess is called.
        getNutritionData();
        nutrition_tab.setupWithViewPager(nutritionViewPager);
    }

    /**
     * Builds the adapter from the list held by the application object, so it must run after the
     * fetch has stored that list, which onNutritionSuccess signals.
     */
    public void setNutritionPagerAdapter() {
        nutritionHomePagerAdapter = new NutritionHomePagerAdapter(getActivity(), tabStripTitle, applicationHandler.getNutritionArraylist(), this);
        nutritionViewPager.setAdapter(nutritionHomePagerAdapter);
        // Linking again once the adapter is set lets the tab row follow the adapter's pages.
        nutrition_tab.setupWithViewPager(nutritionViewPager);
    }

    @Override
    public void onNutritionSuccess() {
        // progressDialog is created only when the network check in getNutritionData passes, hence
        // the null check.
        if (progressDialog != null)
            progressDialog.dismiss();
        setNutritionPagerAdapter();
    }

    @Override
    public void onNutritionError(String error) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // The error text comes from the presenter and is shown in red in a snackbar on the
        // fragment's root view.
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }

    @Override
    public void onNutritionClicked(NutritionMealBean nutritionBean) {
        // Opens the detail screen with the clicked meal serialized under extra_meal_data and
        // mParam2 as its header label, which is null unless newInstance supplied one.
        Intent intent = new Intent(getActivity(), RecipeItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_meal_data", nutritionBean);
        bundle.putString("extra_header_label", mParam2);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Starts the fetch only when a network is available. The dialog is kept in progressDialog so
     * either callback can dismiss it, and the presenter gets this fragment as the receiver of
     * onNutritionSuccess or onNutritionError.
     */
    public void getNutritionData() {
        if (AppConstants.isNetworkAvailable(getActivity())) {
            progressDialog = new ProgressDialogHelper(getActivity(), "Getting Nutrition").show();
            new NutritionHomePresenter(getActivity(), this).getNutritionData();
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Reports the page to the host, which stores it as pageSelected, then selects the matching
        // tab so swiping and the tab row agree; the tab listener then sets the pager to the page
        // it is already on.
        mListener.onNutritonHomeFragmentPageSelected(position);
        AppConstants.showLog("nutritonhomefragment", "pagerselected" + position);
        nutrition_tab.getTabAt(position).select();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnNutritionFragmentInteractionListener {
        void onNutritionFragmentInteraction(Uri uri);
        void onNutritonHomeFragmentSearchVisibility(int visibility);
        void onNutritonHomeFragmentPageSelected(int position);
    }
}
