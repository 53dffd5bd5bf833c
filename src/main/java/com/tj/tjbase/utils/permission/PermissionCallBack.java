package com.tj.tjbase.utils.permission;

/**
 * Outcome of a PermissionManager request, per permission (requestEach) or for the whole set
 * (requestEachCombined, permission then names them joined by ",").
 */
public interface PermissionCallBack {
    void onGranted(String permission);

    /** Refused this time; asking again may show the system dialog. */
    void onDenied(String permission);

    /** Refused with "don't ask again": only the app settings can grant it now. */
    void onDeniedWithNeverAsk(String permission);
}
