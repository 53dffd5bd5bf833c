package com.tj.tjbase.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.tj.tjbase.TJBase;

/**
 * Device identity sent with anonymous requests.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Settings.Secure.ANDROID_ID of this device and app signer; "" when unavailable.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(TJBase.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
