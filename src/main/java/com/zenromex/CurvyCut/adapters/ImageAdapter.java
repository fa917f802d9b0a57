/*
 * Pages through four intro screens in a ViewPager, one layout per page. instantiateItem inflates
 * the screen layouts, adds the one for the requested position to the container and returns that
 * view as the page key. destroyItem removes that view again, and isViewFromObject matches a page
 * by identity.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.R;

/**
 * Pager adapter for the screens in the intro section.
 */
public class ImageAdapter extends PagerAdapter {

    Context context;
    /**
     * The array's length of four sets the page count, which must stay equal to the number of
     * entries in templateList.
     */
    private int[] mResources={R.mipmap.intro_1,R.mipmap.intro_2,
            R.mipmap.intro_3,R.mipmap.intro_4};

    public ImageAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity check is
        // enough.
        return view ==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View valueView1 ;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        valueView1 = inflater.inflate(R.layout.screen_1, container, false);
        View screen_1= inflater.inflate(R.layout.screen_1, container, false);

        View screen_2= inflater.inflate(R.layout.screen_2, container, false);
        View screen_3= inflater.inflate(R.layout.screen_3, container, false);

        View screen_4= inflater.inflate(R.layout.screen_4, container, false);



        /*assigns a screen to each position of this intro section*/
        View[] templateList = new View[]{screen_1, screen_2,screen_3,screen_4};

        // Position 0 adds screen_1 and position 3 adds screen_4. The same view is returned so
        // destroyItem can remove it later.
        container.addView(templateList[position]);

        return templateList[position];
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }
}
