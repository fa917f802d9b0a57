/*
 * Builds ViewPager pages from a list of plan summaries, each page showing the entry's header in a
 * TextView and its content as HTML in a WebView. A page is inflated when the pager asks for its
 * position and removed when the pager drops it. The page view itself is the key object that
 * isViewFromObject matches by identity.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanSummaryBean;

import java.util.ArrayList;

public class NutritionPlanSummaryViewPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final ArrayList<NutritionPlanSummaryBean> nutritionPlanSummaryList;

    public NutritionPlanSummaryViewPagerAdapter(Context mContext, ArrayList<NutritionPlanSummaryBean> nutritionPlanSummaryList) {
        this.nutritionPlanSummaryList = nutritionPlanSummaryList;
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.nutrition_plan_summary_layout, container, false);
        TextView header = (TextView) layout.findViewById(R.id.header);
        header.setText(nutritionPlanSummaryList.get(position).getHeader());
        WebView view = (WebView) layout.findViewById(R.id.content);
        // With a null base URL and the "text/html" type in utf-8, the WebView renders the content
        // string as an HTML page.
        view.loadDataWithBaseURL(null,nutritionPlanSummaryList.get(position).getContent(), "text/html", "utf-8", null);

        // Pages are appended to the container; the ViewPager lays them out by position itself.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per summary entry, so an empty list gives no pages.
        return nutritionPlanSummaryList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
