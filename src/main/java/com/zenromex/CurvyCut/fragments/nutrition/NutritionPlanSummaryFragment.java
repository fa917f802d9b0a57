/*
 * Shows one nutrition plan's text sections as swipeable pages with a dot indicator. onCreate keeps
 * the argument bundle, and onCreateView inflates the layout, wires the back button and looks up
 * the views. onResume reads the plan id and the plans JSON from that bundle, starts the spinner
 * and asks NutritionPlanSummaryFragmentPresenter to parse the sections. The presenter calls
 * onPlanSummaryFetched before its call returns, and that callback stops the spinner and fills the
 * ViewPager. Because this runs in onResume, each return to the fragment parses again and installs
 * a new adapter.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.nutrition.NutritionPlanSummaryViewPagerAdapter;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanSummaryBean;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class NutritionPlanSummaryFragment extends Fragment implements  NutritionPlanSummaryFragmentInteractor{
    private View root;
    /**
     * Arguments captured in onCreate; onResume reads them without a null check, so this fragment
     * has to be created with arguments.
     */
    private Bundle bundle;
    private RotateLoading webpageLoader;
    private String planID;
    private String planJSONString;
    /**
     * Id of the plan's first week as reported by the presenter; null when no plan matched or the
     * matching plan has no weeks.
     */
    private String firstWeekID;
    private ViewPager planSummaryViewPager;
    private NutritionPlanSummaryViewPagerAdapter mAdapter;
    private CircleIndicator viewPagerIndicator;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundle = getArguments();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root= inflater.inflate(R.layout.fragment_nutrition_plan_summary, container, false);

        // Consume clicks so they don't fall through to the view underneath
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        root.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button for two seconds keeps a quick double tap from popping the
                // back stack twice.
                root.findViewById(R.id.back_btn).setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The re-enable fires two seconds after the pop, so any exception it
                        // raises is caught and printed rather than thrown.
                        try{
                            root.findViewById(R.id.back_btn).setEnabled(true);

                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, 2000);

                // Pops the latest entry from the FragmentManager held by FragmentHelper, not from
                // this fragment's own manager.
                FragmentHelper.getInstance().getFragmentManager().popBackStack();
            }
        });
        webpageLoader = root.findViewById(R.id.rotating_loader);
        planSummaryViewPager = root.findViewById(R.id.nutrition_plan_summary_viewpager);
        viewPagerIndicator = root.findViewById(R.id.nutrition_plan_summary_view_pager_indicator);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keys missing from the bundle leave the fields as they were, which is null on the first
        // resume.
        if(bundle.containsKey("plan_id")){
            this.planID = bundle.getString("plan_id");
        }
        if(bundle.containsKey("json")){
            this.planJSONString = bundle.getString("json");
        }
        webpageLoader.start();
        NutritionPlanSummaryFragmentPresenter presenter = new NutritionPlanSummaryFragmentPresenter();
        // On a JSONException the presenter only prints the stack trace, so no callback arrives and
        // the loader started above is not stopped.
        presenter.getPlanSummary(planJSONString, planID, this);

    }

    @Override
    public void onPlanSummaryFetched(ArrayList<NutritionPlanSummaryBean> nutritionPlanSummaryBeans, String WeekID) {
        webpageLoader.stop();
        firstWeekID = WeekID;
        mAdapter = new NutritionPlanSummaryViewPagerAdapter(getActivity(), nutritionPlanSummaryBeans);
        // The limit equals the page count, so all pages stay built while swiping: with four
        // sections the limit is 4.
        planSummaryViewPager.setOffscreenPageLimit(nutritionPlanSummaryBeans.size());
        planSummaryViewPager.setAdapter(mAdapter);
        viewPagerIndicator.setViewPager(planSummaryViewPager);
        // Registering the indicator's observer lets its dots follow later changes to the adapter's
        // data set.
        mAdapter.registerDataSetObserver(viewPagerIndicator.getDataSetObserver());
    }
}
