package com.zenromex.CurvyCut.wheel_adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: each item is a one-line TextView showing items[index].
 * Subclasses restyle the text in configureTextView.
 */
public class ArrayWheelAdapter<T> {

    private static final int DEFAULT_TEXT_SIZE = 24;

    private final Context context;
    private final T[] items;
    private int textSize = DEFAULT_TEXT_SIZE;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Returns the view for items[index], reusing cachedView when it is a TextView. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= items.length) {
            // An out-of-range index gives null; AbstractWheel asks only for indexes within range.
            return null;
        }
        // A cached view that is not a TextView, or null, is replaced by a new one.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        T item = items[index];
        // A null item shows as empty text.
        view.setText(item == null ? "" : item.toString());
        // This runs for reused views as well, so a subclass's styling applies to every row.
        configureTextView(view);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(0xFF101010);
        view.setGravity(Gravity.CENTER);
        // TextView.setTextSize(float) takes scaled pixels, so 24 means 24sp.
        view.setTextSize(textSize);
        view.setLines(1);
    }
}
