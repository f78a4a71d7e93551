/*
 * Checks the frames BLERequest puts on the air, read back through Air from the last advertisement
 * Robolectric's advertiser recorded. The tests cover each command's bytes, the per-control
 * throttling of began frames, the aid long repeat, and the start result reaching a client's
 * callback. Time moves only when idle drives the main looper, so held and repeated frames appear
 * at exact moments.
 */
package com.torsavik.hilightpro;

import static com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.le.AdvertiseCallback;
import android.os.Looper;

import com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest;
import com.torsavik.hilightpro.DUX_Core.bluetooth.BeaconTransmitter;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BLERequestTest {

    private final BLERequest ble = BLERequest.getInstance();

    /** Air.last() is looked up by MANUFACTURER_ID, so a match also checks the id bytes. */
    private static void air(int... frame) {
        assertArrayEquals(frame, Air.last());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void group(String id, int type) {
        ble.setGroupId(id);
        ble.setDeviceType(type);
    }

    @Test
    public void eachCommandSendsItsCodeGroupTypeAndValues() throws Exception {
        // Group id "0A" goes out as 10 and this device type as 3. Levels are two bytes big-endian,
        // so 1000 is 0x03, 0xE8 and 256 is 1, 0.
        group("0A", GroupModel.DEVICE_TYPE_RGB_CT);
        ble.setEndedBrightness(1000, 5);
        air(CODE_ENDED_BRIGHTNESS, 10, 3, 0x03, 0xE8, 0, 5);
        ble.setEndedColorTemperature(0, 256);
        air(CODE_ENDED_COLOR_TEMPERATURE, 10, 3, 0, 0, 1, 0);
        ble.setBeganColorTemperature(513, 2);
        air(CODE_BEGAN_COLOR_TEMPERATURE, 10, 3, 2, 1, 0, 2);
        ble.setEndedRgbBrightness(999);
        air(CODE_ENDED_RGB_BRIGHTNESS, 10, 3, 0x03, 0xE7);
        ble.setBeganRgbBrightness(1);
        air(CODE_BEGAN_RGB_BRIGHTNESS, 10, 3, 0, 1);
        // Only the low three bytes of an RGB value are sent: 0x80123456 gives 0x12, 0x34, 0x56.
        ble.setEndedRgb(0x80123456);
        air(CODE_ENDED_RGB, 10, 3, 0x12, 0x34, 0x56);
        ble.setBeganRgb(0xFF0000FE);
        air(CODE_BEGAN_RGB, 10, 3, 0, 0, 0xFE);
        ble.setMoreMode(2);
        air(CODE_MORE_MODE, 10, 3, 2);
        ble.setRgbMoreMode(7);
        air(CODE_RGB_MORE_MODE, 10, 3, 7);

        group("FF", GroupModel.DEVICE_TYPE_CT);
        ble.setTiming(1, 30, 59);
        air(CODE_TIMING, 255, 1, 1, 30, 59);
        ble.setCancelTiming(0, 0, 0);
        air(CODE_CANCEL_TIMING, 255, 1, 0, 0, 0);
        Runnable[] calls = {ble::open, ble::close, ble::rgbOpen, ble::rgbClose,
                ble::aidOpen, ble::aidClose, ble::pairCode, ble::clearCode};
        int[] codes = {CODE_OPEN, CODE_CLOSE, CODE_RGB_OPEN, CODE_RGB_CLOSE,
                CODE_AID_OPEN, CODE_AID_CLOSE, CODE_PAIR, CODE_CLEAR};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            air(codes[i], 255, 1);
        }

        Set<Object> distinct = new HashSet<>();
        int n = 0;
        // Every public CODE_ constant is counted and collected in a set, and 21 fields with 21
        // distinct values means no two commands share a code.
        for (Field f : BLERequest.class.getFields()) {
            if (f.getName().startsWith("CODE_")) {
                distinct.add(f.get(null));
                n++;
            }
        }
        assertEquals(21, n);
        assertEquals(n, distinct.size());
    }

    @Test
    public void beganIsThrottledPerControlAndEndedDropsTheHeldOne() {
        group("01", GroupModel.DEVICE_TYPE_CT);
        ble.setBeganBrightness(0, 100);
        air(CODE_BEGAN_BRIGHTNESS, 1, 1, 0, 0, 0, 100);
        // The first began frame goes out at once. 200 and 300 come within BEGAN_INTERVAL, so they
        // are held, 300 replacing 200, and the frame on air still carries 100.
        ble.setBeganBrightness(0, 200);
        ble.setBeganBrightness(0, 300);
        air(CODE_BEGAN_BRIGHTNESS, 1, 1, 0, 0, 0, 100);
        // Colour temperature is a separate control, so it is sent at once while brightness is
        // held; 500 is 0x01, 0xF4.
        ble.setBeganColorTemperature(500, 0);
        air(CODE_BEGAN_COLOR_TEMPERATURE, 1, 1, 1, 0xF4, 0, 0);
        idle(BEGAN_INTERVAL - 1);
        air(CODE_BEGAN_COLOR_TEMPERATURE, 1, 1, 1, 0xF4, 0, 0);
        // the first task due is the held frame: only the latest value was kept
        shadowOf(Looper.getMainLooper()).runOneTask();
        air(CODE_BEGAN_BRIGHTNESS, 1, 1, 0, 0, 1, 0x2C);
        // Brightness was just sent, so 400 is held.
        ble.setBeganBrightness(0, 400);
        air(CODE_BEGAN_BRIGHTNESS, 1, 1, 0, 0, 1, 0x2C);
        // An ended frame goes out at once and drops the held 400, which never appears, even after
        // two intervals.
        ble.setEndedBrightness(0, 1000);
        air(CODE_ENDED_BRIGHTNESS, 1, 1, 0, 0, 3, 0xE8);
        idle(BEGAN_INTERVAL * 2);
        air(CODE_ENDED_BRIGHTNESS, 1, 1, 0, 0, 3, 0xE8);
    }

    @Test
    public void clientCallbackHearsTheStartResult() {
        final int[] error = {-1};
        // Forty bytes exceed what a legacy advertisement carries, so the start fails, and the
        // callback hears it only once idle(0) runs the main looper.
        new BeaconTransmitter(RuntimeEnvironment.getApplication()).startAdvertising(new byte[40], new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                error[0] = errorCode;
            }
        });
        idle(0);
        assertEquals(AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE, error[0]);
    }

    @Test
    public void aidLongRepeatsUntilRemoved() {
        group("02", GroupModel.DEVICE_TYPE_CT);
        ble.aidLong();
        air(CODE_AID_LONG, 2, 1);
        // Aid long is resent every AID_LONG_INTERVAL, and a pair frame sent in between stays on
        // air until the next repeat replaces it.
        for (int i = 0; i < 2; i++) {
            ble.pairCode();
            idle(AID_LONG_INTERVAL - 1);
            air(CODE_PAIR, 2, 1);
            idle(1);
            air(CODE_AID_LONG, 2, 1);
        }
        ble.removeAidMessages();
        ble.pairCode();
        idle(AID_LONG_INTERVAL * 3);
        air(CODE_PAIR, 2, 1);
    }
}
