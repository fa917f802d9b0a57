/*
 * Shows one week of a nutrition plan as swipeable pages. onCreate keeps the argument bundle, and
 * onCreateView inflates the layout and binds the views and the back-button handler through
 * ButterKnife. onResume pulls the plan id, plans JSON, week id and week count from the bundle,
 * starts the spinner and asks NutritionPlanWeekFragmentPresenter for the week, passing this
 * fragment as the callback. onPlanWeekFetched builds the pager from the result, while
 * onPlanWeekFetchedFailed stops the spinner and shows the message. Each resume repeats the request
 * and replaces the adapter.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.nutrition.NutritionPlanWeekViewPagerAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.MessageHelper;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanWeekBean;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class NutritionPlanWeekFragment extends Fragment implements  NutritionPlanWeekFragmentInteractor{

    /**
     * Log tag used with AppLogger in both callbacks.
     */
    public static final String TAG = NutritionPlanWeekFragment.class.getSimpleName();

    private View root;

    /**
     * These fields are not private so that the binding class can assign and clear them; they are
     * null until onCreateView binds them.
     */
    @BindView(R.id.rotating_loader)
    protected RotateLoading webpageLoader;
    @BindView(R.id.nutrition_plan_week_viewpager)
    protected ViewPager planWeekViewPager;
    @BindView(R.id.nutrition_plan_week_view_pager_indicator)
    protected CircleIndicator viewPagerIndicator;
    @BindView(R.id.nutrition_week_header_text)
    protected TextView screenTitle;

    /**
     * Arguments captured in onCreate; onResume reads them without a null check, so arguments are
     * required.
     */
    private Bundle bundle;
    private String planID;
    private String planJSONString;
    private String weekID;
    /**
     * Kept as the string from "week_count" and passed to the adapter as it is, or as an empty
     * string when missing or empty.
     */
    private String weekCount;
    private NutritionPlanWeekViewPagerAdapter mAdapter;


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
        root= inflater.inflate(R.layout.fragment_nutrition_plan_week, container, false);
        // Binding has to happen after inflation and before onResume, which starts webpageLoader.
        ButterKnife.bind(NutritionPlanWeekFragment.this, root);
        return root;
    }

    /**
     * Reached through the binding's debouncing listener; the two-second disable also blocks repeat
     * taps while the pop is under way.
     */
    @OnClick(R.id.back_btn)
    protected void onBackClk(){
        root.findViewById(R.id.back_btn).setEnabled(false);
        // The Handler is created on the main thread during the click, so the re-enable runs there
        // two seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    root.findViewById(R.id.back_btn).setEnabled(true);

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 2000);

        FragmentHelper.getInstance().getFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Absent keys leave the fields null on the first resume, and a null week id goes to the
        // presenter as it is.
        if(bundle.containsKey("plan_id")){
            this.planID = bundle.getString("plan_id");
        }
        if(bundle.containsKey("json")){
            this.planJSONString = bundle.getString("json");
        }
        if(bundle.containsKey("week_id")){
            this.weekID = bundle.getString("week_id");
        }
        if(bundle.containsKey("week_count")){
            this.weekCount = bundle.getString("week_count");

        }
        webpageLoader.start();
        NutritionPlanWeekFragmentPresenter presenter = new NutritionPlanWeekFragmentPresenter();
        // Whichever callback the presenter calls stops the loader started above.
        presenter.getPlanWeek(weekID, planJSONString, planID,  this);

    }

    @Override
    public void onPlanWeekFetched(ArrayList<NutritionPlanWeekBean> nutritionPlanWeekBeans) {
        webpageLoader.stop();
        // These logs read element 0, so this callback expects a non-empty list.
        AppLogger.Logger.verbose(TAG,"size:"+nutritionPlanWeekBeans.size());
        AppLogger.Logger.verbose(TAG,"size:"+nutritionPlanWeekBeans.get(0).getNutritionDayList());
        AppLogger.Logger.verbose(TAG,"size:"+nutritionPlanWeekBeans.get(0).getWeekDetailList());
        AppLogger.Logger.verbose(TAG,"size:"+weekCount);
        // Without a week count the adapter gets an empty one.
        if(TextUtils.isEmpty(weekCount)) {
            mAdapter = new NutritionPlanWeekViewPagerAdapter(getActivity(), getActivity(), nutritionPlanWeekBeans, "");
        } else {
            mAdapter = new NutritionPlanWeekViewPagerAdapter(getActivity(), getActivity(), nutritionPlanWeekBeans, weekCount);
        }
        // Keeps three pages on each side built, a fixed number unlike the summary screen, where
        // the limit grows with the list.
        planWeekViewPager.setOffscreenPageLimit(3);
        planWeekViewPager.setAdapter(mAdapter);
        // A single week page gets no dots, but the indicator is still attached below, so it keeps
        // tracking the adapter.
        if(nutritionPlanWeekBeans.size() == 1)
        {
           viewPagerIndicator.setVisibility(View.GONE);
        }
        viewPagerIndicator.setViewPager(planWeekViewPager);
        // Lets the indicator redraw its dots when the adapter's data set changes.
        mAdapter.registerDataSetObserver(viewPagerIndicator.getDataSetObserver());
    }

    @Override
    public void onPlanWeekFetchedFailed(String message) {
        AppLogger.Logger.verbose(TAG,"message:"+message);
        webpageLoader.stop();
        // The message is shown against root, so this callback needs onCreateView to have run.
        MessageHelper.show(root,getActivity(),message);
    }
}
