package com.torsavik.hilightpro.DUX_Core.bluetooth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseLongArray;

import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;

/**
 * Turns each lamp command into one manufacturer-data frame and sends it with
 * BeaconTransmitter.startAdvertising(byte[]).
 *
 * Frame given to startAdvertising (byte index: content):
 *   0: MANUFACTURER_ID low byte
 *   1: MANUFACTURER_ID high byte    (BeaconTransmitter takes 0..1 as the id, the rest as data)
 *   2: command code (CODE_*)
 *   3: group id, the two hex digits of setGroupId as one byte (0xFF is the master group)
 *   4: device type from setDeviceType (GroupModel.DEVICE_TYPE_*)
 *   5..: the call's values:
 *        brightness, colour temperature (two ints, in call order): 2 bytes each, big-endian, 0..1000
 *        rgb brightness: 2 bytes, big-endian, 0..1000
 *        rgb: red, green, blue, 1 byte each, from the ARGB colour
 *        more mode, rgb more mode: 1 byte, the mode index
 *        timing, cancel timing: hours, minutes, seconds, 1 byte each
 *        open, close, rgb open/close, aid open/close/long, pair, clear: nothing
 * So the manufacturer data a lamp receives is [code, group, type, values...].
 *
 * Began and Ended of the same control have different codes (Ended = Began + 1), so a lamp can
 * tell the last value of a drag from the ones in between. Began frames of one control go out at
 * most once per BEGAN_INTERVAL ms; a Began that comes sooner is held (latest value only) and sent
 * by the Handler when the interval ends. The Ended call drops a held Began and sends at once.
 */
public class BLERequest {

    public static final int MANUFACTURER_ID = 0xFFF0;

    public static final int CODE_OPEN = 0x01;
    public static final int CODE_CLOSE = 0x02;
    public static final int CODE_RGB_OPEN = 0x03;
    public static final int CODE_RGB_CLOSE = 0x04;
    public static final int CODE_BEGAN_BRIGHTNESS = 0x10;
    public static final int CODE_ENDED_BRIGHTNESS = 0x11;
    public static final int CODE_BEGAN_COLOR_TEMPERATURE = 0x12;
    public static final int CODE_ENDED_COLOR_TEMPERATURE = 0x13;
    public static final int CODE_BEGAN_RGB = 0x14;
    public static final int CODE_ENDED_RGB = 0x15;
    public static final int CODE_BEGAN_RGB_BRIGHTNESS = 0x16;
    public static final int CODE_ENDED_RGB_BRIGHTNESS = 0x17;
    public static final int CODE_MORE_MODE = 0x20;
    public static final int CODE_RGB_MORE_MODE = 0x21;
    public static final int CODE_AID_OPEN = 0x30;
    public static final int CODE_AID_CLOSE = 0x31;
    public static final int CODE_AID_LONG = 0x32;
    public static final int CODE_PAIR = 0x40;
    public static final int CODE_CLEAR = 0x41;
    public static final int CODE_TIMING = 0x50;
    public static final int CODE_CANCEL_TIMING = 0x51;

    /** Shortest time in ms between two Began frames of the same control. */
    public static final long BEGAN_INTERVAL = 100;
    /** Time in ms between two aid-long frames while the aid button is held. */
    public static final long AID_LONG_INTERVAL = 200;

    private static BLERequest instance;

    private BeaconTransmitter mBeaconTransmitter;
    private Handler mHandler;
    /** Began code → uptime of the last Began frame of that code that went out. */
    private SparseLongArray mBeganTimes = new SparseLongArray();

    private int mGroupId = 0xFF;
    private int mDeviceType = GroupModel.DEVICE_TYPE_CT;

    public static BLERequest getInstance() {
        if (instance == null) {
            instance = new BLERequest();
        }
        return instance;
    }

    private BLERequest() {
    }

