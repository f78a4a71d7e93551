package com.torsavik.hilightpro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;

import com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

/**
 * What the lamps would receive: the manufacturer data of the last frame on the air, laid out as
 * BLERequest's comment says: [code, group id, device type, values...].
 */
public class Air {

    /** The last advertisement itself: a new object for each frame sent. */
    public static AdvertiseData lastData() {
        ShadowBluetoothLeAdvertiser advertiser = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser());
        return advertiser.getLastAdvertisingData();
    }

    public static byte[] lastFrame() {
        AdvertiseData data = lastData();
        return data == null ? null : data.getManufacturerSpecificData().get(BLERequest.MANUFACTURER_ID);
    }

    /** The frame's code, group id and device type, then each byte of its values, all unsigned. */
    public static int[] last() {
        byte[] frame = lastFrame();
        if (frame == null) return null;
        int[] values = new int[frame.length];
        for (int i = 0; i < frame.length; i++) values[i] = frame[i] & 0xFF;
        return values;
    }

    /** The level (0..1000) that starts at value byte index, big-endian. */
    public static int level(int index) {
        int[] frame = last();
        return frame[3 + index] << 8 | frame[4 + index];
    }
}
