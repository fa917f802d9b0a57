/*
 * Feeds a ViewPager with one PageFragment per circuit group in the list given at construction. The
 * page count, each page's contents and each tab title all come from the same list index, so the
 * three stay in step as long as the list is unchanged.
 */
package com.zenromex.CurvyCut.fragments.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenromex.CurvyCut.modelclass.WorkoutDays;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<WorkoutDays.Workout.Children> mAllList = new ArrayList<>();
    private Context mContext;

    public SampleFragmentPagerAdapter(FragmentManager fm, ArrayList<WorkoutDays.Workout.Children> mAllList, Context mContext) {
        super(fm);
        // The caller's list replaces the empty default and is kept by reference, so later changes
        // the caller makes to it are seen by getCount and getItem.
        this.mAllList = mAllList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mAllList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Page numbers are 1-based: position 0 produces page 1, position 2 produces page 3.
        return PageFragment.newInstance(position + 1, mAllList.get(position), mContext);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the label of the group at the same index that getItem uses.
        return mAllList.get(position).getLabel();
    }
}
