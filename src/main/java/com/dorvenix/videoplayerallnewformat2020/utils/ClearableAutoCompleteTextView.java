/*
 * An autocomplete text box with a clear icon at its right end; taps on the icon go to a listener
 * instead of the text box. This class does not erase the text itself, so the listener decides what
 * clearing does.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

// The search box: an AutoCompleteTextView with a clear button at its end.
public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener mOnClearListener;
    private Drawable mClearButton;

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearButton = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        setCompoundDrawablesWithIntrinsicBounds(null, null, mClearButton, null);
    }

    public void setOnClearListener(OnClearListener listener) {
        mOnClearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts when the finger lifts to the right of the icon's left edge. With a width of
        // 500, right padding of 20 and a 48-pixel icon, that is any x above 432. With no listener
        // set, every touch goes to the text box.
        if (event.getAction() == MotionEvent.ACTION_UP && mOnClearListener != null
                && event.getX() > getWidth() - getPaddingRight() - mClearButton.getIntrinsicWidth()) {
            mOnClearListener.onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
