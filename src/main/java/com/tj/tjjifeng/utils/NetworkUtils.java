package com.tj.tjjifeng.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network facts for the burying reports. The connection kind is tjbase's NetworkType, as
 * Utils.getNetworkType works it out.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static NetworkType getNetworkState(Context context) {
        return Utils.getNetworkType(context);
    }

    /** "WIFI", "MOBILE", "OTHER" or "NONE" (also for null). */
    public static String getNetworkStateName(NetworkType networkType) {
        return networkType == null ? NetworkType.NONE.name() : networkType.name();
    }

    /** The mobile operator's name, "" when there is none. */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getNetworkOperatorName() == null) {
            return "";
        }
        return tm.getNetworkOperatorName();
    }

    /** The first IPv4 address of an interface that is up and not loopback, "" when there is none. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }
}
