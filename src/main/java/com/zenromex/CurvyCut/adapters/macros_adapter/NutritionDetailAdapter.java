/*
 * Supplies the four calculator pages to a ViewPager through FragmentPagerAdapter. That class first
 * looks up a page's fragment by its tag and calls getItem only when the fragment is not yet in the
 * FragmentManager, so each position's fragment is built once and reused.
 */
package com.zenromex.CurvyCut.adapters.macros_adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenromex.CurvyCut.fragments.macros.FragmentFour;
import com.zenromex.CurvyCut.fragments.macros.FragmentThree;
import com.zenromex.CurvyCut.fragments.macros.FragmentTwo;
import com.zenromex.CurvyCut.fragments.macros.FrgamentOne;

/**
 * The four macros calculator pages in order: BMR, TDEE, daily calories, my macros. Pages are
 * tagged "android:switcher:<pager id>:<position>", which NutritionMainScreen looks up.
 */
public class NutritionDetailAdapter extends FragmentPagerAdapter {

    private static final int NUM_PAGES = 4;

    public NutritionDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Page 0 is created through its factory with the value 0.0.
                return FrgamentOne.newInstance(0.0);
            case 1:
                return FragmentTwo.newInstance();
            case 2:
                return new FragmentThree();
            // The default branch serves position 3; getCount keeps positions within 0 to 3, so no
            // other value reaches it.
            default:
                return FragmentFour.newInstance();
        }
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
