/*
 * Draws two thumb images on opposite arcs of a circle around the view's pivot and lets the user
 * drag either one to a value from 0 to 1000. A touch down picks the left or right thumb by the
 * half it lands in. Each following move, release or cancel turns the touch angle into a value with
 * valueForTouch, moves that thumb through setLeftValue or setRightValue, and reports start,
 * progress or stop to the listener. Both setters store the value and place the thumb with
 * validPointForAngle.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsavik.hilightpro.R;

public class ColorTempCircularSeekBar extends FrameLayout {
    public static final int CONTROL_POSITION_CENTER = 1;
    public static final int CONTROL_POSITION_LEFT = 0;
    public static final int CONTROL_POSITION_RIGHT = 2;
    public static final float COLORTEMP_MAX = 1000.0f;
    private ImageView mLeftCrosshair;
    /**
     * Last value given to the left thumb, 0 to 1000, kept so onLayout can place the thumb again.
     */
    private float mLeftValue;
    private OnSeekBarChangeListener mListener;
    /**
     * Side being dragged, CONTROL_POSITION_LEFT or CONTROL_POSITION_RIGHT; set only on touch down
     * and kept for the rest of the gesture.
     */
    private int mPosition;
    private ImageView mRightCrosshair;
    private float mRightValue;
    private float mValue;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(ColorTempCircularSeekBar seekBar, float progress, int position);

        void onStartProgress(ColorTempCircularSeekBar seekBar, float progress, int position);

        void onStopProgress(ColorTempCircularSeekBar seekBar, float progress, int position);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Thumb positions come from the pivot and radius, which follow the view's size, so each
        // layout puts both thumbs back on the arc for their stored values.
        setLeftValue(this.mLeftValue);
        setRightValue(this.mRightValue);
    }

    public ColorTempCircularSeekBar(Context context) {
        super(context);
    }

    public ColorTempCircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTempCircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColorTempCircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initializeView();
    }

    private void initializeView() {
        this.mLeftCrosshair = new ImageView(getContext());
        this.mLeftCrosshair.setImageResource(R.drawable.colortemp_circular_slider_thumb);
        // The child is added before setSize because getLayoutParams() returns null until it is
        // attached.
        addView(this.mLeftCrosshair);
        setSize(this.mLeftCrosshair, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.mRightCrosshair = new ImageView(getContext());
        this.mRightCrosshair.setImageResource(R.drawable.colortemp_circular_slider_thumb);
        addView(this.mRightCrosshair);
        setSize(this.mRightCrosshair, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only down, up, move and cancel reach onTouchMotionEvent; any other action is ignored,
        // but true is still returned so the view keeps getting the gesture.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                }
            }
            onTouchMotionEvent(event.getX(), event.getY(), action);
            return true;
        }
        onTouchMotionEvent(event.getX(), event.getY(), action);
        return true;
    }

    private void onTouchMotionEvent(float x, float y, int event) {
        if (event == MotionEvent.ACTION_DOWN) {
            // A down left of the pivot grabs the left thumb; one at or right of it grabs the right
            // thumb.
            if (x < getPivotX()) {
                this.mPosition = CONTROL_POSITION_LEFT;
            } else {
                this.mPosition = CONTROL_POSITION_RIGHT;
            }
        }
        float value;
        if (this.mPosition != CONTROL_POSITION_LEFT) {
            // The right arc is centred on angle 0 and the left on PI, the same centres
            // setRightValue and setLeftValue use.
            value = valueForTouch(x, y, 0.0f);
            setRightValue(value);
        } else {
            value = valueForTouch(x, y, (float) Math.PI);
            setLeftValue(value);
        }
        // Down reports start, move reports progress, and up or cancel both report stop, each with
        // the value just applied.
        if (event != MotionEvent.ACTION_DOWN) {
            if (event != MotionEvent.ACTION_UP) {
                if (event == MotionEvent.ACTION_MOVE) {
                    if (this.mListener != null) {
                        this.mListener.onProgressChanged(this, value, this.mPosition);
                    }
                    return;
                } else if (event != MotionEvent.ACTION_CANCEL) {
                    return;
                }
            }
            if (this.mListener != null) {
                this.mListener.onStopProgress(this, value, this.mPosition);
            }
            return;
        }
        if (this.mListener != null) {
            this.mListener.onStartProgress(this, value, this.mPosition);
        }
    }

    public void setValue(float value) {
        this.mValue = value;
    }

    public void setLeftValue(float value) {
        this.mLeftValue = value;
        // The value becomes an inverted percent clamped to 0..100, then an angle of PI plus or
        // minus the half-sweep: 1000 gives percent 0 and PI plus the half-sweep, above the pivot
        // since screen y grows downward; 0 gives PI minus the half-sweep, below it.
        PointF point = validPointForAngle((float) Math.PI - (((Math.min(Math.max(100.0f - ((value / COLORTEMP_MAX) * 100.0f), 0.0f), 100.0f)) - 50.0f) / 50.0f) * 0.70685834f);
        setCenter(this.mLeftCrosshair, point.x, point.y);
    }

    public void setRightValue(float value) {
        this.mRightValue = value;
        // Percent is value / 10 clamped to 0..100, and the angle goes from plus the half-sweep at
        // 0 (below the pivot) through 0 at 500 to minus the half-sweep at 1000 (above), so on both
        // sides a higher value sits higher.
        PointF point = validPointForAngle(0.0f - (((Math.max(Math.min((value / COLORTEMP_MAX) * 100.0f, 100.0f), 0.0f)) - 50.0f) / 50.0f) * 0.70685834f);
        setCenter(this.mRightCrosshair, point.x, point.y);
    }

    private void setCenter(View view, float x, float y) {
        try {
            // Subtracting the child's pivot puts the thumb's centre, not its top-left corner, on
            // the point.
            view.setX(x - view.getPivotX());
            view.setY(y - view.getPivotY());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSize(View view, float width, float height) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) width;
            layoutParams.height = (int) height;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a touch point to 0..1000 for the current side. arcCenter is the arc's centre angle,
     * and 0.70685834 is its half-sweep.
     */
    private float valueForTouch(float x, float y, float arcCenter) {
        // atan2 jumps from PI to -PI left of the pivot; adding 2 * PI when the difference passes
        // the half-sweep keeps left-arc angles continuous, e.g. a touch at -PI + 0.1 first gives
        // about 2 * PI - 0.1 and then -0.1.
        float a = arcCenter - angleForTouch(x, y);
        if (a > 0.70685834f) {
            a = arcCenter - (angleForTouch(x, y) + (float) (2 * Math.PI));
        }
        // Right side, touch straight right of the pivot: a = 0, percent 50, value 500; touch at
        // minus the half-sweep: a = half-sweep, percent 100, value 1000.
        float percent = ((a / 0.70685834f) * 50.0f) + 50.0f;
        if (this.mPosition == CONTROL_POSITION_LEFT) {
            // Left percents are mirrored so the left arc also grows upward.
            percent = Math.max(100.0f - percent, 0.0f);
        }
        // Touches outside the arc snap to one of its ends
        float snapped = 100.0f;
        if (percent >= 0.0f && percent <= 100.0f) {
            snapped = percent;
        } else if (y > getPivotY()) {
            snapped = 0.0f;
        }
        return (snapped / 100.0f) * COLORTEMP_MAX;
    }

    private float angleForTouch(float x, float y) {
        return (float) Math.atan2(y - getPivotY(), x - getPivotX());
    }

    private PointF validPointForAngle(float angle) {
        PointF point = new PointF(0.0f, 0.0f);
        // The radius is 0.87 of the pivot's x, which is half the width with the default pivot; y
        // uses the same radius, so the arc stays circular in a non-square view.
        float radius = getPivotX() * 0.87f;
        point.x = getPivotX() + ((float) (Math.abs(radius) * Math.cos(angle)));
        point.y = getPivotY() + ((float) (Math.abs(radius) * Math.sin(angle)));
        return point;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.mListener = listener;
    }
}