    /**
     * Called once per process by the Application with its context. Replaces any earlier
     * transmitter and Handler.
     */
    public void init(Context context) {
        mBeaconTransmitter = new BeaconTransmitter(context);
        // A held Began frame has its Began code as message what, and the frame as obj.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mBeaconTransmitter.startAdvertising((byte[]) msg.obj);
                mBeganTimes.put(msg.what, SystemClock.uptimeMillis());
                return true;
            }
        });
        mBeganTimes.clear();
    }

    /** Only stored; the following frames carry it. */
    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    /** Only stored; the following frames carry it. Two hex digits, e.g. "0A"; "FF" is the master group. */
    public void setGroupId(String groupId) {
        mGroupId = Integer.parseInt(groupId, 16);
    }

    public void open() {
        send(CODE_OPEN);
    }

    public void close() {
        send(CODE_CLOSE);
    }

    public void rgbOpen() {
        send(CODE_RGB_OPEN);
    }

    public void rgbClose() {
        send(CODE_RGB_CLOSE);
    }

    public void setBeganBrightness(int first, int second) {
        sendBegan(CODE_BEGAN_BRIGHTNESS, level(first, second));
    }

    public void setEndedBrightness(int first, int second) {
        sendEnded(CODE_BEGAN_BRIGHTNESS, CODE_ENDED_BRIGHTNESS, level(first, second));
    }

    public void setBeganColorTemperature(int first, int second) {
        sendBegan(CODE_BEGAN_COLOR_TEMPERATURE, level(first, second));
    }

    public void setEndedColorTemperature(int first, int second) {
        sendEnded(CODE_BEGAN_COLOR_TEMPERATURE, CODE_ENDED_COLOR_TEMPERATURE, level(first, second));
    }

    /** argb is the colour from the wheel; its alpha is not sent. */
    public void setBeganRgb(int argb) {
        sendBegan(CODE_BEGAN_RGB, rgb(argb));
    }

    public void setEndedRgb(int argb) {
        sendEnded(CODE_BEGAN_RGB, CODE_ENDED_RGB, rgb(argb));
    }

    public void setBeganRgbBrightness(int brightness) {
        sendBegan(CODE_BEGAN_RGB_BRIGHTNESS, level(brightness));
    }

    public void setEndedRgbBrightness(int brightness) {
        sendEnded(CODE_BEGAN_RGB_BRIGHTNESS, CODE_ENDED_RGB_BRIGHTNESS, level(brightness));
    }

    public void setMoreMode(int mode) {
        send(CODE_MORE_MODE, (byte) mode);
    }

    public void setRgbMoreMode(int mode) {
        send(CODE_RGB_MORE_MODE, (byte) mode);
    }

    public void aidOpen() {
        send(CODE_AID_OPEN);
    }

    public void aidClose() {
        send(CODE_AID_CLOSE);
    }

    /**
     * Sent while the aid button is held: the frame goes out now and again every
     * AID_LONG_INTERVAL ms until removeAidMessages.
     */
    public void aidLong() {
        mHandler.removeCallbacks(aidLongRunnable);
        aidLongRunnable.run();
    }

    /** Stops the aid-long repeats, on release of the aid button. */
    public void removeAidMessages() {
        mHandler.removeCallbacks(aidLongRunnable);
    }

    private final Runnable aidLongRunnable = new Runnable() {
        @Override
        public void run() {
            send(CODE_AID_LONG);
            mHandler.postDelayed(this, AID_LONG_INTERVAL);
        }
    };

    public void pairCode() {
        send(CODE_PAIR);
    }

    public void clearCode() {
        send(CODE_CLEAR);
    }

    public void setTiming(int h, int m, int s) {
        send(CODE_TIMING, (byte) h, (byte) m, (byte) s);
    }

    public void setCancelTiming(int h, int m, int s) {
        send(CODE_CANCEL_TIMING, (byte) h, (byte) m, (byte) s);
    }

    /**
     * Sends at once if no Began frame of this code went out in the last BEGAN_INTERVAL ms;
     * otherwise holds this frame, in place of any held one, until the interval ends.
     */
    private void sendBegan(int code, byte... values) {
        byte[] frame = buildFrame(code, values);
        long now = SystemClock.uptimeMillis();
        long next = mBeganTimes.get(code, now - BEGAN_INTERVAL) + BEGAN_INTERVAL;
        mHandler.removeMessages(code);
        if (now >= next) {
            mBeaconTransmitter.startAdvertising(frame);
            mBeganTimes.put(code, now);
        } else {
            mHandler.sendMessageAtTime(mHandler.obtainMessage(code, frame), next);
        }
    }

    /** Drops any held Began frame of the control and sends the final value at once. */
    private void sendEnded(int beganCode, int code, byte... values) {
        mHandler.removeMessages(beganCode);
        send(code, values);
    }

    private void send(int code, byte... values) {
        mBeaconTransmitter.startAdvertising(buildFrame(code, values));
    }

    /** Builds the frame described at the top of the class. */
    private byte[] buildFrame(int code, byte... values) {
        byte[] bs = new byte[5 + values.length];
        bs[0] = (byte) (MANUFACTURER_ID & 0xFF);
        bs[1] = (byte) ((MANUFACTURER_ID >> 8) & 0xFF);
        bs[2] = (byte) code;
        bs[3] = (byte) mGroupId;
        bs[4] = (byte) mDeviceType;
        System.arraycopy(values, 0, bs, 5, values.length);
        return bs;
    }

    /** Each level 0..1000 as two bytes, high byte first. */
    private static byte[] level(int... levels) {
        byte[] bs = new byte[levels.length * 2];
        for (int i = 0; i < levels.length; i++) {
            bs[i * 2] = (byte) ((levels[i] >> 8) & 0xFF);
            bs[i * 2 + 1] = (byte) (levels[i] & 0xFF);
        }
        return bs;
    }

    private static byte[] rgb(int argb) {
        return new byte[]{(byte) ((argb >> 16) & 0xFF), (byte) ((argb >> 8) & 0xFF), (byte) (argb & 0xFF)};
    }
}
