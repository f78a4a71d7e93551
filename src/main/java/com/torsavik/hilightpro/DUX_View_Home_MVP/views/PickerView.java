/*
 * Shows a modal dialog with three scrolling wheels for hours 0-23, minutes 0-59 and seconds 0-59
 * and passes the choice to a listener. The chainable setters store the title, button texts and
 * visibility, and apply them at once only if the widgets exist. onCreate finds the widgets, fills
 * the wheels and applies every stored setting, so setters may be called before the dialog is
 * shown. Closing runs an animation: the content animates out while the window fades, and the
 * platform cancel or dismiss runs only when the content animation ends.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import com.torsavik.hilightpro.DUX_View_Dialog.OptAnimationLoader;
import com.torsavik.hilightpro.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends Dialog implements View.OnClickListener {
    private int mAlertType;
    private Button mCancelButton;
    private OnClickListener mCancelClickListener;
    private String mCancelText;
    /**
     * Whether the pending close ends in cancel rather than dismiss; set by dismissWithAnimation
     * and read when the out animation ends.
     */
    private boolean mCloseFromCancel;
    private Button mConfirmButton;
    private OnClickListener mConfirmClickListener;
    private String mConfirmText;
    private String mContentText;
    private View mDialogView;
    private TextView mHourTextView;
    /**
     * Wheel labels, filled in onCreate; the confirm handler indexes them with each wheel's
     * selected position.
     */
    private List<String> hours = new ArrayList<>();
    private LoopView mLoopViewHour;
    private LoopView mLoopViewMinute;
    private LoopView mLoopViewSecond;
    private TextView mMinuteTextView;
    private List<String> minutes = new ArrayList<>();
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    private TextView mSecondTextView;
    private List<String> seconds = new ArrayList<>();
    private boolean mShowCancel;
    private boolean mShowContent;
    private String mTitleText;
    private TextView mTitleTextView;

    public interface OnClickListener {
        void onClick(String hour, String minute, String second, long interval);
    }

    public String getTitleText() {
        return this.mTitleText;
    }

    public PickerView setTitleText(String text) {
        this.mTitleText = text;
        if (!(this.mTitleTextView == null || text == null)) {
            this.mTitleTextView.setText(text);
        }
        return this;
    }

    public boolean isShowCancelButton() {
        return this.mShowCancel;
    }

    public PickerView showCancelButton(boolean isShow) {
        this.mShowCancel = isShow;
        if (this.mCancelButton != null) {
            this.mCancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public String getCancelText() {
        return this.mCancelText;
    }

    public PickerView setCancelText(String text) {
        this.mCancelText = text;
        // Any non-null cancel text also makes the cancel button visible, even after
        // showCancelButton(false).
        if (!(this.mCancelButton == null || text == null)) {
            showCancelButton(true);
            this.mCancelButton.setText(this.mCancelText);
        }
        return this;
    }

    public String getConfirmText() {
        return this.mConfirmText;
    }

    public PickerView setConfirmText(String text) {
        this.mConfirmText = text;
        if (!(this.mConfirmButton == null || text == null)) {
            this.mConfirmButton.setText(text);
        }
        return this;
    }

    public PickerView setCancelClickListener(OnClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    public PickerView setConfirmClickListener(OnClickListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }

    public PickerView(Context context, int alertType) {
        super(context, R.style.sweet_alert_dialog);
        setCancelable(true);
        // The back key cancels through the overridden cancel and so animates; touches outside do
        // nothing.
        setCanceledOnTouchOutside(false);
        this.mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        this.mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        this.mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content is hidden before the close; onStart makes it visible again when the
                // dialog is shown next.
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {

                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            // The super calls bypass the overridden cancel, which would only start
                            // the animation again; posting runs the close after this callback
                            // returns.
                            PickerView.super.cancel();
                        } else {
                            PickerView.super.dismiss();
                        }
                    }
                });
            }
        });
        this.mOverlayOutAnim = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Window alpha falls from 1 to 0 with the animation's interpolated time over 120
                // ms.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f - interpolatedTime;
                getWindow().setAttributes(attributes);
            }
        };
        this.mOverlayOutAnim.setDuration(120);
    }

    public PickerView(Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_view);
        // The content root is the view the in and out animations run on.
        this.mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        this.mTitleTextView = findViewById(R.id.title_text);
        this.mHourTextView = findViewById(R.id.hourTextView);
        this.mMinuteTextView = findViewById(R.id.minuteTextView);
        this.mSecondTextView = findViewById(R.id.secondTextView);
        this.mLoopViewHour = findViewById(R.id.loopviewhour);
        this.mLoopViewMinute = findViewById(R.id.loopviewminute);
        this.mLoopViewSecond = findViewById(R.id.loopviewsecond);
        this.mConfirmButton = findViewById(R.id.confirm_button);
        this.mCancelButton = findViewById(R.id.cancel_button);
        this.mConfirmButton.setOnClickListener(this);
        this.mCancelButton.setOnClickListener(this);
        this.mHourTextView.setText(R.string.hour);
        this.mMinuteTextView.setText(R.string.minute);
        this.mSecondTextView.setText(R.string.second);
        this.mLoopViewHour.setDividerColor(Color.TRANSPARENT);
        this.mLoopViewMinute.setDividerColor(Color.TRANSPARENT);
        this.mLoopViewSecond.setDividerColor(Color.TRANSPARENT);
        for (int i = 0; i < 24; i++) {
            this.hours.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            this.minutes.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            this.seconds.add("" + i);
        }
        this.mLoopViewHour.setItems(this.hours);
        this.mLoopViewMinute.setItems(this.minutes);
        this.mLoopViewSecond.setItems(this.seconds);
        // Each wheel starts on 0.
        this.mLoopViewHour.setInitPosition(0);
        this.mLoopViewMinute.setInitPosition(0);
        this.mLoopViewSecond.setInitPosition(0);
        setTitleText(this.mTitleText);
        // setCancelText runs after showCancelButton, so a stored cancel text overrides a stored
        // hidden state.
        showCancelButton(this.mShowCancel);
        setCancelText(this.mCancelText);
        setConfirmText(this.mConfirmText);
    }

    @Override
    protected void onStart() {
        // A dialog shown again comes back from the hidden, faded-out state of its last close.
        this.mDialogView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
        this.mDialogView.startAnimation(this.mModalInAnim);
    }

    @Override
    public void cancel() {
        // Every cancel, the back key included, animates out first.
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        this.mCloseFromCancel = fromCancel;
        // The confirm button only hosts the fade; its transformation changes the window's alpha,
        // not the button.
        this.mConfirmButton.startAnimation(this.mOverlayOutAnim);
        this.mDialogView.startAnimation(this.mModalOutAnim);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_button) {
            if (this.mCancelClickListener != null) {
                // Cancel passes empty strings and an interval of 0.
                this.mCancelClickListener.onClick("", "", "", 0);
            }
            dismissWithAnimation();
        } else if (view.getId() == R.id.confirm_button) {
            if (this.mConfirmClickListener != null) {
                String hour = this.hours.get(this.mLoopViewHour.getSelectedItem());
                String minute = this.minutes.get(this.mLoopViewMinute.getSelectedItem());
                String second = this.seconds.get(this.mLoopViewSecond.getSelectedItem());
                // Interval in milliseconds: e.g. 1 h, 30 min, 5 s gives (3600 + 1800 + 5) * 1000 =
                // 5405000; the largest choice, 23:59:59, gives 86399000, so the int product fits
                // before it widens to long.
                this.mConfirmClickListener.onClick(hour, minute, second, ((Integer.parseInt(hour) * 3600) + (Integer.parseInt(minute) * 60) + Integer.parseInt(second)) * 1000);
            }
            // Both buttons close with the animation after notifying, whether or not a listener is
            // set.
            dismissWithAnimation();
        }
    }
}
