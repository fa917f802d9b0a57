// Stand-in for the sliding-root-nav library: the drawer made by SlidingRootNavBuilder.inject().
// Opening shows the menu and slides the content to the right; closing slides it back and hides
// the menu. While open, a tap on the content closes the menu unless content stays clickable.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingRootNav {

    private static final float OPEN_FRACTION = 0.7f;
    private static final long DURATION_MS = 250;

    final FrameLayout content;
    private final View root;
    private final View menu;
    private boolean opened;

    SlidingRootNav(Context context, View root, View menu, final boolean contentClickable) {
        this.root = root;
        this.menu = menu;
        content = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return opened && !contentClickable;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (opened && !contentClickable) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        closeMenu();
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }
        };
    }

    public void openMenu() {
        setOpened(true, true);
    }

    public void closeMenu() {
        setOpened(false, true);
    }

    /**
     * Only openMenu and closeMenu move the content in this stub; the library also opens it by a
     * swipe drag.
     */
    void setOpened(boolean open, boolean animate) {
        opened = open;
        int width = root.getWidth() > 0 ? root.getWidth() : root.getResources().getDisplayMetrics().widthPixels;
        float x = open ? width * OPEN_FRACTION : 0;
        content.animate().cancel();
        if (open) {
            menu.setVisibility(View.VISIBLE);
        }
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (!opened) {
                    menu.setVisibility(View.INVISIBLE);
                }
            }
        };
        if (animate) {
            content.animate().translationX(x).setDuration(DURATION_MS).withEndAction(end);
        } else {
            content.setTranslationX(x);
            end.run();
        }
    }
}
