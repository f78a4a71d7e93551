/*
 * Describes one lighting group: a nullable numeric id, a string id and name, a free-form json
 * string, a current item and group slot, an on switch, a group type, a device type, and one
 * color-temperature and one RGB setting, each kept both as an object and as a json string. It is
 * Parcelable, so a whole group, nested settings included, travels in one parcel. writeToParcel and
 * the Parcel constructor share one fixed field order, and the two nested items are written and
 * rebuilt through their own writeToParcel methods and CREATORs. Nothing here keeps a json string
 * and its matching object in step; each has its own setter.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分组Model
 */
public class GroupModel implements Parcelable {
    /**
     * Group type codes run from -1 to 12. groupedType holds one of them, but setGroupedType
     * accepts any int without checking.
     */
    public static final int GROUPED_TYPE_ADD_GROUP = -1;
    public static final int GROUPED_TYPE_NONE = 0;
    public static final int GROUPED_TYPE_CONTROL = 1;
    public static final int GROUPED_TYPE_LIVING_ROOM = 2;
    public static final int GROUPED_TYPE_MASTER_BEDROOM = 3;
    public static final int GROUPED_TYPE_GUEST_ROOM = 4;
    public static final int GROUPED_TYPE_STUDY = 5;
    public static final int GROUPED_TYPE_KITCHEN = 6;
    public static final int GROUPED_TYPE_DINING_ROOM = 7;
    public static final int GROUPED_TYPE_TOILET = 8;
    public static final int GROUPED_TYPE_BEDROOM = 9;
    public static final int GROUPED_TYPE_CTRGB = 10;
    public static final int GROUPED_TYPE_FAN = 11;
    public static final int GROUPED_TYPE_FAN_EE = 12;


    /**
     * Device type codes run from 0 to 5 and are numbered separately from the group types above;
     * deviceType defaults to 1.
     */
    public static final int DEVICE_TYPE_NONE = 0; //无效设备
    public static final int DEVICE_TYPE_CT = 1; //CT
    public static final int DEVICE_TYPE_RGB = 2; //RGB
    public static final int DEVICE_TYPE_RGB_CT = 3; //RGB + CT
    public static final int DEVICE_TYPE_FAN = 4; //Fan
    public static final int DEVICE_TYPE_FAN_EE = 5; //FAN EE


    public static final String GROUP_MODEL = "GroupModel";

    /**
     * Boxed Long, so a group can exist with no id. It is written with writeValue, so a null
     * survives parceling.
     */
    private Long id = null;

    /**
     * The string fields start empty rather than null, but a setter or readString can still leave
     * null here.
     */
    private String groupId = "";
    private String groupName = "";
    private String json = "";
    private int currentItem = 0;
    private int segmentedIndex = 0; //分组序号
    private Boolean on = true; //开关状态 true ：开灯，false ：关灯
    /**
     * Defaults to GROUPED_TYPE_LIVING_ROOM (2), not GROUPED_TYPE_NONE (0).
     */
    private int groupedType = GROUPED_TYPE_LIVING_ROOM; //分组类型
    private int deviceType = DEVICE_TYPE_CT;

    /**
     * Set independently of colorTempItem below; no code here derives one from the other, so a
     * caller that changes one must update the other itself.
     */
    private String colorTempItemJson = "";

    /**
     * Each new GroupModel gets its own ColorTempItem, so changing one group's item leaves other
     * groups alone unless setColorTempItem hands the same instance to several groups.
     */
    private ColorTempItem colorTempItem = new ColorTempItem();

    private String rgbItemJson = "";

    private RgbItem rgbItem = new RgbItem();

    /**
     * Starts true, so a newly built group counts as selected.
     */
    private boolean selected = true; //当前分组是否选择

    public GroupModel() {
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public int getSegmentedIndex() {
        return segmentedIndex;
    }

    public void setSegmentedIndex(int segmentedIndex) {
        this.segmentedIndex = segmentedIndex;
    }

    public Boolean getOn() {
        return on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public int getGroupedType() {
        return groupedType;
    }

    public void setGroupedType(int groupedType) {
        this.groupedType = groupedType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getColorTempItemJson() {
        return colorTempItemJson;
    }

    public void setColorTempItemJson(String colorTempItemJson) {
        this.colorTempItemJson = colorTempItemJson;
    }

    public ColorTempItem getColorTempItem() {
        return colorTempItem;
    }

    public void setColorTempItem(ColorTempItem colorTempItem) {
        this.colorTempItem = colorTempItem;
    }

    public String getRgbItemJson() {
        return rgbItemJson;
    }

    public void setRgbItemJson(String rgbItemJson) {
        this.rgbItemJson = rgbItemJson;
    }

    public RgbItem getRgbItem() {
        return rgbItem;
    }

    public void setRgbItem(RgbItem rgbItem) {
        this.rgbItem = rgbItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither the fields nor the nested items hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order, which the constructor must match: value, three strings, two ints, value, two
        // ints, string, parcelable, string, parcelable, byte.
        dest.writeValue(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.json);
        dest.writeInt(this.currentItem);
        dest.writeInt(this.segmentedIndex);
        dest.writeValue(this.on);
        dest.writeInt(this.groupedType);
        dest.writeInt(this.deviceType);
        dest.writeString(this.colorTempItemJson);
        // writeParcelable records the item's class name before its fields and writes a null marker
        // when the item is null, so a group whose item was set to null still parcels.
        dest.writeParcelable(this.colorTempItem, flags);
        dest.writeString(this.rgbItemJson);
        dest.writeParcelable(this.rgbItem, flags);
        // selected is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step. A mismatch in order or type misaligns every field after
     * it.
     */
    protected GroupModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.json = in.readString();
        this.currentItem = in.readInt();
        this.segmentedIndex = in.readInt();
        this.on = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.groupedType = in.readInt();
        this.deviceType = in.readInt();
        this.colorTempItemJson = in.readString();
        // The class loader resolves the class name written by writeParcelable, then
        // ColorTempItem.CREATOR builds the item; a written null comes back as null, not as a
        // default item.
        this.colorTempItem = in.readParcelable(ColorTempItem.class.getClassLoader());
        this.rgbItemJson = in.readString();
        this.rgbItem = in.readParcelable(RgbItem.class.getClassLoader());
        // Any non-zero byte reads as true, so only a written 0 gives false.
        this.selected = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild a GroupModel, and with it both nested items, from a parcel.
     */
    public static final Parcelable.Creator<GroupModel> CREATOR = new Parcelable.Creator<GroupModel>() {
        @Override
        public GroupModel createFromParcel(Parcel source) {
            return new GroupModel(source);
        }

        @Override
        public GroupModel[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new GroupModel[size];
        }
    };
}
