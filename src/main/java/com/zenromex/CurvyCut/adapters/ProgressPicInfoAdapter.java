package com.zenromex.CurvyCut.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenromex.CurvyCut.apphelper.ProgressInfo;

/**
 * Four fixed info pages, each built from its position.
 */
public class ProgressPicInfoAdapter extends FragmentStatePagerAdapter {
    private static final int NUM_PAGES = 4;

    public ProgressPicInfoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ProgressInfo.newInstance(position);
    }

    @Override
    public int getCount() {
        // Matches NUM_PAGES.
        return 4;
    }

}
