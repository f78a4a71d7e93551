/*
 * Binds RgbColorTempFragment's twelve view fields to views found by id in an inflated layout, and
 * clears them again. The constructor needs a source view whose layout holds every listed id.
 * unbind nulls the same fields and works only once per binding.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavik.hilightpro.DUX_View_Home_MVP.views.ColorTempCircularSeekBar;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.MoreModeView;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.RGBCircularSeekBar;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.SwitchButton;
import com.torsavik.hilightpro.R;

public class RgbColorTempFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null here means the bindings are already
     * gone.
     */
    private RgbColorTempFragment target;

    public RgbColorTempFragment_ViewBinding(RgbColorTempFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, so the layout and these fields must stay in step.
        target.rgbCircularSeekBar = Utils.findRequiredViewAsType(source, R.id.rgbCircularSeekBar, "field 'rgbCircularSeekBar'", RGBCircularSeekBar.class);
        target.colorTempCircularSeekBar = Utils.findRequiredViewAsType(source, R.id.colorTempCircularSeekBar, "field 'colorTempCircularSeekBar'", ColorTempCircularSeekBar.class);
        target.brightnessTextView = Utils.findRequiredViewAsType(source, R.id.brightnessTextView, "field 'brightnessTextView'", TextView.class);
        target.colorTempTextView = Utils.findRequiredViewAsType(source, R.id.colorTempTextView, "field 'colorTempTextView'", TextView.class);
        target.rgbMoreModeView = Utils.findRequiredViewAsType(source, R.id.RGBCTRgbMoreModeView, "field 'rgbMoreModeView'", MoreModeView.class);
        target.colorTempMoreModeView = Utils.findRequiredViewAsType(source, R.id.RGBCTColorTempMoreModeView, "field 'colorTempMoreModeView'", MoreModeView.class);
        target.colorTempTitleTextView = Utils.findRequiredViewAsType(source, R.id.colorTempTitleTextView, "field 'colorTempTitleTextView'", TextView.class);
        target.segmentedButton = Utils.findRequiredViewAsType(source, R.id.segmentedButton, "field 'segmentedButton'", SwitchButton.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
        target.rgbSwitchButton = Utils.findRequiredViewAsType(source, R.id.rgbSwitchButton, "field 'rgbSwitchButton'", ImageButton.class);
        target.pairingButton = Utils.findRequiredViewAsType(source, R.id.pairingButton, "field 'pairingButton'", ImageButton.class);
        target.voiceButton = Utils.findRequiredViewAsType(source, R.id.voiceButton, "field 'voiceButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        RgbColorTempFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so any later unbind hits the check above and throws.
        this.target = null;

        // After this, any fragment code that touches these fields gets null.
        target.rgbCircularSeekBar = null;
        target.colorTempCircularSeekBar = null;
        target.brightnessTextView = null;
        target.colorTempTextView = null;
        target.rgbMoreModeView = null;
        target.colorTempMoreModeView = null;
        target.colorTempTitleTextView = null;
        target.segmentedButton = null;
        target.switchButton = null;
        target.rgbSwitchButton = null;
        target.pairingButton = null;
        target.voiceButton = null;
    }
}
