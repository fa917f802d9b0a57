/*
 * Builds one RecyclerView per ViewPager page when the pager asks for it, filled by
 * RecipeItemAdapter with the meals that mealsOfPage takes from the shared day list by page index.
 * The page count comes from mTitles and not from the day list, so there can be more tabs than
 * loaded weeks, and those pages show an empty list. Meal taps go out through mInteractor.
 */
package com.zenromex.CurvyCut.recipetab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.adapters.recipes.RecipeItemAdapter;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per meal tab (Breakfast, Lunch, Dinner, Extras): page i lists the meals of the i-th
 * loaded recipe week. A tap on a meal goes to onNutritionClicked.
 */
public class NutritionHomePagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final String[] mTitles;
    private final List<NutritionDayDetailsBean> mDayList;
    private final NutritionHomeInteractor mInteractor;

    /**
     * The title array and the day list are stored, not copied, so changes to dayList show on pages
     * built afterwards; pages already built keep the adapter they got.
     */
    public NutritionHomePagerAdapter(Activity activity, String[] titles, List<NutritionDayDetailsBean> dayList, NutritionHomeInteractor interactor) {
        this.mActivity = activity;
        this.mTitles = titles;
        this.mDayList = dayList;
        this.mInteractor = interactor;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new RecipeItemAdapter(mActivity, mealsOfPage(position), new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int pos) {
                // The click object is cast to NutritionMealBean, so RecipeItemAdapter must pass
                // the meal itself or this throws ClassCastException.
                mInteractor.onNutritionClicked((NutritionMealBean) object);
            }
        }));
        container.addView(recyclerView);
        return recyclerView;
    }

    private List<NutritionMealBean> mealsOfPage(int position) {
        // Returns an empty list when there is no day list, when the page index is past the loaded
        // days, or when that day has no meals. For example, four titles and two days leave pages 2
        // and 3 empty.
        if (mDayList == null || position >= mDayList.size() || mDayList.get(position).getDayMealList() == null) {
            return new ArrayList<>();
        }
        return mDayList.get(position).getDayMealList();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the RecyclerView itself as the key, so comparing by identity
        // matches each page to its view.
        return view == object;
    }
}
