/*
 * Holds the app-wide configuration in a lazily created singleton. The host application calls init
 * with the Application, then chains the with* setters and init* steps, each of which returns the
 * same instance. Getters such as getHost, getNodeCode and getContext first call checkConfig, which
 * throws ExceptionInInitializerError unless the context, font name, SP file name, host, node code
 * and icon are all set, so all of these must be configured before any checked getter is used. The
 * init* steps read the stored context to set up xUtils, the sharing helper, the database config
 * and the StarrySky audio player, so init must come first.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.customview.audiofloat.MediaPlayback;
import com.tj.tjbase.font.FontsManage;

import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * app必须要初始化的配置类
 */
public class TJBase {

    private static final String TAG = TJBase.class.getSimpleName();

    // true 使用七牛上传
    public static final boolean useQiniuUpload = false;

    //全局上下文
    private static Application sContext;

    //双重校验锁单例
    private static volatile TJBase singleton = null;

    //是否开启debug
    private boolean debug;
    //存放SP的文件名
    private String spFileName;
    //请求地址
    private String host;
    //配置json文件访问地址
    private String jsonHost;
    //节点号
    private String nodeCode;
    //app图标
    private int icon;
    //字体模块
    private String fontName;
    //引用的js、css存放位置
    private String assetsHtml;

    /**
     * Loaded from fontName on the first getFontType call and then cached; a later withFontType
     * call does not replace an already loaded value.
     */
    private Typeface typeface;

    /**
     * Null until initDaoConfig runs; getDaoConfig returns it without any check.
     */
    private DbManager.DaoConfig daoConfig;

    //登录密码加密用的RSA公钥(Base64 X.509)
    private String rsaPublicKey;

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from each creating an instance.
     */
    public static TJBase getInstance() {
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    private TJBase() {
    }

    public TJBase init(Application context) {
        // Stored in a static field that every init* step and getContext read, so this call must
        // come before them.
        this.sContext = context;
        return this;
    }

    public TJBase withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }

    public TJBase withJsonHost(String jsonHost) {
        this.jsonHost = jsonHost;
        return this;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return this;
    }

    public TJBase withNodeCode(String NODE_CODE) {
        this.nodeCode = NODE_CODE;
        return this;
    }

    public TJBase withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public TJBase withAssetsHtml(String assetsHtml) {
        this.assetsHtml = assetsHtml;
        return this;
    }

    public TJBase withRsaPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
        return this;
    }

    public TJBase withFontType(String name) {
        this.fontName = name;
        return this;
    }

    public TJBase initXUtils() {
        x.Ext.init(sContext);
        x.Ext.setDebug(true); // 输出debug日志
        return this;
    }

    public TJBase initUMShare(final String umAppKey, final String WeiXin_AppId, final String WeiXin_Secret, final String QQ_AppId, final String QQ_key,
                              final String WeiBo_Key, final String WeiBo_Secret) {
        // Returns the given keys to UmUtils on demand; the provider authority is the package name
        // plus .fileProvider, e.g. com.example.app gives com.example.app.fileProvider.
        PlatformConfigInterface platformConfig = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }

            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }

            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

            @Override
            public String getProviderName() {
                return sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getSinaCallbackUrl() {
                return "http://sns.whalecloud.com/sina2/callback";
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }
        };
        UmUtils.getInstance().init(platformConfig);
        return this;
    }

    public TJBase initDaoConfig() {
        daoConfig = new DbManager.DaoConfig();
        // The database name is the package name plus _db, e.g. com.example.app_db, at schema
        // version 1 with transactions allowed.
        daoConfig.setDbName(sContext.getPackageName() + "_db");
        daoConfig.setDbVersion(1);
        daoConfig.setAllowTransaction(true);
        return this;
    }

    public TJBase initAudioPlayer() {
        // StarrySky is initialised only in the main process, whose name equals the package name;
        // other processes of the same app skip it.
        if (isAppProcess()) {
            StarrySkyConfig config = new StarrySkyConfig.Builder()
                    .setPlayback(new MediaPlayback(sContext, null))
                    .isOpenNotification(false)
                    .build();
            StarrySky.Companion.init(sContext, config);
        }
        return this;
    }

    public Context getContext() {
        checkConfig();
        return sContext;
    }

    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }

    public String getHost() {
        checkConfig();
        return host;
    }

    public String getJsonHost() {
        return jsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }

    public String getRsaPublicKey() {
        return rsaPublicKey;
    }

    public String getAssetsHtml() {
        return assetsHtml;
    }

    public Typeface getFontType() {
        if (typeface == null) {
            typeface = FontsManage.getFont(fontName);
        }
        return typeface;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /**
     * Compares the current process name with the package name, ignoring case; returns false when
     * the name cannot be found.
     */
    public boolean isAppProcess() {
        String processName = getProcessNames();
        if (processName == null) {
            return false;
        }
        if (processName.equalsIgnoreCase(sContext.getPackageName())) {
            return true;
        }
        return false;
    }

    public String getProcessNames() {

        // Scans the running processes for the entry whose pid matches this one and returns its
        // name, or null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) sContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
                continue;
            }
        }

        return null;
    }

    public void checkConfig() {
        // The checks run in a fixed order and stop at the first missing value, so the error names
        // only the first unmet setting.
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }
        if (TextUtils.isEmpty(fontName)) {
            throw new ExceptionInInitializerError(" TJBase.withFontType 未配置字体");
        }
        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
        // An icon resource id of 0 counts as unset, since it is the int default when withIcon was
        // never called.
        if (0 == icon) {
            throw new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }

    }

    //LINKED_PARAMS 参数map，包含了口令信息,在用户点击邀请链接后，会回调用户设置的openULink方法，参数中包含用户的口令信息。

    public TJBase initMobclickLink(Intent intent, final OnLinkCallback onLinkCallback) {
        // Registers the callback on UmUtils and then passes the given Intent to it in the same
        // chain.
        UmUtils.getInstance().setOnUmengLinkCallback(new UmUtils.OnUmengLinkCallback() {
            @Override
            public Context getContext() {
                // Goes through the checked getter, so this callback throws if the configuration is
                // incomplete when it is invoked.
                return TJBase.getInstance().getContext();
            }

            @Override
            public void openULink(Map<String, String> map) {
                // The caller's callback may be null, and the link parameters are then dropped.
                if (onLinkCallback != null) {
                    onLinkCallback.openULink(map);
                }
            }
        }).handleMobclickLinkIntent(intent);
        return this;
    }

    public TJBase handleUMLinkURI(Context context, Uri uri) {
        UmUtils.getInstance().handleUMLinkURI(context, uri);
        return this;
    }

    public TJBase initLocation() {
        return this;
    }

    public interface OnLinkCallback {
        void openULink(Map<String, String> map);
    }

}
