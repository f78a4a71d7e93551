/*
 * Holds one RGB setting: a color value, an angle, a radius, brightness, device, mode and group
 * indexes, a time interval and an on switch. It is parceled on its own or nested inside
 * GroupModel, and writeToParcel and the Parcel constructor share one nine-field order.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * RGB item
 */
public class RgbItem implements Parcelable {
    private float rgb = 0f; //RGB值
    private float angle = 0f; //角度值
    private float actualRadius = 0f;//半径
    private float brightness = 0f; //亮度值
    private int index = 0; //设备index
    /**
     * Starts at -1, while ColorTempItem's modeIndex starts at 0, so a fresh RgbItem and a fresh
     * ColorTempItem report different mode indexes.
     */
    private int modeIndex = -1; //调节模式
    private int segmentedIndex = 0; //分组序号
    private double timeInterval = 0; //时间间隔
    /**
     * Boxed Boolean, so it may be null; the parcel code keeps that null.
     */
    private Boolean on = true;//开关状态


    public float getRgb() {
        return rgb;
    }

    public void setRgb(float rgb) {
        this.rgb = rgb;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getActualRadius() {
        return actualRadius;
    }

    public void setActualRadius(float actualRadius) {
        this.actualRadius = actualRadius;
    }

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


    /**
     * Keeps the defaults: zero for the numbers except modeIndex at -1, and on set to true.
     */
    public RgbItem() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four floats, three ints, a double, then a tagged value. The Parcel constructor must read
        // them in exactly this sequence, or later fields are read from the wrong bytes.
        dest.writeFloat(this.rgb);
        dest.writeFloat(this.angle);
        dest.writeFloat(this.actualRadius);
        dest.writeFloat(this.brightness);
        dest.writeInt(this.index);
        dest.writeInt(this.modeIndex);
        dest.writeInt(this.segmentedIndex);
        dest.writeDouble(this.timeInterval);
        // writeValue adds a type tag, so a null on is carried through.
        dest.writeValue(this.on);
    }

    /**
     * Reads in the same order as writeToParcel. It is protected, so outside callers use CREATOR.
     */
    protected RgbItem(Parcel in) {
        this.rgb = in.readFloat();
        this.angle = in.readFloat();
        this.actualRadius = in.readFloat();
        this.brightness = in.readFloat();
        this.index = in.readInt();
        this.modeIndex = in.readInt();
        this.segmentedIndex = in.readInt();
        this.timeInterval = in.readDouble();
        // readValue returns Object, hence the cast to Boolean.
        this.on = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * GroupModel's readParcelable reaches this CREATOR when it rebuilds a nested RgbItem.
     */
    public static final Parcelable.Creator<RgbItem> CREATOR = new Parcelable.Creator<RgbItem>() {
        @Override
        public RgbItem createFromParcel(Parcel source) {
            return new RgbItem(source);
        }

        @Override
        public RgbItem[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new RgbItem[size];
        }
    };
}
