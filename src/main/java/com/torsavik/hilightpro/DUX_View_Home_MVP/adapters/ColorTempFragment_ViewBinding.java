/*
 * Binds the seven views that ColorTempFragment uses to a root view the fragment supplies, and
 * clears them on unbind. There is no one-argument constructor here, so the caller must pass the
 * fragment's inflated view as source.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavik.hilightpro.DUX_View_Home_MVP.views.ColorTempCircularSeekBar;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.MoreModeView;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.SwitchButton;
import com.torsavik.hilightpro.R;

public class ColorTempFragment_ViewBinding implements Unbinder {
    private ColorTempFragment target;

    @UiThread
    public ColorTempFragment_ViewBinding(ColorTempFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is of another class, so
        // the fragment layout must contain all seven ids with these types.
        target.colorTempCircularSeekBar = Utils.findRequiredViewAsType(source, R.id.colorTempCircularSeekBar, "field 'colorTempCircularSeekBar'", ColorTempCircularSeekBar.class);
        target.colorTempMoreModeView = Utils.findRequiredViewAsType(source, R.id.colorTempMoreModeView, "field 'colorTempMoreModeView'", MoreModeView.class);
        target.brightnessTextView = Utils.findRequiredViewAsType(source, R.id.brightnessTextView, "field 'brightnessTextView'", TextView.class);
        target.colorTempTextView = Utils.findRequiredViewAsType(source, R.id.colorTempTextView, "field 'colorTempTextView'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
        target.pairingButton = Utils.findRequiredViewAsType(source, R.id.pairingButton, "field 'pairingButton'", ImageButton.class);
        target.voiceButton = Utils.findRequiredViewAsType(source, R.id.voiceButton, "field 'voiceButton'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ColorTempFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means a second unbind hits the check above and
        // throws; after unbind the fragment's view fields are null, so its handlers must not touch
        // them.
        this.target = null;

        target.colorTempCircularSeekBar = null;
        target.colorTempMoreModeView = null;
        target.brightnessTextView = null;
        target.colorTempTextView = null;
        target.switchButton = null;
        target.pairingButton = null;
        target.voiceButton = null;
    }
}
