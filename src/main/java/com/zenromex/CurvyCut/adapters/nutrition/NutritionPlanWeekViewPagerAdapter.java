/*
 * Builds ViewPager pages for a nutrition week, all drawn from the first NutritionPlanWeekBean in
 * the list. Page 0 holds a vertical RecyclerView of that bean's day list, backed by
 * MyNutritionPlanDayRecyclerAdapter. Pages 1 to 3 each show one entry of the week detail list as a
 * header plus HTML in a WebView, or a "No data found" text when the entry has no data. The page
 * count comes from the size of the bean list. Pages are added to and removed from the container as
 * the pager asks, with each page view serving as its own key.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanWeekBean;
import com.zenromex.CurvyCut.nutrition_model.WeekDetailBean;

import java.util.ArrayList;

public class NutritionPlanWeekViewPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final String weekCount;
    private final ArrayList<NutritionPlanWeekBean> nutritionPlanWeekBeen;
    /**
     * The activity is passed on to the day adapter only.
     */
    private final Activity mActivity;

    public NutritionPlanWeekViewPagerAdapter(Activity mActivity, Context mContext, ArrayList<NutritionPlanWeekBean> nutritionPlanWeekBeen, String weekCount) {
        this.nutritionPlanWeekBeen = nutritionPlanWeekBeen;
        this.mContext = mContext;
        this.weekCount = weekCount;
        this.mActivity = mActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = null;

        switch (position) {
            case 0:
                layout = inflater.inflate(R.layout.nutrition_plan_day_desc_layout, container, false);
                // Day rows come from the first bean however many beans the list holds.
                MyNutritionPlanDayRecyclerAdapter myNutritionPlanDayRecyclerAdapter = new MyNutritionPlanDayRecyclerAdapter(mActivity, mContext, nutritionPlanWeekBeen.get(0).getNutritionDayList());
                RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.day_description_recycler_view);
                // A LinearLayoutManager lays out the day rows vertically; without a layout manager
                // the RecyclerView shows no rows.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(myNutritionPlanDayRecyclerAdapter);
                break;
            case 1:
            case 2:
            case 3:
                layout = inflater.inflate(R.layout.nutrition_plan_week_layout, container, false);
                // A page whose detail entry is missing shows the bare layout.
                if (nutritionPlanWeekBeen.get(0).getWeekDetailList().size() > position - 1) {
                    TextView header = (TextView) layout.findViewById(R.id.header);
                    header.setText(nutritionPlanWeekBeen.get(0).getWeekDetailList().get(position - 1).getTitle());
                    TextView mTvNutritionPlanWeek = (TextView) layout.findViewById(R.id.nutrition_plan_week_txt);
                    // A null data field shows the "No data found" text instead of loading the
                    // WebView.
                    if (nutritionPlanWeekBeen.get(0).getWeekDetailList().get(position - 1).getData() != null) {
                        WebView view = (WebView) layout.findViewById(R.id.content);
                        view.loadDataWithBaseURL(null, nutritionPlanWeekBeen.get(0).getWeekDetailList().get(position - 1).getData(), "text/html", "utf-8", null);
                    } else {
                        mTvNutritionPlanWeek.setVisibility(View.VISIBLE);
                        mTvNutritionPlanWeek.setText("No data found");
                    }
                }
                break;


        }


        // The page is appended to the container's children.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the size of the bean list, while every page reads its content
        // from the first bean.
        return nutritionPlanWeekBeen.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
