/*
 * Holds one color-temperature setting (temperature, brightness, device, mode and group indexes, a
 * time interval and two on/off switches) and flattens it into an Android Parcel, either on its own
 * or nested inside GroupModel. writeToParcel and the Parcel constructor must visit the eight
 * fields in the same order and with the same types, and CREATOR rebuilds instances from that
 * stream.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 色温对象
 */
public class ColorTempItem implements Parcelable {
    /**
     * colorTemp : 0.0
     * brightness : 0.0
     * index : 0
     * modeIndex : 0
     * segmentedIndex : 0
     * timeInterval : 0.0
     * on : true
     */
    private float colorTemp = 0f; //色温值
    private float brightness = 0f; //亮度值
    private int index = 0; //设备index
    private int modeIndex = 0; //调节模式
    private int segmentedIndex = 0; //分组序号
    private double timeInterval = 0; //时间间隔
    /**
     * Boxed Boolean, so setOn(null) is accepted; writeValue and readValue carry a null through a
     * parcel, which a primitive write could not.
     */
    private Boolean on = true; //开关状态 true ：开灯，false ：关灯
    private Boolean aidOn = true; //辅助光开关状态 true ：开,false : 关， 默认true

    public float getColorTemp() {
        return colorTemp;
    }

    public void setColorTemp(float colorTemp) {
        this.colorTemp = colorTemp;
    }
    // 亮度
    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getModeIndex() {
        return modeIndex;
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }
    //分组
    public int getSegmentedIndex() {
        return segmentedIndex;
    }

    public void setSegmentedIndex(int segmentedIndex) {
        this.segmentedIndex = segmentedIndex;
    }

    public double getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(double timeInterval) {
        this.timeInterval = timeInterval;
    }

    public Boolean getOn() {
        return on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public Boolean getAidOn() {
        return aidOn;
    }

    public void setAidOn(Boolean aidOn) {
        this.aidOn = aidOn;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object needing the
        // CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: float, float, int, int, int, double, value, value. A
        // new field must be added at the same position in the Parcel constructor, or every later
        // read lands on the wrong bytes.
        dest.writeFloat(this.colorTemp);
        dest.writeFloat(this.brightness);
        dest.writeInt(this.index);
        dest.writeInt(this.modeIndex);
        dest.writeInt(this.segmentedIndex);
        dest.writeDouble(this.timeInterval);
        dest.writeValue(this.on);
        dest.writeValue(this.aidOn);
    }

    /**
     * Keeps the field defaults: zero for every number and true for both switches.
     */
    public ColorTempItem() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. It is protected, so outside code goes
     * through CREATOR while subclasses can still call it.
     */
    protected ColorTempItem(Parcel in) {
        this.colorTemp = in.readFloat();
        this.brightness = in.readFloat();
        this.index = in.readInt();
        this.modeIndex = in.readInt();
        this.segmentedIndex = in.readInt();
        this.timeInterval = in.readDouble();
        // readValue returns Object, hence the cast; the class loader passed in resolves the type
        // tag written by writeValue.
        this.on = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.aidOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, including when
     * GroupModel calls readParcelable for its nested ColorTempItem.
     */
    public static final Parcelable.Creator<ColorTempItem> CREATOR = new Parcelable.Creator<ColorTempItem>() {
        @Override
        public ColorTempItem createFromParcel(Parcel source) {
            return new ColorTempItem(source);
        }

        @Override
        public ColorTempItem[] newArray(int size) {
            // Returns an array of nulls for the framework to fill when it reads a typed array.
            return new ColorTempItem[size];
        }
    };
}
