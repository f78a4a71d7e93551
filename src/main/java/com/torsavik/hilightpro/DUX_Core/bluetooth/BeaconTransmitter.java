/*
 * Broadcasts Bluetooth LE advertisements that carry either manufacturer-specific data or a list of
 * 16-bit service UUIDs. On API 18 and above, the constructor looks up the Bluetooth manager and,
 * if the adapter is off, launches the system discoverable request. On API 21 and above, it also
 * fetches the LE advertiser and builds fixed advertise settings, and on every API level it
 * registers a receiver that re-fetches the advertiser when Bluetooth turns on. Every advertise
 * call goes through one lazily created internal callback, which forwards results to whichever
 * client callback is currently stored. Below API 21 the advertising methods return without doing
 * anything.
 */
package com.torsavik.hilightpro.DUX_Core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ParcelUuid;

/**
 * Silences lint's permission warnings for the Bluetooth calls below, so the app itself must hold
 * the Bluetooth permissions these calls need.
 */
@SuppressWarnings("MissingPermission")
public class BeaconTransmitter {
	
    private Context context = null;
	private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private AdvertiseSettings mAdvertiseSettings;
    /**
     * The single callback handed to the advertiser for every start and stop, created by
     * getAdvertiseCallback; a stop only matches a start made with this same object.
     */
    private AdvertiseCallback mAdvertiseCallback;
    /**
     * Forwarding target for advertise results; set by the two-argument startAdvertising and reset
     * to null by stopAdvertising.
     */
    private AdvertiseCallback mAdvertisingClientCallback;
    /**
     * Stays null until an adapter is available and Bluetooth is on; the methods that use it catch
     * the resulting NullPointerException.
     */
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
	
