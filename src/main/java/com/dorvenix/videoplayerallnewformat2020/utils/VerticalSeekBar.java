/*
 * Stands a stock SeekBar upright. It swaps width and height when measuring and sizing, and rotates
 * the canvas before the inherited drawing. It also turns the touch height into progress itself.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

// A SeekBar drawn and touched from bottom (0) to top (max).
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height is passed as width, so the base bar lays its track along the view's long upright
        // side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base class measured a wide bar from the swapped specs; swapping its result back
        // hands the parent a tall, narrow view.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // After the -90 degree turn the drawing would sit above the view; shifting by minus the
        // height brings it back on screen.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Y grows downward, so the value is flipped: with max 100 and height 200, a touch
                // at y 50 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                updateThumb();
                break;
        }
        // True is returned for every action, so the bar keeps the whole gesture.
        return true;
    }

    // redraws the thumb where the progress now is
    public void updateThumb() {
        // This reruns the swapped size pass at the current size, so the inherited code places the
        // thumb again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
