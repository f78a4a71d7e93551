/*
 * Shows and edits one light group's settings on a screen that switches between an RGB dial and a
 * colour-temperature dial. setItem stores a GroupModel, and loadDataSource copies its values into
 * the views. User gestures then go through the listener fields, which call BLERequest, write the
 * new values into that same GroupModel and persist it through DBGroup. Drag progress only issues
 * commands and refreshes labels, while the release handlers also save. Brightness from either dial
 * is stored on the colour-temperature item, so both segments share one brightness value.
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
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.RGBCircularSeekBar;
import com.torsavik.hilightpro.DUX_View_Home_MVP.views.SwitchButton;
import com.torsavik.hilightpro.MainActivity;
import com.torsavik.hilightpro.R;

import java.util.Locale;

public class RgbColorTempFragment extends BaseFragment {

    @BindView(R.id.rgbCircularSeekBar) RGBCircularSeekBar rgbCircularSeekBar;
    @BindView(R.id.colorTempCircularSeekBar) ColorTempCircularSeekBar colorTempCircularSeekBar;
    @BindView(R.id.brightnessTextView) TextView brightnessTextView;
    @BindView(R.id.colorTempTextView) TextView colorTempTextView;
    @BindView(R.id.RGBCTRgbMoreModeView) MoreModeView rgbMoreModeView;
    @BindView(R.id.RGBCTColorTempMoreModeView) MoreModeView colorTempMoreModeView;
    @BindView(R.id.colorTempTitleTextView) TextView colorTempTitleTextView;
    @BindView(R.id.segmentedButton) SwitchButton segmentedButton;
    @BindView(R.id.switchButton) SwitchButton switchButton;
    @BindView(R.id.rgbSwitchButton) ImageButton rgbSwitchButton;
    @BindView(R.id.pairingButton) ImageButton pairingButton;
    @BindView(R.id.voiceButton) ImageButton voiceButton;

    private MainActivity mMainActivity;
    /**
     * The group every handler reads and writes. Handlers dereference it without a null check, so
     * setItem must have run before the user can touch the controls.
     */
    private GroupModel mGroup;

    public void setMainActivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rgbcolortemp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rgbCircularSeekBar.setOnSeekBarChangeListener(onRgbCircularSeekBarChange);
        colorTempCircularSeekBar.setOnSeekBarChangeListener(onColorTempCircularSeekBarChange);
        rgbMoreModeView.setOnItemClickListener(onMoreModeItemClick);
        colorTempMoreModeView.setOnItemClickListener(onMoreModeItemClick);
        segmentedButton.setOnItemClickListener(onSwitchItemClick);
        switchButton.setOnItemClickListener(onSwitchItemClick);
        rgbSwitchButton.setOnClickListener(onItemClick);
        pairingButton.setOnClickListener(onItemClick);
        voiceButton.setOnClickListener(onItemClick);
        loadDataSource();
    }

    /**
     * Both setItem and onViewCreated call loadDataSource, so whichever of them runs with a group
     * set and the fragment added fills the views.
     */
    public void setItem(GroupModel group) {
        mGroup = group;
        loadDataSource();
    }

    private void loadDataSource() {
        // Without a group there is nothing to show. A fragment that is not added is skipped, and
        // the later call from onViewCreated or setItem repeats the load.
        if (mGroup == null || !isAdded()) {
            return;
        }

        // rgbMoreModeView
        rgbMoreModeView.setCurrentMode(mGroup.getRgbItem().getModeIndex());
        // colorTempMoreModeView
        colorTempMoreModeView.setCurrentMode(mGroup.getColorTempItem().getModeIndex());
        // Index 4 here is the same slot that openAid updates when acceptSelfData is true.
        colorTempMoreModeView.setOn(mGroup.getColorTempItem().getAidOn(), 4);
        // segmentedButton
        segmentedButton.setOn(mGroup.getSegmentedIndex() != 0);
        // rgbSwitchButton
        rgbSwitchButton.setSelected(mGroup.getRgbItem().getOn());
        // Runs last because it picks the visible dial and fills the labels and dial positions from
        // the group; the earlier lines only set modes and switches.
        selectedSegmentedIndex(mGroup.getSegmentedIndex());
    }

    //************************ 控件监听 ************************//

    //*************** 复合控件监听 ***************//
    // 拖动进度条
    private RGBCircularSeekBar.OnSeekBarChangeListener onRgbCircularSeekBarChange = new RGBCircularSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(RGBCircularSeekBar circularSeekBar, float left, float angle, float radius, int type) {
            // While dragging, only the label is refreshed (acceptSelfData false). Nothing goes to
            // the DB until onStopProgress.
            switch (type) {
                // The cast truncates the float progress, so a value of 512.9 goes out as 512.
                case 0: // 亮度
                    // 发送数据
                    BLERequest.getInstance().setBeganBrightness(0, (int) left);
                    brightnessSeekBar(left, false); // 更新亮度
                    break;
                // The colour drag only issues the hue command; no label changes, because
                // brightnessTextView shows brightness only.
                case 1: // 颜色
                    // 颜色更新
                    BLERequest.getInstance().setBeganRgb((int) left);
                    break;
                case 2: // 颜色亮度
                    // This writes the same brightnessTextView as type 0, so the label shows
                    // whichever brightness was dragged last.
                    BLERequest.getInstance().setBeganRgbBrightness((int) left);
                    rgbBrightnessSeekBar(left, false); // 更新亮度
                    break;
            }
        }

        @Override
        public void onStartProgress(RGBCircularSeekBar circularSeekBar, float left, float angle, float radius, int type) {

        }

        @Override
        public void onStopProgress(RGBCircularSeekBar circularSeekBar, float left, float angle, float radius, int type) {
            // Values are saved on release: each branch issues the ended command, stores into the
            // group and writes the DB. Types other than 0, 1 and 2 are ignored.
            switch (type) {
                case 0: // 亮度
                    // 发送数据
                    brightnessEndedSeekBar(left);
                    break;
                case 1: // 颜色
                    // 发送数据
                    rgbEndedSeekBar(left, angle, radius);
                    break;
                case 2: // 颜色亮度
                    rgbBrightnessEndedSeekBar(left);
                    break;
            }
        }
    };

    // 拖动进度条
    private ColorTempCircularSeekBar.OnSeekBarChangeListener onColorTempCircularSeekBarChange = new ColorTempCircularSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(ColorTempCircularSeekBar circularSeekBar, float left, int type) {
            // Only types 0 and 2 are handled; type 1 or any other type does nothing.
            switch (type) {
                case 0:
                    // This is the same brightness path as type 0 on the RGB dial, so both dials
                    // issue and display one shared brightness.
                    BLERequest.getInstance().setBeganBrightness(0, (int) left);
                    brightnessSeekBar(left, false); // 更新亮度
                    break;
                case 2: // 色温
                    // 发送数据
                    BLERequest.getInstance().setBeganColorTemperature((int) left, 0);
                    colorTempSeekBar(left, false);
                    break;
            }
        }

        @Override
        public void onStartProgress(ColorTempCircularSeekBar circularSeekBar, float left, int type) {

        }

        @Override
        public void onStopProgress(ColorTempCircularSeekBar circularSeekBar, float left, int type) {
            switch (type) {
                case 0:
                    // 发送数据
                    brightnessEndedSeekBar(left);
                    break;
                case 2:
                    // 发送数据
                    colorTempEndedSeekBar(left);
                    break;
            }
        }
    };

    // 节能
    private MoreModeView.OnItemClickListener onMoreModeItemClick = new MoreModeView.OnItemClickListener() {
        @Override
        public void onItemClick(MoreModeView moreModeView, View view, int index) {
            // One listener serves both mode lists, so the view id decides whether the RGB item or
            // the colour-temperature item changes.
            switch (moreModeView.getId()) {
                case R.id.RGBCTRgbMoreModeView:
                    // 发送数据
                    BLERequest.getInstance().setRgbMoreMode(index);
                    // The RGB list saves only its mode index. Unlike the colour-temperature list,
                    // it applies no brightness or colour-temperature preset.
                    mGroup.getRgbItem().setModeIndex(index);
                    DBGroup.updateRgbItem(mGroup);
                    break;
                case R.id.RGBCTColorTempMoreModeView:
                    // Index 7 is skipped entirely: no command, no saved mode and no preset.
                    if (index != 7) {
                        // With acceptSelfData false the list selection is left alone, and
                        // isBLERequest true issues setMoreMode. moreMode then saves the index and
                        // applies the preset for modes 0 to 3.
                        moreMode(index, false, true);
                    }
                    break;
            }
        }

        @Override
        public void onAidItemClick(MoreModeView moreModeView, boolean on) {
            // acceptSelfData false leaves slot 4 of the list untouched; the aid command is still
            // issued and aidOn is saved.
            openAid(on, false);
        }

        @Override
        public void onLongItemClick(MoreModeView moreModeView, int index) {
            // Long presses on 1 and 3 both call removeAidMessages, and 2 calls aidLong. Other
            // indexes do nothing, and nothing is saved to the group.
            switch (index) {
                case 1:
                case 3:
                    BLERequest.getInstance().removeAidMessages();
                    break;
                case 2:
                    BLERequest.getInstance().aidLong();
                    break;
            }
        }
    };

    // 分段控制点击
    private SwitchButton.OnItemClickListener onSwitchItemClick = new SwitchButton.OnItemClickListener() {
        @Override
        public void onItemClick(SwitchButton switchButton, boolean on) {
            switch (switchButton.getId()) {
                case R.id.segmentedButton:
                    // On maps to segment 1 (colour-temperature dial) and off to 0 (RGB dial). The
                    // group is saved before selectedSegmentedIndex redraws from it.
                    mGroup.setSegmentedIndex(on ? 1 : 0);
                    DBGroup.updateGroup(mGroup);
                    selectedSegmentedIndex(mGroup.getSegmentedIndex());
                    break;
                case R.id.switchButton:
                    open(on, false);
                    break;
            }
        }
    };

    // 按键点击
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rgbSwitchButton:
                    // The selection flips first, so the branch and the saved on flag both use the
                    // new state: a selected button becomes unselected and calls rgbClose.
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        BLERequest.getInstance().rgbOpen();
                    } else {
                        BLERequest.getInstance().rgbClose();
                    }
                    mGroup.getRgbItem().setOn(v.isSelected());
                    DBGroup.updateRgbItem(mGroup);
                    break;
                case R.id.pairingButton:
                    // Pairing only issues a command; nothing is stored in the group.
                    BLERequest.getInstance().pairCode();
                    break;
                case R.id.voiceButton:
                    break;
            }
        }
    };

    //************************ RGB控件响应处理程序 ************************//
    private void rgbEndedSeekBar(float left, float angle, float radius) {
        // Angle and radius are saved with the value so that selectedSegmentedIndex can later
        // restore the knob position through setAngle.
        BLERequest.getInstance().setEndedRgb((int) left);
        mGroup.getRgbItem().setRgb(left);
        mGroup.getRgbItem().setAngle(angle);
        mGroup.getRgbItem().setActualRadius(radius);
        DBGroup.updateRgbItem(mGroup);
    }

    private void rgbBrightnessEndedSeekBar(float left) {
        // Stored on the RGB item, separate from the shared brightness kept on the
        // colour-temperature item.
        BLERequest.getInstance().setEndedRgbBrightness((int) left);
        mGroup.getRgbItem().setBrightness(left);
        DBGroup.updateRgbItem(mGroup);
        // The dial was just dragged, so only the label is refreshed.
        rgbBrightnessSeekBar(left, false);
    }

    private void rgbBrightnessSeekBar(float left, boolean acceptSelfData) {
        if (acceptSelfData) {
            rgbCircularSeekBar.setRightValue(left);
        }
        // Progress is shown as a percentage of 1000: 1000 becomes 100, and 375 becomes 37 because
        // the cast truncates 37.5.
        brightnessTextView.setText(String.format(Locale.getDefault(), "%d", (int)(left / 1000 * 100)));
    }

    //************************ 亮度控件响应处理程序 ************************//
    private void brightnessEndedSeekBar(float left) {
        // The RGB dial's type 0 brightness also lands here, so it is stored on the
        // colour-temperature item, not the RGB item.
        BLERequest.getInstance().setEndedBrightness(0, (int) left);
        mGroup.getColorTempItem().setBrightness(left);
        DBGroup.updateColorTempItem(mGroup);
        brightnessSeekBar(left, false);
    }

    //************************ 色温控件响应处理程序 ************************//
    private void colorTempEndedSeekBar(float right) {
        BLERequest.getInstance().setEndedColorTemperature((int) right, 0);
        mGroup.getColorTempItem().setColorTemp(right);
        DBGroup.updateColorTempItem(mGroup);
        colorTempSeekBar(right, false);
    }

    // 亮度更新
    // 需要在DB模式下更新另一个seekBar亮度
    private void brightnessSeekBar(float brightness, boolean acceptSelfData) {
        // A dial is moved only for data from outside a drag. Segment 0 sets the RGB dial's left
        // value, and any other segment sets the colour-temperature dial's left value.
        if (acceptSelfData) {
            if (mGroup.getSegmentedIndex() == 0) {
                // rgb
                rgbCircularSeekBar.setLeftValue(brightness);
            } else {
                // 亮度
                colorTempCircularSeekBar.setLeftValue(brightness);
            }
        }
        brightnessTextView.setText(String.format(Locale.getDefault(), "%d", (int)(brightness / 1000 * 100)));
    }

    // 色温更新
    private void colorTempSeekBar(float colorTemp, boolean acceptSelfData) {
        if (acceptSelfData) {
            colorTempCircularSeekBar.setRightValue(colorTemp);
        }
        // This uses the same mapping as brightness, so a colour temperature of 500 shows 50.
        colorTempTextView.setText(String.format(Locale.getDefault(), "%d", (int)(colorTemp / 1000 * 100)));
    }

    /**
     * acceptSelfData true also moves the list selection; isBLERequest false skips the BLE command.
     * Both are used only for UI or DB sync.
     */
    private void moreMode(int index, Boolean acceptSelfData, Boolean isBLERequest) {
        // 节能列表UI
        if (acceptSelfData) {
            colorTempMoreModeView.setCurrentMode(index);
        }
        // 发送数据
        if (isBLERequest) {
            BLERequest.getInstance().setMoreMode(index);
        }
        // 保存数据
        mGroup.getColorTempItem().setModeIndex(index);
        // progressChanged writes the preset brightness and colour temperature into the group
        // before the DB call below, so one updateColorTempItem saves the mode and the preset
        // together.
        progressChanged(index);
        DBGroup.updateColorTempItem(mGroup);
    }

    // 根据更多模式修改亮度
    private void progressChanged(int index) {
        // Only modes 0 to 3 have presets. A negative index passes this check, matches no case and
        // keeps the starting values 1000 and 500.
        if (index > 3)
            return;

        float brightness = 1000;
        float colorTemp = 500;
        // Mode 0 gives brightness 1000 and colour temperature 1000, mode 1 gives 1000 and 0, mode
        // 2 gives 1000 and 500, and mode 3 gives brightness 0 and 500.
        switch (index) {
            case 0:
                brightness = 1000;
                colorTemp = 1000;
                break;
            case 1:
                brightness = 1000;
                colorTemp = 0;
                break;
            case 2:
                brightness = 1000;
                colorTemp = 500;
                break;
            case 3:
                brightness = 0;
                colorTemp = 500;
                break;
        }
        mGroup.getColorTempItem().setBrightness(brightness);
        mGroup.getColorTempItem().setColorTemp(colorTemp);
        // acceptSelfData true moves the dials as well as the labels. No brightness or
        // colour-temperature command is issued here; only moreMode's setMoreMode goes out.
        brightnessSeekBar(brightness, true);
        colorTempSeekBar(colorTemp, true);
    }

    // 辅助功能
    private void openAid(Boolean on, Boolean acceptSelfData) {
        if (on) {
            BLERequest.getInstance().aidOpen();
        } else {
            BLERequest.getInstance().aidClose();
        }
        // 亮度列表控制
        if (acceptSelfData) {
            colorTempMoreModeView.setOn(on, 4);
        }
        // 保存数据
        mGroup.getColorTempItem().setAidOn(on);
        DBGroup.updateColorTempItem(mGroup);
    }

    // 分段控制选中
    private void selectedSegmentedIndex(final int index) {
        // Index 0 shows only the RGB dial and 1 only the colour-temperature dial. Any other value
        // hides both and takes the else branch.
        rgbCircularSeekBar.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        colorTempCircularSeekBar.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        if (index == 0) {
            // rgb
            brightnessSeekBar(mGroup.getColorTempItem().getBrightness(), true);
            rgbBrightnessSeekBar(mGroup.getRgbItem().getBrightness(), true);
            rgbCircularSeekBar.setAngle(mGroup.getRgbItem().getAngle(), mGroup.getRgbItem().getActualRadius());
            colorTempTitleTextView.setText(getString(R.string.rgbcolortemp_rgb));
        } else {
            // 色温
            brightnessSeekBar(mGroup.getColorTempItem().getBrightness(), true);
            colorTempSeekBar(mGroup.getColorTempItem().getColorTemp(), true);
            // The power switch is refreshed only in the colour-temperature segment.
            switchButton.setOn(mGroup.getColorTempItem().getOn());
            colorTempTitleTextView.setText(getString(R.string.rgbcolortemp_colortemp));
        }
    }

    /**
     * Same acceptSelfData rule as openAid: true is needed only when switchButton does not already
     * show `on`.
     */
    private void open(Boolean on, Boolean acceptSelfData) {
        if (on) {
            BLERequest.getInstance().open();
        } else {
            BLERequest.getInstance().close();
        }
        // switchbutton
        if (acceptSelfData) {
            switchButton.setOn(on);
        }
        // 保存数据
        mGroup.getColorTempItem().setOn(on);
        // This power state lives on the colour-temperature item; the rgbSwitchButton handler
        // stores the RGB power flag separately.
        DBGroup.updateColorTempItem(mGroup);
    }
}
