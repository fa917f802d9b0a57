/*
 * Adapts a string array to a wheel picker and styles every item's TextView as black, centred,
 * size-18 text with 8-pixel padding. getItem stores the requested index before delegating to the
 * base class. configureTextView compares that index with the value given at construction.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.CurvyCut.wheel_adapter.ArrayWheelAdapter;

public class WheelViewAdapter  extends ArrayWheelAdapter<String> {

	int currentValue;
	int currentItem;
	Context context;
	int from;




	


	public WheelViewAdapter(Context context,String[] items,int currentVal,int from ) {
		super(context, items);
		currentValue = currentVal;
		this.from = from;
		setTextSize(18);
		this.context=context;
	}

	@Override
	protected void configureTextView(TextView view) {

		super.configureTextView(view);

		view.setTextColor(Color.BLACK);
		view.setTextSize(18);
		view.setPadding(8, 8, 8, 8);
		// The item whose index equals currentValue stays black, and its text length is logged. If
		// that text is longer than 40 characters, its size is set to 18.
		if(currentItem == currentValue){
			
			view.setTextColor(Color.BLACK);
			
			Log.e("view", "hjdshjd "+view.getText().length());
			if(view.getText().length()>40)
			{
				view.setTextSize(18);
			}
		}

		view.setGravity(Gravity.CENTER);
	}
	
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// remember the index so configureTextView can compare it with the current value
		currentItem = index;
		return super.getItem(index, cachedView, parent);
	}
}
