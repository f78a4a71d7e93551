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

/**
 * Two-thumb arc slider. The left thumb sits on an arc centred on angle π and the right one on an
 * arc centred on 0. Each value runs 0..1000, with 0 at the bottom end of its arc and 1000 at the
 * top end.
 */
public class ColorTempCircularSeekBar extends FrameLayout {
    public static final int CONTROL_POSITION_CENTER = 1;
    public static final int CONTROL_POSITION_LEFT = 0;
    public static final int CONTROL_POSITION_RIGHT = 2;
    public static final float COLORTEMP_MAX = 1000.0f;
    private ImageView mLeftCrosshair;
    private float mLeftValue;
    private OnSeekBarChangeListener mListener;
    /**
     * 0 (left) or 2 (right). It is chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    private int mPosition;
    private ImageView mRightCrosshair;
    private float mRightValue;
    private float mValue;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(ColorTempCircularSeekBar colorTempCircularSeekBar, float f, int i);

        void onStartProgress(ColorTempCircularSeekBar colorTempCircularSeekBar, float f, int i);

        void onStopProgress(ColorTempCircularSeekBar colorTempCircularSeekBar, float f, int i);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Thumb positions depend on the pivot, which by default follows the view size, so they are
        // recomputed after every layout.
        super.onLayout(z, i, i2, i3, i4);
        setLeftValue(this.mLeftValue);
        setRightValue(this.mRightValue);
    }

    public ColorTempCircularSeekBar(Context context) {
        super(context);
    }

    public ColorTempCircularSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ColorTempCircularSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public ColorTempCircularSeekBar(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initializeView();
    }

    private void initializeView() {
        ImageView imageView = new ImageView(getContext());
        this.mLeftCrosshair = imageView;
        imageView.setImageResource(R.drawable.colortemp_circular_slider_thumb);
        // The child is added before setSize because getLayoutParams() returns null until it is
        // attached; -2 is WRAP_CONTENT.
        addView(this.mLeftCrosshair);
        setSize(this.mLeftCrosshair, -2.0f, -2.0f);
        ImageView imageView2 = new ImageView(getContext());
        this.mRightCrosshair = imageView2;
        imageView2.setImageResource(R.drawable.colortemp_circular_slider_thumb);
        addView(this.mRightCrosshair);
        setSize(this.mRightCrosshair, -2.0f, -2.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // getAction() is compared raw, so only DOWN, UP, MOVE and CANCEL reach the handler. Other
        // actions, including secondary pointers, are consumed and ignored. Returning true keeps
        // the gesture coming to this view.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return true;
                    }
                }
            }
            onTouchMotionEvent(motionEvent.getX(), motionEvent.getY(), motionEvent.getAction());
            return true;
        }
        onTouchMotionEvent(motionEvent.getX(), motionEvent.getY(), motionEvent.getAction());
        return true;
    }

    private void onTouchMotionEvent(float f, float f2, int i) {
        // A touch exactly on the pivot X selects the right thumb.
        if (i == 0) {
            if (f < getPivotX()) {
                this.mPosition = 0;
            } else {
                this.mPosition = 2;
            }
        }
        float f3 = 0.0f;
        int i2 = this.mPosition;
        if (i2 != 0) {
            f3 = valueForTouch(f, f2, 0.0f);
            setRightValue(f3);
        } else {
            float valueForTouch = valueForTouch(f, f2, 3.1415927f);
            setLeftValue(valueForTouch);
            f3 = valueForTouch;
        }
        // DOWN reports start, MOVE reports progress, UP and CANCEL report stop. All three carry
        // the same converted 0..1000 value.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    OnSeekBarChangeListener onSeekBarChangeListener = this.mListener;
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onProgressChanged(this, f3, this.mPosition);
                        return;
                    }
                    return;
                } else if (i != 3) {
                    return;
                }
            }
            OnSeekBarChangeListener onSeekBarChangeListener2 = this.mListener;
            if (onSeekBarChangeListener2 != null) {
                onSeekBarChangeListener2.onStopProgress(this, f3, i2);
                return;
            }
            return;
        }
        OnSeekBarChangeListener onSeekBarChangeListener3 = this.mListener;
        if (onSeekBarChangeListener3 != null) {
            onSeekBarChangeListener3.onStartProgress(this, f3, i2);
        }
    }

    public void setValue(float f) {
        this.mValue = f;
    }

    public void setLeftValue(float f) {
        this.mLeftValue = f;
        // Worked example: a value of 1000 gives a percentage of 0 and an angle of π + 0.7069,
        // which is upper-left in screen coordinates. A value of 0 gives π − 0.7069, lower-left.
        // Values outside 0..1000 are clamped.
        PointF validPointForAngle = validPointForAngle(3.1415927f - ((((float) Math.min(Math.max(100.0f - ((f / COLORTEMP_MAX) * 100.0f), 0.0f), 100.0f)) - 50.0f) / 50.0f) * 0.70685834f);
        setCenter(this.mLeftCrosshair, validPointForAngle.x, validPointForAngle.y);
    }

    public void setRightValue(float f) {
        this.mRightValue = f;
        // A value of 1000 gives −0.7069 (upper-right) and a value of 0 gives +0.7069
        // (lower-right), mirroring the left arc.
        PointF validPointForAngle = validPointForAngle(0.0f - ((((float) Math.max(Math.min((f / 1000.0f) * 100.0f, 100.0f), 0.0f)) - 50.0f) / 50.0f) * 0.70685834f);
        setCenter(this.mRightCrosshair, validPointForAngle.x, validPointForAngle.y);
    }

    private void setCenter(View view, float f, float f2) {
        try {
            // Subtracting the child's pivot (its centre once measured) puts the thumb's centre on
            // the point.
            view.setX(f - view.getPivotX());
            view.setY(f2 - view.getPivotY());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSize(View view, float f, float f2) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) f;
            layoutParams.height = (int) f2;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a touch point to 0..1000 for the current side. f3 is the arc's centre angle, and
     * 0.70685834 is its half-sweep.
     */
    private float valueForTouch(float f, float f2, float f3) {
        float f4 = f3 - angleForTouch(f, f2);
        // atan2 returns values in (−π, π], so on the left arc touches in the upper half are
        // shifted by 2π. Example: −2.434 becomes π − 3.849 = −0.707.
        if (f4 > 0.70685834f) {
            f4 = f3 - (angleForTouch(f, f2) + 6.2831855f);
        }
        float f5 = ((f4 / 0.70685834f) * 50.0f) + 50.0f;
        int i = this.mPosition;
        if (i == 0) {
            // The left arc runs the opposite way, so the percentage is flipped. Negative results
            // become 0 here, and only results above 100 reach the snap below.
            f5 = Math.max(100.0f - f5, 0.0f);
        }
        // Touches outside the arc snap to one of its ends
        float f6 = 100.0f;
        if (f5 >= 0.0f && f5 <= 100.0f) {
            f6 = f5;
        } else if (f2 > getPivotY()) {
            f6 = 0.0f;
        }
        return (f6 / 100.0f) * 1000.0f;
    }

    private float angleForTouch(float f, float f2) {
        return (float) Math.atan2(f2 - getPivotY(), f - getPivotX());
    }

    private PointF validPointForAngle(float f) {
        PointF pointF = new PointF(0.0f, 0.0f);
        // The radius is 87% of the pivot X, so the arc scales with the view width.
        float pivotX = getPivotX() * 0.87f;
        float pivotX2 = getPivotX();
        float pivotY = getPivotY();
        double d = pivotX;
        pointF.x = pivotX2 + ((float) (Math.abs(d) * Math.cos(f)));
        pointF.y = pivotY + ((float) (Math.abs(d) * Math.sin(f)));
        return pointF;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mListener = onSeekBarChangeListener;
    }
}
