package com.zenromex.CurvyCut.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Four fixed info pages. The pager sits in a dialog, outside the activity's views, where no
 * fragment page can be placed, so each page is a plain empty view; the dialog sets the header,
 * text and icon around the pager as the page changes.
 */
public class ProgressPicInfoAdapter extends PagerAdapter {
    private static final int NUM_PAGES = 4;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(container.getContext());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

}
