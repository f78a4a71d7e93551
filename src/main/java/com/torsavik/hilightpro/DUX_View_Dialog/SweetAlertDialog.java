/*
 * The constructor loads both animation sets and wires the end of the out animation to hide the
 * content and post a dismiss. Setters store their text and also write it to a view once that view
 * exists. onCreate finds the views and pushes the stored texts into them. onStart plays the in
 * animation on the window's content frame. Either button plays the out animation, so the dialog
 * closes only when that animation ends; confirm runs its listener first. The back key cancels
 * through Dialog's own path, which skips the out animation.
 */
package com.torsavik.hilightpro.DUX_View_Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.TextView;

import com.torsavik.hilightpro.R;

/**
 * Alert with a title, a message and cancel / confirm buttons. It animates in and out. Confirm
 * runs its listener and closes; cancel only closes.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * The window's content frame, animated as a whole; it is null until onCreate.
     */
    private View mDialogView;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private Button mCancelButton;
    private Button mConfirmButton;
    private String mTitleText;
    private String mContentText;
    private String mCancelText;
    private String mConfirmText;
    private OnClickListener mConfirmClickListener;
    /**
     * Held as AnimationSet, so modal_in and modal_out must be set resources or the casts in the
     * constructor throw.
     */
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    public interface OnClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context, R.style.sweet_alert_dialog);
        // The back key closes the dialog, but a touch outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the content hidden until the posted dismiss runs.
                mDialogView.setVisibility(View.GONE);
                // Dismissing inside the animation callback would tear the view down mid-draw.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Values set before onCreate are only stored. onCreate applies them once the views exist.
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleTextView != null) {
            mTitleTextView.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null) {
            mContentTextView.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        if (mCancelButton != null) {
            mCancelButton.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweet_alert_dialog);
        // android.R.id.content is the frame that holds the inflated layout, so the animation moves
        // the whole alert.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = findViewById(R.id.title_text);
        mContentTextView = findViewById(R.id.content_text);
        mCancelButton = findViewById(R.id.cancel_button);
        mConfirmButton = findViewById(R.id.confirm_button);
        // Both buttons share onClick, which tells them apart by id.
        mCancelButton.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
        // Pushes values set before show into the new views; a text never set is null and leaves
        // that view empty.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after the window is shown, so the content animates in on screen.
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void onClick(View view) {
        // The listener runs while the dialog is still visible, before the out animation starts.
        if (view.getId() == R.id.confirm_button && mConfirmClickListener != null) {
            mConfirmClickListener.onClick(this);
        }
        // Both buttons reach this line, so cancel also closes through the out animation.
        mDialogView.startAnimation(mModalOutAnim);
    }
}
