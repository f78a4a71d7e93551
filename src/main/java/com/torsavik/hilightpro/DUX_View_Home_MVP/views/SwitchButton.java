/*
 * Turns an image view into a two-state switch. Touching left of the pivot turns it off, and
 * touching on or right of the pivot turns it on. The state is shown through the view's selected
 * state and is reported to the listener once per gesture.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SwitchButton extends ImageView {
    private Boolean mOn = true;
    private OnItemClickListener mListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the event, so the up or cancel that settles the state reaches this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchMotionEvent(event.getX(), event.getY(), event.getAction());
                return true;
            case MotionEvent.ACTION_MOVE: {
                onTouchMotionEvent(event.getX(), event.getY(), event.getAction());
                return true;
            }
            default: {

            }
        }

        return true;
    }

    /**
     * Down updates the look at once but tells no listener. Up and cancel decide again from the
     * lift point and then notify, so sliding across the middle before lifting changes the result.
     */
    private void onTouchMotionEvent(float x, float y, int event) {
        switch (event) {
            case MotionEvent.ACTION_DOWN:
                if (x < getPivotX()) {
                    mOn = false;
                    setOn(mOn);
                } else {
                    mOn = true;
                    setOn(mOn);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (x < getPivotX()) {
                    mOn = false;
                    setOn(mOn);
                    if (mListener != null) {
                        mListener.onItemClick(this, mOn);
                    }
                } else {
                    mOn = true;
                    setOn(mOn);
                    if (mListener != null) {
                    mListener.onItemClick(this, mOn);
                    }
                }
                break;
        }
    }


    /**
     * Drives the view's selected state, so state-dependent drawables follow it; this call does not
     * notify the listener.
     */
    public void setOn(Boolean on) {
        mOn = on;
        setSelected(on);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SwitchButton view, boolean on);
    }
}
