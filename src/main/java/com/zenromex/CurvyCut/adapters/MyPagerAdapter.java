/*
 * Pages through a caller-supplied list of prebuilt views. A view is added to the pager when its
 * page is needed and removed when the pager drops it, and a null list gives zero pages.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

   Context context;
    List<ViewGroup> mViewList;

    public MyPagerAdapter(Context context,List<ViewGroup> viewGroups) {
        this.context = context;
        this.mViewList=viewGroups;
    }
    @Override
    public int getCount() {
        return mViewList!=null?mViewList.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View)object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position rather than by the passed object; both refer to the same list entry.
        container.removeView( mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view at this position must not already have a parent, or addView throws.
        container.addView( mViewList.get(position));
        return  mViewList.get(position);
    }
}
