/*
 * Supplies a ViewPager with five full-page welcome slides. Each slide is a freshly inflated layout
 * whose root background is one image from the images array. Each page's view is also its key
 * object, which is why isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.R;

public class WelcomeScreenAdapter extends PagerAdapter {

	/**
	 * Page order follows this array, so page 0 shows two_swipe and reordering the array reorders
	 * the slides.
	 */
	int[] images = { R.mipmap.two_swipe, R.mipmap.one_swipe,

			R.mipmap.three_swipe, R.mipmap.four_swipe,  R.mipmap.five_swipe }; 
	Context context;
	
	public WelcomeScreenAdapter(Context context){
		this.context = context;

	}
	
	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View itemView = inflater.inflate(R.layout.welcome_screen_item, null, false);
		
		// If the lookup or addView throws, the trace is printed and the view is still returned,
		// but it is not attached to the container.
		try{
			RelativeLayout root_layout = (RelativeLayout) itemView.findViewById(R.id.welcome_root_layout);
			root_layout.setBackgroundResource(images[position]);
			
			 container.addView(itemView);
		}catch(Exception e){
			e.printStackTrace();
		}
 
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
