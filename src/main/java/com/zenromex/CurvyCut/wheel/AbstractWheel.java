/*
 * Implements a scrolling picker view that measures, lays out and draws the adapter's item views
 * itself instead of holding them as children. Finger drags and Scroller frames both feed doScroll.
 * doScroll keeps scrollingOffset under one row by moving currentItem as whole rows pass, and
 * reports each move through changeCurrentItem. A fling runs the Scroller through the animation
 * runnable and ends in settle. settle animates the leftover offset to zero or to a full row so the
 * wheel rests on an item. Item views live in a slot cache so the adapter can rebind them between
 * draws.
 */
package com.zenromex.CurvyCut.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zenromex.CurvyCut.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: draws the adapter's item views in rows with the current item in the
 * middle row (highlighted), the others faded. Dragging or flinging up and down moves through the
 * items, settling on a whole row; each change of the current item is reported to the changing
 * listeners.
 */
public abstract class AbstractWheel extends View {

    /**
     * Rows the measured height holds; onDraw also draws one extra row above and below so rows
     * sliding into view are not blank.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the snap animation started by settle.
     */
    private static final int SETTLE_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int itemHeight;
    /** How far, in pixels, the rows are moved up from the current item's resting place. */
    private int scrollingOffset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * One slot per drawn row: slot = row offset + 3, so rows -3..3 use slots 0..6. getItemHeight
     * and onMeasure also borrow slot 0.
     */
    private final View[] cachedViews = new View[VISIBLE_ITEMS + 2];

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Touch Y already turned into scroll; kept as a float so the fractions left over from each
     * move add up.
     */
    private float lastTouchY;
    /**
     * Scroller position seen on the previous frame. The Scroller reports positions from 0 while
     * doScroll needs differences, so this is reset to 0 before each startScroll or fling.
     */
    private int lastScrollerY;
    private final Paint highlightPaint = new Paint();

