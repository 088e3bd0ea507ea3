/*
 * A SurfaceView whose size follows the video. Once setFixedVideoSize has given a positive width
 * and height, onMeasure reports exactly those pixels and ignores the parent's limits; until then
 * it measures as a normal SurfaceView.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

// The player's video surface: measures to the size the player gives it.
public class ResizeSurfaceView extends SurfaceView {
    private int mVideoWidth;
    private int mVideoHeight;

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        // Sets the surface buffer's size too; requestLayout makes onMeasure run again with the new
        // values.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            setMeasuredDimension(mVideoWidth, mVideoHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
