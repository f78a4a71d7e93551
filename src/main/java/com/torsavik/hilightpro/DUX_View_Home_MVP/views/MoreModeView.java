package com.torsavik.hilightpro.DUX_View_Home_MVP.views;

import android.content.Context;
import android.content.res.Resources;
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

/**
 * Horizontally scrolling strip of mode buttons. The layout id selects the button count, the
 * drawable prefix and the grid shape.
 */
public class MoreModeView extends HorizontalScrollView {
    private int action;
    private int currentIndex;
    private View[] dividers;
    private ImageButton[] imageButtons;
    private OnItemClickListener mListener;
    private String named;
    private int row;
    private ConstraintLayout viewContainer;
    private Boolean mOn = true;
    private PointF mPoint = new PointF(0.0f, 0.0f);
    private View.OnClickListener onItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tag holds the button index set in initializeView.
            int intValue = ((Integer) view.getTag()).intValue();
            int id = MoreModeView.this.getId();
            if (id == R.id.RGBCTColorTempMoreModeView || id == R.id.colorTempMoreModeView) {
                // Index 4 is an on/off toggle, reported through onAidItemClick rather than
                // onItemClick.
                if (intValue == 4) {
                    MoreModeView.this.setOn(Boolean.valueOf(!MoreModeView.this.mOn.booleanValue()), intValue);
                    if (MoreModeView.this.mListener != null) {
                        MoreModeView.this.mListener.onAidItemClick(MoreModeView.this, MoreModeView.this.mOn.booleanValue());
                    }
                } else {
                    // Index 7 is reported but never becomes the highlighted mode.
                    if (intValue != 7) {
                        MoreModeView.this.setCurrentMode(intValue);
                    }
                    if (MoreModeView.this.mListener != null) {
                        MoreModeView.this.mListener.onItemClick(MoreModeView.this, view, intValue);
                    }
                }
            } else if (id == R.id.RGBCTRgbMoreModeView) {
                MoreModeView.this.setCurrentMode(intValue);
                if (MoreModeView.this.mListener != null) {
                    MoreModeView.this.mListener.onItemClick(MoreModeView.this, view, intValue);
                }
            }
        }
    };
    private View.OnLongClickListener onMoreModeLongClick = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // Marks the gesture as a long press so the following UP/CANCEL ends it instead of
            // toggling. The listener gets 2 at the start and 1 on release.
            MoreModeView.this.action = 2;
            if (MoreModeView.this.mListener != null) {
                MoreModeView.this.mListener.onLongItemClick(MoreModeView.this, 2);
            }
            return false;
        }
    };
    private View.OnTouchListener onMoreModeTouch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // DOWN clears the long-press mark. Any UP or CANCEL without a long press toggles index
            // 4.
            if (action != 0) {
                if (action == 1 || action == 3) {
                    if (MoreModeView.this.action == 2) {
                        if (MoreModeView.this.mListener != null) {
                            MoreModeView.this.mListener.onLongItemClick(MoreModeView.this, 1);
                        }
                    } else {
                        MoreModeView.this.setOn(Boolean.valueOf(!MoreModeView.this.mOn.booleanValue()), 4);
                        if (MoreModeView.this.mListener != null) {
                            MoreModeView.this.mListener.onAidItemClick(MoreModeView.this, MoreModeView.this.mOn.booleanValue());
                        }
                    }
                }
            } else {
                MoreModeView.this.action = 0;
            }
            // Returning false lets the button's own touch handling run, which the long-click
            // detection depends on.
            return false;
        }
    };

    public interface OnItemClickListener {
        void onAidItemClick(MoreModeView moreModeView, boolean z);

        void onItemClick(MoreModeView moreModeView, View view, int i);

        void onLongItemClick(MoreModeView moreModeView, int i);
    }

    public MoreModeView(Context context) {
        super(context);
    }

    public MoreModeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MoreModeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setHorizontalScrollBarEnabled(false);
        this.viewContainer = (ConstraintLayout) findViewById(R.id.viewContainer);
        loadDataSource();
        initializeView();
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Buttons are only re-laid out when the view size changes
        if (this.mPoint.x == ((float) getWidth()) && this.mPoint.y == ((float) getHeight())) {
            return;
        }
        this.mPoint.set((float) getWidth(), (float) getHeight());
        // Each divider sits on the right edge of its button's cell: 0.5dp wide, 40dp tall, centred
        // vertically.
        for (int i5 = 0; i5 < this.imageButtons.length; i5++) {
            ImageButton imageButton = this.imageButtons[i5];
            View view = this.dividers[i5];
            int id = getId();
            if (id == R.id.RGBCTColorTempMoreModeView) {
                // 4.5 columns are visible, so the container is wider than the view and scrolls.
                // For example, a width of 900 gives 200px cells and a 2000px container for 10
                // buttons.
                float f = ((float) getWidth()) / 4.5f;
                float f2 = (float) getHeight();
                ViewUtils.setFrame(imageButton, ((float) i5) * f, 0.0f, f, f2);
                ViewUtils.setFrame(view, ((float) (i5 + 1)) * f, (f2 - dp2px(40.0f)) / 2.0f, dp2px(0.5f), dp2px(40.0f));
                this.viewContainer.setMinWidth((int) (f * ((float) this.row)));
            } else if (id == R.id.RGBCTRgbMoreModeView) {
                // Six equal cells fill the width using integer division. Dividers are GONE and
                // there is no scrolling.
                float width = (float) (getWidth() / 6);
                ViewUtils.setFrame(imageButton, ((float) i5) * width, 0.0f, width, (float) getHeight());
                view.setVisibility(8);
                this.viewContainer.setMinWidth(getWidth());
            } else if (id == R.id.colorTempMoreModeView) {
                // A 4×2 grid. For example, index 5 goes to column 1, row 1.
                float f3 = ((float) getWidth()) / 4.0f;
                float f4 = ((float) getHeight()) / 2.0f;
                float f5 = (float) i5;
                int i6 = (int) (f5 % 4.0f);
                float f6 = ((float) ((int) (f5 / 4.0f))) * f4;
                ViewUtils.setFrame(imageButton, ((float) i6) * f3, f6, f3, f4);
                ViewUtils.setFrame(view, f3 * ((float) (i6 + 1)), f6 + ((f4 - dp2px(40.0f)) / 2.0f), dp2px(0.5f), dp2px(40.0f));
                this.viewContainer.setMinWidth(getWidth());
            }
        }
    }

    /**
     * row is the number of buttons, and named is the drawable name prefix. For any other id, row
     * stays 0 and named stays null.
     */
    private void loadDataSource() {
        int id = getId();
        if (id != R.id.RGBCTColorTempMoreModeView) {
            if (id != R.id.RGBCTRgbMoreModeView) {
                if (id == R.id.colorTempMoreModeView) {
                    this.named = "colortemp";
                    this.row = 8;
                    return;
                }
                return;
            }
            this.named = "rgbcolortemp";
            this.row = 6;
            return;
        }
        this.named = "colortemp";
        this.row = 10;
    }

    private void initializeView() {
        // This needs viewContainer and loadDataSource to have run first. onLayout relies on these
        // arrays existing.
        this.imageButtons = new ImageButton[this.row];
        this.dividers = new View[this.row];
        for (int i = 0; i < this.row; i++) {
            ImageButton imageButton = new ImageButton(getContext());
            imageButton.setBackgroundColor(0);
            imageButton.setImageResource(getResId(i, false));
            imageButton.setScaleType(ImageView.ScaleType.CENTER);
            imageButton.setTag(Integer.valueOf(i));
            int id = getId();
            if (id == R.id.RGBCTColorTempMoreModeView || id == R.id.colorTempMoreModeView) {
                // The toggle button uses touch and long-click listeners instead of a click
                // listener.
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
            View view = new View(getContext());
            // Translucent white.
            view.setBackgroundColor(0x33FFFFFF);
            this.dividers[i] = view;
            this.viewContainer.addView(view);
        }
    }

    public void setCurrentMode(int i) {
        // Indexes above the last are clamped to it. A negative index only clears the current
        // highlight and leaves currentIndex unchanged.
        int min = Math.min(i, this.imageButtons.length - 1);
        int resId2 = getResId(this.currentIndex, false);
        if (min < 0) {
            this.imageButtons[this.currentIndex].setImageResource(resId2);
            return;
        }
        int resId = getResId(min, true);
        this.imageButtons[this.currentIndex].setImageResource(resId2);
        this.imageButtons[min].setImageResource(resId);
        this.currentIndex = min;
    }

    public void setOn(Boolean bool, int i) {
        // There is one shared on/off flag whichever index is passed. Out-of-range indexes are
        // ignored.
        if (i < this.imageButtons.length) {
            this.mOn = bool;
            this.imageButtons[i].setImageResource(getResId(i, bool.booleanValue()));
        }
    }

    public int getResId(int i, boolean z) {
        String str;
        if (z) {
            // Example: "colortemp" with index 3 gives "colortemp_more_mode_003_sel".
            str = String.format(Locale.getDefault(), "%s_more_mode_0%02d_sel", this.named, Integer.valueOf(i));
        } else {
            str = String.format(Locale.getDefault(), "%s_more_mode_0%02d_nor", this.named, Integer.valueOf(i));
        }
        return Utils.getResId(getContext(), str);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    private int dp2px(float f) {
        // Uses the system density and rounds to nearest. For example, 40dp at density 2.75 gives
        // 110.5, truncated to 110px.
        return (int) ((f * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }
}