	public BeaconTransmitter(Context context) {
		this.context = context;
		
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // Checks the default adapter rather than the manager's adapter; when it is disabled,
            // the user is sent to the system request.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            	alertDialog();
            	System.out.println("Bluetooth STATE_ON");
			}
        }
    	
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    		if (mBluetoothManager != null) {
    			// The advertiser can be null here while Bluetooth is off; the STATE_ON branch of
    			// the receiver retries the lookup.
    			mBluetoothAdapter = mBluetoothManager.getAdapter();
        		bluetoothLeAdvertiser();
			}
    		
    		// Low latency with a timeout of 0 advertises continuously until stopAdvertising is
    		// called, at high transmit power.
    		mAdvertiseSettings = new AdvertiseSettings.Builder()
    				.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
    				.setConnectable(true)
    				.setTimeout(0)
    				.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
    				.build();
    	}
		
		start();
	}
	
	private void bluetoothLeAdvertiser() {
		 // Fetches the advertiser only once; a later call keeps the existing one and skips the
		 // fetch when there is no adapter.
		 if (mBluetoothAdapter != null && mBluetoothLeAdvertiser == null)
			 mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
	}

	/**
	 * 注册蓝牙广播接收器、监听蓝牙状态、进行相应的操作.
	 */
	public void start() {
		final IntentFilter filters = new IntentFilter();
		// 蓝牙状态修改广播
		filters.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// Discovery start and finish broadcasts are delivered too, but onReceive only acts on
		// ACTION_STATE_CHANGED.
		filters.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filters.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		context.registerReceiver(receiver, filters);
	}
	
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override  
		public void onReceive(Context context, Intent intent) { 
			final String action = intent.getAction();
			if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				// A missing extra yields BluetoothAdapter.ERROR, which falls into the ERROR case
				// below.
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR); 
				switch (state) {
				// 蓝牙打开
				case BluetoothAdapter.STATE_ON:
					System.out.println("Bluetooth STATE_ON");
					// Bluetooth has just become usable, so the advertiser lookup that may have
					// returned null earlier is retried.
					bluetoothLeAdvertiser(); 
					break;
				// 蓝牙关闭
				case BluetoothAdapter.STATE_OFF:
					System.out.println("Bluetooth STATE_OFF");
					alertDialog();
					break;
				// 蓝牙正在打开
				case BluetoothAdapter.STATE_TURNING_ON:
					System.out.println("Bluetooth STATE_TURNING_ON");
					break;
				// 蓝牙正在关闭
				case BluetoothAdapter.STATE_TURNING_OFF:
					System.out.println("Bluetooth STATE_TURNING_OFF");
					break;
				case BluetoothAdapter.ERROR:
					System.out.println("Bluetooth ERROR");
					break;
				}
			}
		}
	};

	private void alertDialog() {
		// The platform's discoverable request also asks the user to turn Bluetooth on when it is
		// off.
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		// NEW_TASK is required because the stored context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
    public void startAdvertising(byte[] bs, AdvertiseCallback advertiseCallback) {
    	// Stored before starting so that the forwarding callback reports this start's success or
    	// failure to the caller.
    	mAdvertisingClientCallback = advertiseCallback;
		startAdvertising(bs);
	}
	
	/**
	 * 发送厂商自定义数据
	 * @param bs	发送数据，前两个字节为厂商ID
	 */
    public void startAdvertising(byte[] bs) {
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return;
    	
    	// Any exception, such as a null advertiser or too short an array, is printed and reported
    	// to the client callback as a start failure.
    	try {
    		// The previous advertisement is stopped first because it shares the one callback
    		// object, and starting again with a callback that is still active fails. The client
    		// callback is kept for this start.
    		mBluetoothLeAdvertiser.stopAdvertising(getAdvertiseCallback());
    		// Example: bs = {0x34, 0x12, 0xAA, 0xBB} is sent as manufacturer id 0x1234 with
    		// payload {0xAA, 0xBB}.
    		mBluetoothLeAdvertiser.startAdvertising(mAdvertiseSettings, buildData(bs), getAdvertiseCallback());
		} catch (Exception e) {
			e.printStackTrace();
			// The failure only reaches a client if a client callback is currently stored.
			getAdvertiseCallback().onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR);
		}
	}
	
	/**
	 * 以服务UUID形式发送数据
	 * @param bs	每两个字节组成一个16位UUID
	 */
	public void startAdvertisingUuids(byte[] bs) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return;
		try {
			// Stopping also clears the client callback, so results of UUID advertising are not
			// forwarded to any client.
			stopAdvertising();
			mBluetoothLeAdvertiser.startAdvertising(mAdvertiseSettings, buildUUID(bs), getAdvertiseCallback());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private AdvertiseData buildData(byte[] bs) {
		final AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
		dataBuilder.setIncludeDeviceName(false);
		
		// The first two bytes form the id in little-endian order (low byte first); an array
		// shorter than two bytes gives a negative length and throws.
		int len = bs.length-2;
		byte[] tmp = new byte[len];
		int id = (bs[1]&0xff)<<8 | (bs[0]&0xff);
		System.arraycopy(bs, 2, tmp, 0, len);
		dataBuilder.addManufacturerData(id, tmp);
        
		return dataBuilder.build();
	}
	
	private AdvertiseData buildUUID(byte[] bs){
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.setIncludeDeviceName(false);
        
        // Bytes are read in pairs, high byte second: {0x0D, 0x18} becomes
        // 0000180D-0000-1000-8000-00805F9B34FB on the Bluetooth base UUID; an odd length throws on
        // the last pair.
        for (int i = 0; i < bs.length; i+=2) {
        	ParcelUuid uuid = ParcelUuid.fromString(String.format("0000%02X%02X-0000-1000-8000-00805F9B34FB", bs[i+1],bs[i]));
        	dataBuilder.addServiceUuid(uuid);
		}
        
        return dataBuilder.build();
    }
	
	public void stopAdvertising() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return;
		
		// Detaches the client first so that no later result is forwarded to it.
		mAdvertisingClientCallback = null;
		try {
			mBluetoothLeAdvertiser.stopAdvertising(getAdvertiseCallback());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private AdvertiseCallback getAdvertiseCallback() {
		// Created once per transmitter so that every stop passes the same object that the earlier
		// start registered.
		if (mAdvertiseCallback == null)
			mAdvertiseCallback = new AdvertiseCallback() {
                @Override
                public void onStartFailure(int errorCode) {
                	if (mAdvertisingClientCallback != null)
                		mAdvertisingClientCallback.onStartFailure(errorCode);
                }
 
                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                	if (mAdvertisingClientCallback != null)
                		mAdvertisingClientCallback.onStartSuccess(settingsInEffect);
                }
            };
            
		return mAdvertiseCallback;
	}

}
