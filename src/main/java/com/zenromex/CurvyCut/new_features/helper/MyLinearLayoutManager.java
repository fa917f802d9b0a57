package com.zenromex.CurvyCut.new_features.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager type of the progress pictures list.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to vertical orientation, not reversed.
     */
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
