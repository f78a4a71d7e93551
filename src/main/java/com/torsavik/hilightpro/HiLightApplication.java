package com.torsavik.hilightpro;

import android.app.Application;

import com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest;
import com.torsavik.hilightpro.DUX_Core.db.DaoManager;

/**
 * Opens the groups database before any screen reads it (TabPagerBar does in onFinishInflate) and
 * hands the lamp commands their context.
 */
public class HiLightApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DaoManager.getInstance().init(this);
        BLERequest.getInstance().init(this);
    }
}
