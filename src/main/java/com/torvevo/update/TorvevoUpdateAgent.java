/*
 * Checks a server for a newer version of the running app, shows an update dialog, and then
 * downloads and installs the package, opens the app market, or hands off to caller-supplied
 * listeners. update or forceUpdate goes to checkUpdate, which builds request parameters and
 * fetches the version info through BaseModel. The response goes through parseUpdate into an
 * UpdateResponse, and isNeedUpdate compares it with the installed versionCode and any ignored
 * version. If an update is needed, showUpdateDialog opens the dialog. Its OK button asks for
 * storage permissions, then either installs an already downloaded package or starts a
 * DownloadManager download, whose completion receiver resolves the file and installs it. The steps
 * share static state (url, uri, filePath, okBtn, the listeners, the disposable) plus the
 * SharedPreferences kept by UpdateConfigKeep, and setUpdateServerUrl must run before any check.
 */
package com.torvevo.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevo.update.utils.MarketUtil;
import com.torvevo.update.utils.Utils;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TorvevoUpdateAgent {

    private static final String TAG = TorvevoUpdateAgent.class.getSimpleName();
    /**
     * Controls whether log writes anything; it is off until setDebug(true) is called.
     */
    private static boolean isDebug = false;

    /**
     * Holds in-flight update-check subscriptions; each observer removes itself once it has
     * received a result or an error.
     */
    private static CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * When set, this listener replaces the built-in installApk call, both on the dialog's OK
     * button and in the download receiver, and receives the current filePath.
     */
    private static OnInstallListener onInstallListener;
    private static OnIgnoreListener onIgnoreListener;
    private static OnUpgradeListener onUpgradeListener;

    /**
     * checkConfig only tests this for emptiness; the version request itself goes through
     * BaseModel.getVersionMode with the parameter map.
     */
    private static String url;
    /**
     * Stays null until the download receiver resolves a finished package; once set, the OK button
     * installs it instead of downloading again, for as long as the process keeps this static.
     */
    private static Uri uri;
    /**
     * Updated only when the downloaded file's uri is a content uri that resolves to a path; it is
     * passed to installApk and to onInstallListener.
     */
    private static String filePath = "";
    /**
     * Connect and read timeout for requestGet, in milliseconds (30 seconds).
     */
    private static final int timeout = 30000;
    /**
     * Request code passed to startActivityForResult when opening the install-permission settings,
     * so the calling activity can match it in onActivityResult.
     */
    private static final int INSTALL_CODE = 121;

    /**
     * Static reference to the OK button of the most recently shown dialog, so the download
     * receiver can re-enable it and change its label when the file is ready.
     */
    private static Button okBtn;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    private static void log(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    /**
     *
     * @param url
     */
    public static void setUpdateServerUrl(String url) {
        // Null and empty strings are both rejected by TextUtils.isEmpty.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url不能为空");
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            TorvevoUpdateAgent.url = url;
        } else {
            throw new IllegalArgumentException("url必须是http或者https协议的接口地址");
        }
    }

    /**
     * app更新检测入口
     * @param context activity页面
     */
    public static void update(Context context,boolean isWifiAuto) {
        // isWifiAuto is passed as both isForceCheck and isUserClick. When it is true, the ignored
        // version is bypassed and an "already latest" toast is shown; when it is false, the check
        // is silent and respects the ignored version.
        checkUpdate(context, isWifiAuto, isWifiAuto);
    }

    /**
     * 强制更新
     */
    public static void forceUpdate(Context context,boolean isWifiAuto) {
        // Clears the stored ignored version so a previously dismissed version can be offered
        // again, and forces the "already latest" toast when nothing newer is found.
        UpdateConfigKeep.setIgnoreVersionCode(context, 0);//还原默认
        checkUpdate(context, true,isWifiAuto);
    }

    private static boolean checkConfig() {
        return !TextUtils.isEmpty(url);
    }

    /**
     * 检查更新
     * @param isForceCheck 是否强制检查
     * @param context
     */
    private static void checkUpdate(Context context, boolean isForceCheck, boolean isUserClick) {
        // Without a server url the check returns silently, with no callback or toast.
        if (!checkConfig()) {
            return;
        }

        // Emits a single parameter map and completes. The map is built at subscription time, so
        // the access token read from SPUtils is the current one, and flatMap passes the map to
        // getVersionMode.
        mDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, String>>) e -> {
                    Map<String, String> param = new HashMap<>();
                    param.put("nodeCode", "YOUR_NODE_CODE");
                    // If no token is stored, the empty default gives the value "bearer ".
                    param.put("authorization", "bearer " + SPUtils.getString(context,"user_access_token_news_integration",""));
                    param.put("version", "4.0.4.0.2.2.7");
                    param.put("appCode", "YOUR_APP_CODE");
                    e.onNext(param);
                    e.onComplete();
                })
                .flatMap(r -> BaseModel.instance().getVersionMode(r))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // delete removes this observer from the composite without disposing it,
                        // which keeps the composite from growing with finished checks.
                        mDisposable.delete(this);
                        // parseUpdate always returns an object, even for malformed JSON, so the
                        // null check in isNeedUpdate does not catch parse failures; in that case
                        // the fields keep whatever defaults UpdateResponse has.
                        UpdateResponse appUpdate = parseUpdate(response);
                        if (isNeedUpdate(appUpdate, isUserClick,context)) {
                            log("发现新版本  versionCode:" + appUpdate.getVersionCode() + "  versionName:" + appUpdate.getVersionName());
                            showUpdateDialog(context, appUpdate);
                        } else {
                            log("不需要更新");
                            // isForceCheck affects only this toast; whether the ignored version is
                            // honoured depends on isUserClick.
                            if (isForceCheck) {
                                ToastUtils.showLong("当前已是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only removes the subscription; any user-facing error handling comes from
                        // the base observer.
                        mDisposable.delete(this);
                    }
                }));

    }

    public static OnInstallListener getOnInstallListener() {
        return onInstallListener;
    }

    /**
     * 安装之前的回调
     * @param onInstallListener
     */
    public static void setOnInstallListener(OnInstallListener onInstallListener) {
        // Global static: setting it affects every later dialog and download until it is replaced
        // or set to null.
        TorvevoUpdateAgent.onInstallListener = onInstallListener;
    }

    public static OnUpgradeListener getOnUpgradeListener() {
        return onUpgradeListener;
    }

    /**
     * 升级之前的回调
     * @param onUpgradeListener
     */
    public static void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        // Called after storage permission is granted, before the code chooses between installing
        // and downloading.
        TorvevoUpdateAgent.onUpgradeListener = onUpgradeListener;
    }

    public static OnIgnoreListener getOnIgnoreListener() {
        return onIgnoreListener;
    }

    /**
     * 忽略回调
     * @param onIgnoreListener
     */
    public static void setOnIgnoreListener(OnIgnoreListener onIgnoreListener) {
        // Called when the user taps the ignore button, before the version code is stored as
        // ignored.
        TorvevoUpdateAgent.onIgnoreListener = onIgnoreListener;
    }

    /**
     * 显示提示更新dialog
     * @param context
     * @param appUpdate
     */
    private static void showUpdateDialog(Context context, UpdateResponse appUpdate) {
        // Each call creates a new dialog, so repeated checks can stack several dialogs, and okBtn
        // then points at the newest one.
        Dialog dialog = new Dialog(context, R.style.torvevo_update_dialog_style);
        dialog.setContentView(R.layout.torvevo_update_dialog);
        TextView content = (TextView) dialog.findViewById(R.id.torvevo_update_content);
        TextView tvVersionName = (TextView) dialog.findViewById(R.id.tv_version_name);
        tvVersionName.setText("(v" + appUpdate.getVersionName() + ")");
        content.setText(appUpdate.getUpdateLog());
        okBtn = (Button) dialog.findViewById(R.id.torvevo_update_id_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The permission request needs a FragmentActivity, so with any other context the
                 // OK button does nothing.
                 if (context instanceof FragmentActivity) {
                     // Asks for read and write external storage together; the result is reported
                     // through the three callbacks below.
                     PermissionManager.getInstance().requestEachCombined((FragmentActivity) context, new PermissionCallBack() {
                         @Override
                         public void onGranted(String permission) {
                             if (onUpgradeListener != null) {
                                 //升级之前回调
                                 onUpgradeListener.onUpgrade();
                             }
                             // A non-null uri means a download in this process has already
                             // completed, so the existing package is installed rather than fetched
                             // again.
                             if (uri != null) {
                                 if (onInstallListener != null) {
                                     //安装之前回调
                                     onInstallListener.onInstall(filePath);
                                 } else {
                                     installApk(context, uri, filePath);
                                 }
                             } else {
                                 //下载提示
                                 if (appUpdate.isForceUpdate()) {
                                     okBtn.setEnabled(false);
                                     okBtn.setText("正在下载更新...");
                                 } else {
                                     dialog.dismiss();
                                 }
                                 // updateType 1 downloads through DownloadManager and 2 opens the
                                 // app market; any other value does nothing beyond the dialog
                                 // change above.
                                 switch (appUpdate.getUpdateType()) {
                                     case 1:
                                         downloadUpdate(context, appUpdate);
                                         break;
                                     case 2:
                                         goToMarketUpdate(context);
                                         break;
                                     default:
                                         break;
                                 }
                             }
                         }


                         @Override
                         public void onDenied(String permission) {
                             Toast.makeText(context, "存储权限被拒绝，无法下载安装包", Toast.LENGTH_LONG).show();
                         }

                         @Override
                         public void onDeniedWithNeverAsk(String permission) {
                             Toast.makeText(context, "需要存储权限，请取设置开启存储权限", Toast.LENGTH_SHORT).show();
                         }

                     }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                 }
            }
        });

        Button btnIgnore = (Button) dialog.findViewById(R.id.torvevo_update_id_ignore);
        // For a forced update the ignore button is hidden and the dialog cannot be cancelled by an
        // outside touch or by the back key.
        if (appUpdate.isForceUpdate()) {
            btnIgnore.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key so the dialog stays open; other keys
                    // fall through to default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Toast.makeText(context, "该版本需强制升级，请点击立即更新", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            btnIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onIgnoreListener != null) {
                        onIgnoreListener.onIgnore();
                    }
                    // Stores the dismissed version code. A later non-forced check with isUserClick
                    // false then skips exactly this code: ignoring 121 hides a server reply of
                    // 121, but a reply of 122 shows the dialog again.
                    UpdateConfigKeep.setIgnoreVersionCode(context, appUpdate.getVersionCode());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        log("显示提示更新dialog");
    }

    /**
     * 跳转到应用市场更新
     * @param context
     */
    private static void goToMarketUpdate(Context context) {
        // Opens the market page for this app's own package name.
        MarketUtil.launchAppDetail(context, AppUtils.getAppPackageName(), "");
    }

    /**
     * 下载更新包,并安装
     * @param context
     * @param appUpdate 更新信息bean
     */
    private static void downloadUpdate(Context context, UpdateResponse appUpdate) {
        try {
            log("准备下载更新包 versionCode:" + appUpdate.getVersionCode());
            // This local variable shadows the static server url; it holds the package download
            // address from the response.
            String url = appUpdate.getDownloadUrl();
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(getAppName(context) + "更新包");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("application/vnd.android.package-archive");
            // The millisecond timestamp gives each download a new file name, so earlier packages
            // are not overwritten.
            String filename = System.currentTimeMillis() + ".apk";
            // Creates a folder named after the package under the public Downloads directory; the
            // request below writes into the app-specific external files directory instead.
            isFolderExist(context.getPackageName());

            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, context.getPackageName() + "/" + filename);
            // The enqueue id is stored in preferences so the receiver can tell this download apart
            // from others that complete.
            long downloadId = dm.enqueue(request);
            UpdateConfigKeep.setLastDownloadId(context, downloadId);
            log("已添加到下载队列  downloadId:" + downloadId);
            Toast.makeText(context, "正在下载更新包...", Toast.LENGTH_SHORT).show();
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver is registered for each download and unregisters itself only when the
            // matching id completes.
            context.registerReceiver(downloadComplateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static BroadcastReceiver downloadComplateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long lastDownloadId = UpdateConfigKeep.getLastDownloadId(context);
                    long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    // Completions of other downloads are ignored, and the receiver stays
                    // registered for them.
                    if (lastDownloadId != completeDownloadId) return;
                    context.unregisterReceiver(this);
                    log("下载完成  downloadId:".concat(String.valueOf(completeDownloadId)));
                    // DownloadManager returns null here when the download did not succeed or
                    // cannot be found.
                    uri = TorvevoUpdateAgent.getUriForDownloadedFile(context, completeDownloadId);
                    if (uri == null) {
                        Toast.makeText(context, "未找到安装包Uri", Toast.LENGTH_SHORT).show();
                    } else {
                        // Content uris are converted to a filesystem path, which is kept in the
                        // static filePath for installation and for the listener.
                        if (uri.toString().startsWith("content://")) {
                            //content类型的uri需要转换成file类型uri
                            String filePath = Utils.getRealPathFromURI(context,uri);
                            TorvevoUpdateAgent.filePath = filePath;
                            if (TextUtils.isEmpty(filePath)) {
                                Toast.makeText(context, "未找到安装包路径", Toast.LENGTH_LONG).show();
                                return;
                            }
                            uri = Uri.parse(filePath.startsWith("file://") ? filePath : "file://" + filePath);
                        }
                        log("安装包 ".concat(String.valueOf(uri)));
                        // Re-enables the button that a forced update disabled, so the user can
                        // start the install again if the installer was dismissed.
                        okBtn.setEnabled(true);
                        okBtn.setText("下载完成,点击安装");

                        // uri cannot be null at this point; the listener, if set, takes over
                        // installation completely.
                        if (uri != null && onInstallListener != null) {
                            //安装之前回调
                            onInstallListener.onInstall(filePath);
                        } else {
                            installApk(context, uri, filePath);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 安装apk
     * @param context
     * @param uri
     */
    private static void installApk(Context context, Uri uri,String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N on, file uris cannot be shared with other apps, so a FileProvider
            // content uri is built from filePath and read access is granted. The authority must
            // match a provider declared in the manifest. setFlags replaces the flags, so this
            // branch does not add NEW_TASK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri fileUri = FileProvider.getUriForFile(context, "com.tj.farmerdaily.fileProvider", new File(filePath));
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            log("已弹出安装程序, 点击安装");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "安装异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 打开安装权限
     * @param context
     */
    public static void startInstallPermissionSettingActivity(Context context){
        // A null context makes this a no-op; any other context must be an Activity because of the
        // cast below.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        //8.0及以上可以跳转到允许安装未知来源页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        }else {
            intent.setAction("android.settings.SECURITY_SETTINGS");
        }
        ((Activity)context).startActivityForResult(intent, INSTALL_CODE);
        Toast.makeText(context, "请开启未知应用安装权限", Toast.LENGTH_LONG).show();
    }

    /**
     * 获取下载文件uri
     * @param context
     * @param downloadId
     */
    private static Uri getUriForDownloadedFile(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // DownloadManager looks up the completed file for this id.
        return dm.getUriForDownloadedFile(downloadId);
    }

    /**
     * 判断是否需要更新
     * @param appUpdate UpdateResponse对象
     * @param isForeCheck 是否强制检查
     * @param context
     * @return
     */
    private static boolean isNeedUpdate(UpdateResponse appUpdate, boolean isForeCheck, Context context) {
        // Returns false for a null response or context.
        if (appUpdate == null) {
            return false;
        }
        if (context == null) {
            return false;
        }

        /**
         * 获取当前应用的版本号
         */
        int appVersionCode = getVersionCode(context);

        // The check bypasses the ignored version and compares codes directly: installed 120
        // against a server 121 gives true, and a server 120 gives false.
        if (isForeCheck) {
            return appUpdate.getVersionCode() > appVersionCode;
        }

        //获取当前设置的可忽略的版本号，若更新包中配置为强制更新则不受忽略设置影响
        int ignoreVersionCode = UpdateConfigKeep.getIgnoreVersionCode(context);
        // A version is skipped only if it matches the ignored code exactly and is not forced: an
        // ignored 121 with a non-forced 121 gives false, while a forced 121 is compared normally.
        if (!appUpdate.isForceUpdate() && ignoreVersionCode == appUpdate.getVersionCode()) {
            log("该版本已忽略更新 versionCode:" + ignoreVersionCode);
            return false;
        }
        //比较版本大小
        return appUpdate.getVersionCode() > appVersionCode;
    }

    /**
     * 解析服务器返回的json数据
     * @param json
     * @return
     */
    private static UpdateResponse parseUpdate(String json) {
        UpdateResponse appUpdate = new UpdateResponse();
        try {
            // Expects the fields inside a "data" object. All reads happen before any setter, so a
            // missing or wrongly typed key throws before anything is applied, and the result is
            // then a fresh, unfilled object.
            JSONObject obj = new JSONObject(json).getJSONObject("data");
            // Only the value 1 means a forced update; any other integer means optional.
            boolean forceUpdate = obj.getInt("forceUpdate") == 1;
            int updateType = obj.getInt("updateType");
            String updateLog = obj.getString("descStr");
            String url = obj.getString("androidUrl");
            int versionCode = obj.getInt("versionNum");
            String versionName = obj.getString("versionName");

            appUpdate.setDownloadUrl(url);
            appUpdate.setForceUpdate(forceUpdate);
            appUpdate.setUpdateLog(updateLog);
            appUpdate.setUpdateType(updateType);
            appUpdate.setVersionCode(versionCode);
            appUpdate.setVersionName(versionName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appUpdate;
    }

    /**
     * 获取当前应用的版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so any positive server versionCode then counts as
        // newer.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Sends a GET and joins the response lines with "\r\n". On any error it returns what was read
     * so far, which may be an empty string.
     */
    private static String requestGet(String url) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("charset", "UTF-8");
            connection.setRequestMethod("GET");
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
            // The body is decoded with the platform default charset; the "charset" request
            // property above only sets a request header.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Returns true if the folder already exists or mkdirs creates it, and false if creation fails.
     */
    private static boolean isFolderExist(String pkg) {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pkg);
        if (f.exists() && f.isDirectory()) return true;
        return f.mkdirs();
    }

    /**
     * Returns the app's display label for the download notification title, or an empty string if
     * the lookup throws.
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Persists the ignored version code and the last download id in the "torvevo_update"
     * preferences file, opened with mode 0 (private). The wifi-only flag is held in memory only.
     */
    static class UpdateConfigKeep {
        /**
         * 存放配置数据的 SharedPreferences的文件名
         */
        private static final String sharedPref_file_name = "torvevo_update";
        /**
         * 已忽略的版本
         */
        private static final String key_IgnoreVersionCode = "IgnoreVersionCode";
        /**
         * last down load id
         */

        private static final String key_LastDownloadId = "LastDownloadId";
        /**
         * 是否仅在wifi状态下检查
         */
        private static boolean isUpdateOnlyWifi = false;

        private static void setLastDownloadId(Context context, long lastDownloadId) {
            SharedPreferences.Editor editor = context.getSharedPreferences(sharedPref_file_name, 0).edit();
            editor.putLong(key_LastDownloadId, lastDownloadId);
            // commit writes synchronously, so the id is stored before the receiver can read it on
            // completion.
            editor.commit();
        }

        private static long getLastDownloadId(Context context) {
            SharedPreferences sp = context.getSharedPreferences(sharedPref_file_name, 0);
            // Returns 0 when no download id has been stored.
            long result = sp.getLong(key_LastDownloadId, 0);
            return result;
        }

        private static void setIgnoreVersionCode(Context context, int ignoreVersionCode) {
            SharedPreferences.Editor editor = context.getSharedPreferences(sharedPref_file_name, 0).edit();
            editor.putInt(key_IgnoreVersionCode, ignoreVersionCode);
            editor.commit();
        }

        private static int getIgnoreVersionCode(Context context) {
            SharedPreferences sp = context.getSharedPreferences(sharedPref_file_name, 0);
            // Returns 0 when nothing is stored; forceUpdate writes 0 explicitly to clear an
            // ignored version.
            int result = sp.getInt(key_IgnoreVersionCode, 0);
            return result;
        }

        public static boolean isUpdateOnlyWifi() {
            return isUpdateOnlyWifi;
        }

        public static void setUpdateOnlyWifi(boolean onlyWifi) {
            // Stored only in this static field, so it is lost when the process ends.
            isUpdateOnlyWifi = onlyWifi;
        }
    }

    /**
     * Callback that takes over installation and receives the package path, which may be empty when
     * the uri was not a content uri.
     */
    public interface OnInstallListener {
        void onInstall(String filePathName);
    }

    public interface OnIgnoreListener {
        void onIgnore();
    }

    public interface OnUpgradeListener {
        void onUpgrade();
    }
}
