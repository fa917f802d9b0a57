package com.zenromex.CurvyCut.apphelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * The tips panel of the workout screen: the icon opens and closes the scrolling panel (the icon
 * turns over while it is open); refresh() closes it and scrolls it back to the top.
 */
public class BottomViewHandler {

    private final ImageView bottomIcon;
    private final ScrollView bottomView;

    public BottomViewHandler(ImageView bottomIcon, ScrollView bottomView) {
        this.bottomIcon = bottomIcon;
        this.bottomView = bottomView;
    }

    /**
     * Call this once after construction; until then a tap on the icon does nothing.
     */
    public void clickEvents() {
        bottomIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open panel closes through refresh(), so the next opening starts scrolled to
                // the top.
                if (bottomView.getVisibility() == View.VISIBLE) {
                    refresh();
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                    // 180 degrees marks the panel as open; refresh() turns the icon back to 0.
                    bottomIcon.setRotation(180f);
                }
            }
        });
    }

    public void refresh() {
        bottomView.setVisibility(View.GONE);
        bottomView.scrollTo(0, 0);
        bottomIcon.setRotation(0f);
    }
}
