/*
 * Supplies ViewPager pages that each show one image resource from a list of resource ids, and
 * reports a tap on a page's image to the callback with that page's position. Each page object is
 * the inflated view itself: instantiateItem adds it to the container and returns it,
 * isViewFromObject matches by identity, and destroyItem removes it again.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.R;

import java.util.ArrayList;

public class CoachmarkAdapter extends PagerAdapter {

    private Context context;
    /**
     * Drawable resource ids, one per page; the page count is the size of this list.
     */
    private ArrayList<Integer> coachMarkScreens;
    private CoachmarkCallBack callBack;

    public CoachmarkAdapter(Context context, ArrayList<Integer> coachMarkScreens, CoachmarkCallBack callBack) {
        this.context = context;
        this.coachMarkScreens = coachMarkScreens;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return coachMarkScreens.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to the container explicitly below, because
        // instantiateItem must attach the page itself.
        View view = inflater.inflate(R.layout.viewpager_layout, null, false);

        ImageView imageView = view.findViewById(R.id.imageView_slider_image);
        imageView.setImageResource(coachMarkScreens.get(position));

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callBack.onCoachClick(position);
            }

        });

        container.addView(view);
        return view;

    }

    public interface CoachmarkCallBack {
        void onCoachClick(int position);
    }

}
