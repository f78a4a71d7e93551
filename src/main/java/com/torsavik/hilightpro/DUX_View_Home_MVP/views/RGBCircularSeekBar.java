/*
 * Shows three thumbs on a frame: left and right thumbs ride an arc and report colour temperatures
 * from 0 to 1000, and a centre thumb's angle and distance from the pivot pick an HSV colour. A
 * touch-down chooses the thumb that the whole gesture drives, and the move, up and cancel events
 * then update it and reach the listener as start, change and stop callbacks. Thumb positions are
 * derived from the pivot, so the stored values, angle and radius are reapplied on every layout.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsavik.hilightpro.R;

public class RGBCircularSeekBar extends FrameLayout {

    public static final float COLORTEMP_MAX = 1000.0f; //色温最大值

    public static final int CONTROL_POSITION_LEFT = 0;
    public static final int CONTROL_POSITION_CENTER = 1;
    public static final int CONTROL_POSITION_RIGHT = 2;

    private ImageView mLeftCrosshair;
    private ImageView mRightCrosshair;
    private ImageView mCenterCrosshair;

    private float mAngle;
    private float mActualRadius;

    private float mValue;
    private float mLeftValue;
    private float mRightValue;
    /**
     * Thumb chosen on ACTION_DOWN and kept for the move, up and cancel events that follow it.
     */
    private int mPosition;

    private OnSeekBarChangeListener mListener;

    public RGBCircularSeekBar(Context context) {
        super(context);
    }

    public RGBCircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RGBCircularSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RGBCircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //布局后按圆心重新定位各圆点
        setLeftValue(mLeftValue);
        setRightValue(mRightValue);
        setAngle(mAngle, mActualRadius);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The thumbs exist only after XML inflation; without it they stay null and setCenter
        // catches and prints the resulting exception.
        initializeView();
    }

    private void initializeView() {
        //增加左侧小圆
        mLeftCrosshair = new ImageView(getContext());
        mLeftCrosshair.setImageResource(R.drawable.colortemp_circular_slider_thumb);
        addView(mLeftCrosshair);
        // Called after addView, which gives the child the layout params that setSize then edits.
        setSize(mLeftCrosshair, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //增加右侧小圆
        mRightCrosshair = new ImageView(getContext());
        mRightCrosshair.setImageResource(R.drawable.colortemp_circular_slider_thumb);
        addView(mRightCrosshair);
        setSize(mRightCrosshair, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //增加中间圆
        mCenterCrosshair = new ImageView(getContext());
        mCenterCrosshair.setImageResource(R.drawable.colortemp_circular_slider_thumb);
        addView(mCenterCrosshair);
        setSize(mCenterCrosshair, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action so the rest of the gesture keeps arriving at this view.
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
                return true;
            }
        }
    }

    private void onTouchMotionEvent(float x, float y, int event) {
        float value;
        float deg;
        float radius;
        // With pivot x 200 the centre thumb stops 100 px out, and a down closer than 120 px picks
        // the centre; a down 150 px left of the pivot picks the left thumb.
        float maxRadius = getPivotX() * 0.5f;

        radius = currentRadiusForTouch(x, y);

        if (event == MotionEvent.ACTION_DOWN) {
            if (radius < getPivotX() * 0.60f) {
                mPosition = CONTROL_POSITION_CENTER; //中间
            } else {
                if (x < getPivotX()) {
                    mPosition = CONTROL_POSITION_LEFT;
                } else {
                    mPosition = CONTROL_POSITION_RIGHT;
                }
            }
        }
        // Side thumbs report deg 0 and the unclamped distance. The centre clamps the distance
        // first, so saturation stays at most 1, and reports its ARGB colour as a float.
        switch (mPosition) {
            case CONTROL_POSITION_LEFT:
                value = valueForTouch(x, y, (float) Math.PI);
                setLeftValue(value);
                deg = 0;
                break;
            case CONTROL_POSITION_RIGHT:
                value = valueForTouch(x, y, 0.0f);
                setRightValue(value);
                deg = 0;
                break;
            default:
                radius = Math.min(radius, maxRadius);
                deg = angleForTouch(x, y);
                value = (float) argbForTouch(x, y, deg, maxRadius, radius);
                setAngle(deg, radius);
                break;
        }
        switch (event) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartProgress(this, value, deg, radius, mPosition);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    mListener.onStopProgress(this, value, deg, radius, mPosition);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onProgressChanged(this, value, deg, radius, mPosition);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopProgress(this, value, deg, radius, mPosition);
                }
                break;
        }
    }


    public void setValue(float value) {
        this.mValue = value;
    }

    public void setLeftValue(float value) {
        this.mLeftValue = value;
        // Takes the percentage of COLORTEMP_MAX, inverts it, clamps it to 0..100 and maps it to an
        // offset of at most 0.70685834 rad from angle pi. Value 1000 gives operation 0 and angle
        // pi + 0.70685834, which lies above the pivot; value 0 lands below it.
        float operation = Math.max(100.0f - value / COLORTEMP_MAX * 100.0f, 0.0f);
        float a = 0.70685834f * ((Math.min(operation, 100.0f) - 50.0f) / 50.0f);

        PointF point = validPointForAngle((float) Math.PI - a, getPivotX() * (1.0f - 0.13f));
        setCenter(mLeftCrosshair, point.x, point.y);
    }

    public void setRightValue(float value) {
        this.mRightValue = value;
        // Same mapping around angle 0 without the inversion: value 0 gives angle +0.70685834,
        // below the pivot, and 1000 gives the mirror point above.
        float operation = value / COLORTEMP_MAX * 100.0f;
        float a = 0.70685834f * ((Math.max(Math.min(operation, 100.0f), 0.0f) - 50.0f) / 50.0f);
        PointF point = validPointForAngle(0 - a, getPivotX() * (1.0f - 0.13f));
        setCenter(mRightCrosshair, point.x, point.y);
    }

    public void setAngle(float deg, float radius) {
        this.mAngle = deg;
        this.mActualRadius = radius;

        PointF point = validPointForAngle(deg, radius);
        setCenter(mCenterCrosshair, point.x, point.y);
    }

    private void setCenter(View view, float x, float y) {
        try {
            // Subtracts the child's own pivot so its centre, not its corner, lands on the point.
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


    //根据触点换算色温值
    private float valueForTouch(float x, float y, float arcCenter) {

        // atan2 jumps from +pi to -pi on the left side, so an offset above 0.70685834 is retaken
        // with the angle shifted by 2pi. A left touch above the pivot at -2.5 first gives 5.64, is
        // redone as 2.5 - pi = -0.64, maps to value 4.6 and is inverted to 95.4.
        float a = arcCenter - angleForTouch(x, y);

        if (a > 0.70685834f) {
            a = arcCenter - (angleForTouch(x, y) + (float) (2 * Math.PI));
        }
        float value = (a / 0.70685834f) * 50.0f + 50.f;

        //左侧取反
        if (mPosition == CONTROL_POSITION_LEFT) {
            value = Math.max(100.f - value, 0.f);
        }

        // The negated tests also catch NaN. Off-arc touches snap to 0 below the pivot and to 100
        // otherwise: straight up on the right gives a of -4.71 after the shift and value -283, so
        // the result is 100.
        if (!(value >= 0) || !(value <= 100)) {
            if (y > getPivotY()) {
                value = 0;
            } else {
                value = 100;
            }
        }
        return value / 100.f * COLORTEMP_MAX;
    }

    //根据触点换算颜色Rgb（H360,S1,V1）
    private int argbForTouch(float x, float y, float deg, float maxRadius, float radius) {
        // Maps deg in -pi..pi to a hue fraction 0.25..1.25, folded back when above 1. Straight
        // below the pivot (pi/2) gives 0.5, hue 180; straight right gives 0.75, hue 270.
        float hue = ((-deg + (float) Math.PI) * (1.0f / (2.0f * (float) Math.PI))) + 0.25f;
        if (hue > 1.0F) {
            hue -= 1.0F;
        }
        // Distances under 0.15 of maxRadius give saturation 0, so the middle of the circle is
        // white.
        radius = 1.0F * (radius / maxRadius);
        if (radius < 0.15) {
            radius = 0;
        }
        float hsv[] = {
                360 * hue, radius, 1};
        return Color.HSVToColor(hsv);
    }


    private float currentRadiusForTouch(float x, float y) {
        float w = getPivotX();
        float h = getPivotY();
        float left = Math.abs(x - w);
        float top = Math.abs(y - h);
        return (float) Math.hypot(left, top);
    }

    private float angleForTouch(float x, float y) {
        float w = getPivotX();
        float h = getPivotY();
        return (float) Math.atan2(y - h, x - w);
    }


    private PointF validPointForAngle(float angle, float radius) {
        PointF point = new PointF(0, 0);
        float cx = getPivotX();
        float cy = getPivotY();
        // Uses the same downward y as angleForTouch, so the angle and distance of a touch map back
        // under the finger.
        float a = (float) (Math.abs(radius) * Math.cos(angle)) + cx;
        float b = (float) (Math.abs(radius) * Math.sin(angle)) + cy;
        point.x = a;
        point.y = b;
        return point;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * progress is the colour temperature for the side thumbs and the ARGB colour for the centre;
     * deg is 0 for the side thumbs.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(RGBCircularSeekBar seekBar, float progress, float deg, float radius, int position);

        void onStartProgress(RGBCircularSeekBar seekBar, float progress, float deg, float radius, int position);

        void onStopProgress(RGBCircularSeekBar seekBar, float progress, float deg, float radius, int position);
    }
}