    /**
     * Runs once per frame while a fling or settle is active and feeds the Scroller's movement
     * since the last frame into doScroll. When the Scroller is done it calls settle, which returns
     * at once when the offset is already 0, so the chain ends.
     */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollerY);
                lastScrollerY = y;
                if (scroller.isFinished()) {
                    settle();
                } else {
                    postOnAnimation(this);
                }
            } else {
                // The Scroller was already finished before this frame, so only the snap to a whole
                // row is left.
                settle();
            }
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Translucent black band drawn behind the middle row.
        highlightPaint.setColor(0x22000000);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Cached views came from the old adapter and the row height from its items, so both are
        // dropped and measured again.
        for (int i = 0; i < cachedViews.length; i++) {
            cachedViews[i] = null;
        }
        itemHeight = 0;
        scrollingOffset = 0;
        // Clamps the kept index to the new adapter's count and notifies listeners if it moves;
        // with no items it stays as it was.
        changeCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Any fling or settle in progress is stopped first; otherwise its next frame would scroll
        // away from the new item.
        scroller.forceFinished(true);
        removeCallbacks(animation);
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Clamps index to 0..count-1 and notifies only on a real change. With 10 items, 15 becomes 9,
     * and setting 9 again calls no listener. With no items it returns without change.
     */
    private void changeCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private View itemView(int slot, int index) {
        // Passes the slot's last view so the adapter can rebind it instead of building a new one,
        // and stores whatever comes back in the slot. The index must be in range, since the result
        // is used without a null check.
        View view = viewAdapter.getItem(index, cachedViews[slot], null);
        if (view.getLayoutParams() == null) {
            // a reused item view is laid out again when its text changes, which needs params
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        cachedViews[slot] = view;
        return view;
    }

    private int getItemHeight() {
        // Measured once from the current item's view and cached; setViewAdapter resets it to 0 so
        // it is measured again.
        if (itemHeight == 0 && getItemsCount() > 0) {
            View view = itemView(0, currentItem);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        // Until an item measures to a non-zero height (no adapter, no items, or an empty view),
        // rows fall back to 40dp, e.g. 120 px at density 3.
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        // Unless the width is exact, it is the widest item's width; every item is measured, one
        // after another, through slot 0.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            for (int i = 0; i < getItemsCount(); i++) {
                View view = itemView(0, i);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                width = Math.max(width, view.getMeasuredWidth());
            }
        }
        // The height fits exactly VISIBLE_ITEMS rows plus padding, e.g. 5 rows of 48 px with 8 px
        // top and bottom give 256.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int rowHeight = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the middle row, centred in the padded area, so the current item stays centred
        // when the view is given more or less than five rows. For example, height 256, padding 8
        // and row 48 give 8 + (240 - 48) / 2 = 104.
        int centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - rowHeight) / 2;
        canvas.drawRect(getPaddingLeft(), centerTop, getPaddingLeft() + width, centerTop + rowHeight, highlightPaint);

        // Draws rows -3..3 around the current item, and the two outer rows only show while
        // scrolling. Rows whose index falls before the first or after the last item are left
        // blank.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            View view = itemView(i + half, index);
            // Each view is measured and laid out at the row size here because it is never attached
            // to a parent that would do so.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, rowHeight);
            // Rows move up by scrollingOffset, so an offset of 20 draws the current item 20 px
            // above the highlight band.
            int top = centerTop + i * rowHeight - scrollingOffset;
            // Rows other than the middle one are drawn through an offscreen layer at alpha 96 of
            // 255, which fades them; the middle row is drawn at full strength.
            int saved = i == 0
                    ? canvas.save()
                    : canvas.saveLayerAlpha(getPaddingLeft(), top, getPaddingLeft() + width, top + rowHeight, 96);
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            // Restoring to the saved count also undoes the translate before the next row is drawn.
            canvas.restoreToCount(saved);
        }
    }

    /** Moves the rows up by delta pixels (down if negative), changing the current item as rows pass the middle. */
    private void doScroll(int delta) {
        int rowHeight = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // Whole rows in the offset move the current item and are taken out of the offset. For
        // example, with row 50, current 3, offset 10 and delta 95, the offset is 105, the target
        // is 3 + 2 = 5, and 5 px of offset remain. Integer division truncates toward zero, so
        // negative offsets also move only by whole rows.
        int target = currentItem + scrollingOffset / rowHeight;
        int clamped = Math.max(0, Math.min(target, count - 1));
        scrollingOffset -= (clamped - currentItem) * rowHeight;
        // At the first or last item the rows cannot move past the end, so the overshoot is
        // dropped; e.g. current 0 with offset -30 becomes offset 0.
        if ((clamped == 0 && scrollingOffset < 0) || (clamped == count - 1 && scrollingOffset > 0)) {
            scrollingOffset = 0;
        }
        changeCurrentItem(clamped);
        invalidate();
    }

    /** Scrolls the rows so the nearest item rests in the middle. */
    private void settle() {
        int rowHeight = getItemHeight();
        int delta = -scrollingOffset;
        // Past half a row the neighbouring item is nearer. With row 50, offset 30 animates +20 to
        // 50, which doScroll turns into the next item with offset 0, while offset 20 animates -20
        // back to 0.
        if (Math.abs(scrollingOffset) > rowHeight / 2) {
            delta = scrollingOffset > 0 ? rowHeight - scrollingOffset : -rowHeight - scrollingOffset;
        }
        // Nothing is left to move, which is also what ends the animation chain.
        if (delta == 0) {
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, delta, SETTLE_DURATION);
        postOnAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false ignores the whole gesture on a disabled or empty wheel.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        // One tracker per gesture, obtained when first needed and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(animation);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive delta, which moves rows up towards later
                // items. Only the whole pixels used are taken off lastTouchY, so the fraction
                // carries over to the next move.
                int delta = (int) (lastTouchY - event.getY());
                if (delta != 0) {
                    doScroll(delta);
                    lastTouchY -= delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // the fling stops at the first and the last item
                    int rowHeight = getItemHeight();
                    lastScrollerY = 0;
                    // Scroller Y grows as rows move up, so the finger velocity is negated. The
                    // bounds are the distances from the current rest position to the first and the
                    // last item, e.g. current 2, 10 items, row 50 and offset 0 give -100..350.
                    scroller.fling(0, 0, 0, -velocity, 0, 0,
                            -currentItem * rowHeight - scrollingOffset,
                            (getItemsCount() - 1 - currentItem) * rowHeight - scrollingOffset);
                    postOnAnimation(animation);
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        // Once a gesture has started it is consumed, even for events that change nothing.
        return true;
    }
}
