/*
 * The setters clamp and store their values, then invalidate. onDraw recomputes the ring's square
 * from the current size and padding on each pass, insets it by half the stroke, draws the track,
 * and draws the arc only when max is positive.
 */
package com.zenromex.CurvyCut.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress ring: a faint full circle with an arc from the top, clockwise, covering
 * progress / max of it.
 */
public class WorkoutCircleProgressBar extends View {

    private int max = 100;
    private int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public WorkoutCircleProgressBar(Context context) {
        this(context, null);
    }

    public WorkoutCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkoutCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is four density-independent pixels in screen pixels: at density 2 the stroke is 8
        // px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF1FC0"));
    }

    public void setMax(int max) {
        // A negative value becomes 0, which leaves only the track drawn; progress is not
        // re-clamped here.
        this.max = Math.max(max, 0);
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to [0, max] as max stands at the time of the call: with max 100, 150
        // becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = arcPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the padded area, and the oval is inset by half the stroke so the
        // line stays inside it: a 200x120 view with no padding and an 8 px stroke gives size 120,
        // left 40, top 0 and oval (44, 4, 156, 116).
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(oval, trackPaint);
        if (max > 0) {
            // Multiplying by 360f first keeps the maths in float: progress 25 of max 100 sweeps 90
            // degrees clockwise from -90, the top of the circle.
            canvas.drawArc(oval, -90, 360f * progress / max, false, arcPaint);
        }
    }
}
