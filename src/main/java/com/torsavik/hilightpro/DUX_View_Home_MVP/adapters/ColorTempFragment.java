/*
 * Control page for a color-temperature light group: a dual circular seek bar sets brightness and
 * color temperature, a mode view picks preset modes, aid and a timer, and a switch turns the light
 * on or off. Each user action sends a command through the BLERequest singleton, writes the new
 * value into the group's color-temp item, saves it with DBGroup and refreshes the percentage
 * labels. setItem stores the group and loadDataSource pushes its saved values back into the views.
 * setItem must come before any control is used and setMainActivity before a timer is confirmed,
 * because the handlers use both without null checks.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest;
import com.torsavik.hilightpro.DUX_Core.db.DBGroup;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.ColorTempCircularSeekBar;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.MoreModeView;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.PickerView;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.SwitchButton;
import com.torsavik.hilightpro.MainActivity;
import com.torsavik.hilightpro.R;

import java.util.Locale;

public class ColorTempFragment extends BaseFragment {

    @BindView(R.id.colorTempCircularSeekBar)
    ColorTempCircularSeekBar colorTempCircularSeekBar;
    @BindView(R.id.colorTempMoreModeView)
    MoreModeView colorTempMoreModeView;
    @BindView(R.id.brightnessTextView)
    TextView brightnessTextView;
    @BindView(R.id.colorTempTextView)
    TextView colorTempTextView;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.pairingButton)
    ImageButton pairingButton;
    @BindView(R.id.voiceButton)
    ImageButton voiceButton;
    private GroupModel mGroup;
    private MainActivity mMainActivity;

    public void setMainActivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    /**
     * Tag 0 is the left (brightness) thumb and tag 2 the right (color temperature) thumb; other
     * tags are ignored.
     */
    private ColorTempCircularSeekBar.OnSeekBarChangeListener onColorTempCircularSeekBarChange = new ColorTempCircularSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(ColorTempCircularSeekBar seekBar, float value, int tag) {
            switch (tag) {
                case 0:
                    // While dragging, a began command is sent and only the label is refreshed;
                    // acceptSelfData is false so the seek bar being moved is not set back.
                    BLERequest.getInstance().setBeganBrightness(0, (int) value);
                    brightnessSeekBar(value, false);
                    break;
                case 2:
                    BLERequest.getInstance().setBeganColorTemperature((int) value, 0);
                    colorTempSeekBar(value, false);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onStartProgress(ColorTempCircularSeekBar seekBar, float value, int tag) {

        }

        @Override
        public void onStopProgress(ColorTempCircularSeekBar seekBar, float value, int tag) {
            // On release the ended command is sent and the value is persisted, so the database
            // gets the final value rather than every drag step.
            switch (tag) {
                case 0:
                    brightnessEndedSeekBar(value);
                    break;
                case 2:
                    colorTempEndedSeekBar(value);
                    break;
                default:
                    break;
            }
        }
    };

    private MoreModeView.OnItemClickListener onMoreModeItemClick = new MoreModeView.OnItemClickListener() {
        @Override
        public void onItemClick(MoreModeView view, View v, int position) {
            // Position 7 opens the timing picker instead of selecting a mode; every other position
            // becomes the current mode.
            if (position != 7) {
                // acceptSelfData is false because the mode view already shows the tapped item;
                // isBLERequest true sends the mode to the lights.
                moreMode(position, false, true);
            } else {
                selectTiming();
            }
        }

        @Override
        public void onAidItemClick(MoreModeView view, boolean on) {
            openAid(on, false);
        }

        @Override
        public void onLongItemClick(MoreModeView view, int position) {
            // Long presses on positions 1 and 3 call removeAidMessages, position 2 calls aidLong,
            // and others do nothing.
            switch (position) {
                case 1:
                case 3:
                    BLERequest.getInstance().removeAidMessages();
                    break;
                case 2:
                    BLERequest.getInstance().aidLong();
                    break;
                default:
                    break;
            }
        }
    };

    private SwitchButton.OnItemClickListener onSwitchItemClick = new SwitchButton.OnItemClickListener() {
        @Override
        public void onItemClick(SwitchButton view, boolean on) {
            // acceptSelfData is false, so the switch is not set again from this call; only the
            // command and the stored state change.
            open(on, false);
        }
    };

    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pairingButton:
                    BLERequest.getInstance().pairCode();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_colortemp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        colorTempCircularSeekBar.setOnSeekBarChangeListener(onColorTempCircularSeekBarChange);
        colorTempMoreModeView.setOnItemClickListener(onMoreModeItemClick);
        switchButton.setOnItemClickListener(onSwitchItemClick);
        pairingButton.setOnClickListener(onItemClick);
        voiceButton.setOnClickListener(onItemClick);

        // Applies a group passed through setItem before the view existed, since setItem skips the
        // views while the fragment is not added.
        loadDataSource();
    }

    public void setItem(GroupModel group) {
        this.mGroup = group;
        loadDataSource();
    }

    private void loadDataSource() {
        // Without a group the views are left as they are.
        if (mGroup == null) {
            return;
        }
        if (isAdded()) {
            // acceptSelfData true moves the seek bar thumbs as well as the labels.
            brightnessSeekBar(mGroup.getColorTempItem().getBrightness(), true);
            colorTempSeekBar(mGroup.getColorTempItem().getColorTemp(), true);
            colorTempMoreModeView.setCurrentMode(mGroup.getColorTempItem().getModeIndex());
            colorTempMoreModeView.setOn(mGroup.getColorTempItem().getAidOn(), 4);
            switchButton.setOn(mGroup.getColorTempItem().getOn());
        }
    }

    private void brightnessEndedSeekBar(float value) {
        BLERequest.getInstance().setEndedBrightness(0, (int) value);
        mGroup.getColorTempItem().setBrightness(value);
        DBGroup.updateColorTempItem(mGroup);

        brightnessSeekBar(value, false);
    }

    private void colorTempEndedSeekBar(float value) {
        BLERequest.getInstance().setEndedColorTemperature((int) value, 0);
        mGroup.getColorTempItem().setColorTemp(value);
        DBGroup.updateColorTempItem(mGroup);

        colorTempSeekBar(value, false);
    }

    private void brightnessSeekBar(float value, boolean acceptSelfData) {
        if (acceptSelfData) {
            colorTempCircularSeekBar.setLeftValue(value);
        }
        // The label shows value as a whole percent of 1000: 1000 gives 100, 500 gives 50, and 333
        // gives 33 because the cast truncates 33.3.
        String strBrightness = String.format(Locale.getDefault(), "%d", (int) ((value / 1000) * 100));
        brightnessTextView.setText(strBrightness);
    }

    private void colorTempSeekBar(float value, boolean acceptSelfData) {
        if (acceptSelfData) {
            colorTempCircularSeekBar.setRightValue(value);
        }
        // Same percent-of-1000 conversion as brightness, so a color temperature of 500 shows 50.
        String strColorTemp = String.format(Locale.getDefault(), "%d", (int) ((value / 1000) * 100));
        colorTempTextView.setText(strColorTemp);
    }

    private void moreMode(int position, Boolean acceptSelfData, Boolean isBLERequest) {
        if (acceptSelfData) {
            colorTempMoreModeView.setCurrentMode(position);
        }
        if (isBLERequest) {
            BLERequest.getInstance().setMoreMode(position);
        }

        // The mode index is stored before progressChanged writes the preset levels, and the single
        // DB update below saves both together.
        mGroup.getColorTempItem().setModeIndex(position);
        progressChanged(position);
        DBGroup.updateColorTempItem(mGroup);
    }

    private void progressChanged(int position) {
        float brightness, colorTemp;

        brightness = colorTemp = 0;

        // Positions above 3 carry no preset levels, so brightness and color temperature stay as
        // they were.
        if (position > 3) return;

        // Worked case: position 2 sets brightness 1000 and color temperature 500, so the labels
        // read 100 and 50; position 1 leaves color temperature at 0 and position 3 leaves
        // brightness at 0.
        switch (position) {
            case 0:
                brightness = 1000;
                colorTemp = 1000;
                break;
            case 1:
                brightness = 1000;
                break;
            case 2:
                brightness = 1000;
                colorTemp = 500;
                break;
            case 3:
                colorTemp = 500;
                break;
            default:
                break;
        }
        // These setters only change the model; moreMode persists them afterwards.
        mGroup.getColorTempItem().setBrightness(brightness);
        mGroup.getColorTempItem().setColorTemp(colorTemp);
        brightnessSeekBar(brightness, true);
        colorTempSeekBar(colorTemp, true);
    }

    private void openAid(Boolean on, Boolean acceptSelfData) {
        if (on) {
            BLERequest.getInstance().aidOpen();
        } else {
            BLERequest.getInstance().aidClose();
        }

        if (acceptSelfData) {
            colorTempMoreModeView.setOn(on, 4);
        }

        mGroup.getColorTempItem().setAidOn(on);
        DBGroup.updateColorTempItem(mGroup);
    }

    private void selectTiming() {
        new PickerView(getContext())
                .setTitleText(getString(R.string.tip_time))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new PickerView.OnClickListener() {
                    @Override
                    public void onClick(String hour, String minute, String second, long interval) {
                        // interval is added to System.currentTimeMillis(), so it is in
                        // milliseconds; picks under 3000 (three seconds) are dropped with no
                        // command or save.
                        if (interval < 3000) return;
                        // The stored value is the absolute end time, not the duration, and the
                        // same end time is handed to MainActivity.startTiming.
                        long timeInterval = System.currentTimeMillis() + interval;
                        mGroup.getColorTempItem().setTimeInterval(timeInterval);
                        DBGroup.updateColorTempItem(mGroup);
                        // The picker's hour, minute and second strings are parsed as integers; a
                        // non-numeric string would throw NumberFormatException.
                        BLERequest.getInstance().setTiming(Integer.parseInt(hour),
                                Integer.parseInt(minute),
                                Integer.parseInt(second));
                        mMainActivity.startTiming(timeInterval);
                    }
                })
                .show();
    }

    /**
     * Sends open or close before recording the on state, in the same order as openAid.
     */
    private void open(Boolean on, Boolean acceptSelfData) {
        if (on) {
            BLERequest.getInstance().open();
        } else {
            BLERequest.getInstance().close();
        }

        if (acceptSelfData) {
            switchButton.setOn(on);
        }

        mGroup.getColorTempItem().setOn(on);
        DBGroup.updateColorTempItem(mGroup);
    }
}
