/*
 * The singleton first checks each permission. If all are held, it answers at once. Otherwise it
 * finds or adds a retained PermissionFragment under a fixed tag and has it ask for the whole set,
 * not just the missing ones, so held permissions come back as granted in the result. The fragment
 * keeps the callback and the combined flag until onRequestPermissionsResult. It then either
 * reports each permission or folds them into one outcome named by the joined permission list.
 */
package com.tj.tjbase.utils.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions through a view-less fragment added to the activity. Permissions already
 * held are answered at once without a system dialog.
 */
public class PermissionManager {

    private static final String TAG = "tjbase_permission_fragment";
    /**
     * volatile makes the instance built inside the lock visible to threads that take the unlocked
     * check in getInstance.
     */
    private static volatile PermissionManager sInstance;

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    private PermissionManager() {
    }

    /**
     * One callback per permission.
     */
    public void requestEach(FragmentActivity activity, PermissionCallBack callBack, String... permissions) {
        request(activity, callBack, false, permissions);
    }

    /**
     * One callback for the set: granted only if every permission is, never-ask if any refused one
     * can no longer be asked for, denied otherwise.
     */
    public void requestEachCombined(FragmentActivity activity, PermissionCallBack callBack, String... permissions) {
        request(activity, callBack, true, permissions);
    }

    private void request(FragmentActivity activity, PermissionCallBack callBack, boolean combined, String[] permissions) {
        // Bad input returns with no callback at all.
        if (activity == null || callBack == null || permissions == null || permissions.length == 0) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (combined) {
                // The combined name is the permissions joined by commas, e.g. "A,B".
                callBack.onGranted(TextUtils.join(",", permissions));
            } else {
                for (String permission : permissions) {
                    callBack.onGranted(permission);
                }
            }
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reusing the tagged fragment means every request on one activity goes through a single
        // fragment.
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment at once, so ask can call requestPermissions right
            // after. Allowing state loss lets the commit go through even after the activity has
            // saved its state.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(permissions, callBack, combined);
    }

    /**
     * Holds the pending request while the system dialog is up.
     */
    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 0x7e1;
        private PermissionCallBack mCallBack;
        private boolean mCombined;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps mCallBack and mCombined across a configuration change
            // while the dialog is up.
            setRetainInstance(true);
        }

        void ask(String[] permissions, PermissionCallBack callBack, boolean combined) {
            // A new ask overwrites any pending callback, so only the latest request is answered.
            mCallBack = callBack;
            mCombined = combined;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionCallBack callBack = mCallBack;
            // Results for another request code, or after the callback was used, are ignored.
            if (requestCode != REQUEST_CODE || callBack == null) {
                return;
            }
            // Cleared before dispatch, so a second delivery of the same result is not reported
            // again.
            mCallBack = null;
            // An empty result, as when the request is interrupted, starts allGranted false, so a
            // combined request reports a denial.
            boolean allGranted = permissions.length > 0;
            boolean neverAsk = false;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // A refused permission for which no rationale should be shown is treated as
                // refused with "don't ask again".
                boolean canAskAgain = shouldShowRequestPermissionRationale(permissions[i]);
                if (!mCombined) {
                    if (granted) {
                        callBack.onGranted(permissions[i]);
                    } else if (canAskAgain) {
                        callBack.onDenied(permissions[i]);
                    } else {
                        callBack.onDeniedWithNeverAsk(permissions[i]);
                    }
                }
                allGranted &= granted;
                // Example combined request: A granted, B refused with rationale still allowed.
                // allGranted ends false and neverAsk false, so the callback gets onDenied("A,B").
                neverAsk |= !granted && !canAskAgain;
            }
            if (mCombined) {
                String names = TextUtils.join(",", permissions);
                if (allGranted) {
                    callBack.onGranted(names);
                } else if (neverAsk) {
                    callBack.onDeniedWithNeverAsk(names);
                } else {
                    callBack.onDenied(names);
                }
            }
        }
    }
}
