/*
 * Fills a horizontal scroller with a row or grid of icon buttons whose count, icons and layout are
 * chosen by the view's own id. After inflation, loadDataSource sets the count and icon prefix,
 * initializeView builds one button and one divider per index inside viewContainer, and onLayout
 * sizes them whenever the view size changes. Taps move the selected highlight with setCurrentMode
 * and go to the listener. In the two colour-temperature layouts, button 4 is an on/off toggle run
 * by the touch and long-click listeners, whose shared action field tells a long press from a tap.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsavik.hilightpro.DUX_Utils.Utils;
import com.torsavik.hilightpro.DUX_Utils.ViewUtils;
import com.torsavik.hilightpro.R;

import java.util.Locale;

public class MoreModeView extends HorizontalScrollView {
    /**
     * Set to 2 by a long press on button 4 and reset to 0 on each touch down; read on release to
     * choose between a long-press end and a toggle.
     */
    private int action;
    /**
     * Index of the button showing its selected icon; starts at 0.
     */
    private int currentIndex;
    private View[] dividers;
    private ImageButton[] imageButtons;
    private OnItemClickListener mListener;
    private String drawablePrefix;
    private int buttonCount;
    private ConstraintLayout viewContainer;
    /**
     * On state of the toggle button, flipped by each tap on it and passed to onAidItemClick.
     */
    private Boolean mOn = true;
    /**
     * Width and height from the last layout pass; it starts at 0 by 0, so the first pass with a
     * real size lays the buttons out.
     */
    private PointF mPoint = new PointF(0.0f, 0.0f);
    private View.OnClickListener onItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int index = (Integer) view.getTag();
            int id = getId();
            if (id == R.id.RGBCTColorTempMoreModeView || id == R.id.colorTempMoreModeView) {
                if (index == 4) {
                    setOn(!mOn, index);
                    if (mListener != null) {
                        mListener.onAidItemClick(MoreModeView.this, mOn);
                    }
                } else {
                    // Button 7 is passed to the listener but leaves the selected highlight where
                    // it was.
                    if (index != 7) {
                        setCurrentMode(index);
                    }
                    if (mListener != null) {
                        mListener.onItemClick(MoreModeView.this, view, index);
                    }
                }
            } else if (id == R.id.RGBCTRgbMoreModeView) {
                setCurrentMode(index);
                if (mListener != null) {
                    mListener.onItemClick(MoreModeView.this, view, index);
                }
            }
        }
    };
    private View.OnLongClickListener onMoreModeLongClick = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the gesture to the button; on release onMoreModeTouch sees
            // action 2 and reports the end of the long press.
            action = 2;
            if (mListener != null) {
                mListener.onLongItemClick(MoreModeView.this, 2);
            }
            return false;
        }
    };
    private View.OnTouchListener onMoreModeTouch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int touchAction = event.getAction();
            if (touchAction != MotionEvent.ACTION_DOWN) {
                // A release or cancel with no long press before it counts as a tap and toggles the
                // on state; after a long press it reports index 1 instead.
                if (touchAction == MotionEvent.ACTION_UP || touchAction == MotionEvent.ACTION_CANCEL) {
                    if (action == 2) {
                        if (mListener != null) {
                            mListener.onLongItemClick(MoreModeView.this, 1);
                        }
                    } else {
                        setOn(!mOn, 4);
                        if (mListener != null) {
                            mListener.onAidItemClick(MoreModeView.this, mOn);
                        }
                    }
                }
            } else {
                action = 0;
            }
            // Returning false lets the button's own touch handling run, which is what detects the
            // long press.
            return false;
        }
    };

    public interface OnItemClickListener {
        void onAidItemClick(MoreModeView moreModeView, boolean on);

        void onItemClick(MoreModeView moreModeView, View view, int index);

        void onLongItemClick(MoreModeView moreModeView, int index);
    }

    public MoreModeView(Context context) {
        super(context);
    }

    public MoreModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setHorizontalScrollBarEnabled(false);
        this.viewContainer = findViewById(R.id.viewContainer);
        loadDataSource();
        initializeView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Buttons are only re-laid out when the view size changes
        if (this.mPoint.x == getWidth() && this.mPoint.y == getHeight()) {
            return;
        }
        this.mPoint.set(getWidth(), getHeight());
        for (int i = 0; i < this.imageButtons.length; i++) {
            ImageButton imageButton = this.imageButtons[i];
            View divider = this.dividers[i];
            int id = getId();
            if (id == R.id.RGBCTColorTempMoreModeView) {
                // Each cell is the width divided by 4.5, and the container is made count times
                // that, wider than the view so it scrolls; e.g. width 900 gives cells of 200 and a
                // 2000-wide container for 10 buttons.
                float width = getWidth() / 4.5f;
                float height = getHeight();
                ViewUtils.setFrame(imageButton, i * width, 0.0f, width, height);
                // Each divider is 0.5 dp wide and 40 dp tall, centred vertically on its button's
                // right edge.
                ViewUtils.setFrame(divider, (i + 1) * width, (height - dp2px(40.0f)) / 2.0f, dp2px(0.5f), dp2px(40.0f));
                this.viewContainer.setMinWidth((int) (width * this.buttonCount));
            } else if (id == R.id.RGBCTRgbMoreModeView) {
                // getWidth() / 6 is integer division, so cells are truncated; e.g. width 1000
                // gives 166, and six buttons fill 996.
                float width = getWidth() / 6;
                ViewUtils.setFrame(imageButton, i * width, 0.0f, width, getHeight());
                divider.setVisibility(View.GONE);
                this.viewContainer.setMinWidth(getWidth());
            } else if (id == R.id.colorTempMoreModeView) {
                float width = getWidth() / 4.0f;
                float height = getHeight() / 2.0f;
                // Eight buttons form a 4 by 2 grid; e.g. i = 5 gives column 1 and row 1, one cell
                // right and half the height down.
                int column = i % 4;
                float y = (i / 4) * height;
                ViewUtils.setFrame(imageButton, column * width, y, width, height);
                ViewUtils.setFrame(divider, width * (column + 1), y + ((height - dp2px(40.0f)) / 2.0f), dp2px(0.5f), dp2px(40.0f));
                this.viewContainer.setMinWidth(getWidth());
            }
        }
    }

    /**
     * Sets the number of buttons and the drawable name prefix. For any other id, buttonCount
     * stays 0 and drawablePrefix stays null.
     */
    private void loadDataSource() {
        int id = getId();
        if (id != R.id.RGBCTColorTempMoreModeView) {
            if (id != R.id.RGBCTRgbMoreModeView) {
                if (id == R.id.colorTempMoreModeView) {
                    this.drawablePrefix = "colortemp";
                    this.buttonCount = 8;
                    return;
                }
                return;
            }
            this.drawablePrefix = "rgbcolortemp";
            this.buttonCount = 6;
            return;
        }
        this.drawablePrefix = "colortemp";
        this.buttonCount = 10;
    }

    private void initializeView() {
        // Both arrays are sized from buttonCount, so loadDataSource must run first; with an
        // unknown id they are empty and no buttons appear.
        this.imageButtons = new ImageButton[this.buttonCount];
        this.dividers = new View[this.buttonCount];
        for (int i = 0; i < this.buttonCount; i++) {
            ImageButton imageButton = new ImageButton(getContext());
            imageButton.setBackgroundColor(Color.TRANSPARENT);
            imageButton.setImageResource(getResId(i, false));
            imageButton.setScaleType(ImageView.ScaleType.CENTER);
            // The tag carries the index that the click listener reads back.
            imageButton.setTag(i);
            int id = getId();
            if (id == R.id.RGBCTColorTempMoreModeView || id == R.id.colorTempMoreModeView) {
                // Here button 4 gets touch and long-click listeners but no click listener, so taps
                // on it are handled in onMoreModeTouch.
                if (i == 4) {
                    imageButton.setOnLongClickListener(this.onMoreModeLongClick);
                    imageButton.setOnTouchListener(this.onMoreModeTouch);
                } else
                    imageButton.setOnClickListener(this.onItemClick);
            } else if (id == R.id.RGBCTRgbMoreModeView) {
                imageButton.setOnClickListener(this.onItemClick);
            }
            this.imageButtons[i] = imageButton;
            this.viewContainer.addView(imageButton);
            View divider = new View(getContext());
            divider.setBackgroundColor(0x33FFFFFF);
            this.dividers[i] = divider;
            this.viewContainer.addView(divider);
        }
    }

    public void setCurrentMode(int index) {
        // Indexes past the end select the last button; a negative index only restores the current
        // button's normal icon and leaves currentIndex unchanged.
        int mode = Math.min(index, this.imageButtons.length - 1);
        int normalResId = getResId(this.currentIndex, false);
        if (mode < 0) {
            this.imageButtons[this.currentIndex].setImageResource(normalResId);
            return;
        }
        this.imageButtons[this.currentIndex].setImageResource(normalResId);
        this.imageButtons[mode].setImageResource(getResId(mode, true));
        this.currentIndex = mode;
    }

    public void setOn(Boolean on, int index) {
        // An index past the end is ignored and mOn keeps its value.
        if (index < this.imageButtons.length) {
            this.mOn = on;
            this.imageButtons[index].setImageResource(getResId(index, on));
        }
    }

    public int getResId(int index, boolean selected) {
        String name;
        if (selected) {
            // E.g. prefix colortemp and index 3 give colortemp_more_mode_003_sel, which is then
            // passed to Utils.getResId.
            name = String.format(Locale.getDefault(), "%s_more_mode_0%02d_sel", this.drawablePrefix, index);
        } else {
            name = String.format(Locale.getDefault(), "%s_more_mode_0%02d_nor", this.drawablePrefix, index);
        }
        return Utils.getResId(getContext(), name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; e.g. density 2 turns 40 dp into
        // 80 and 0.5 dp into 1.
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }
}
