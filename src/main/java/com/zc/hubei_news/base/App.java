package com.zc.hubei_news.base;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.font.FontConfig;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The application: configures TJBase (server, node, preferences, font, icon, xUtils, database,
 * audio player), keeps the activity stack, and starts the third-party SDKs once the user has agreed
 * to the privacy terms.
 * <p>
 * Settings (res/values/zc_base_settings.xml): app_host is the server root, which the system
 * property app.host overrides; app_node_code, app_rsa_public_key, app_debug, app_ip_lookup.
 */
public class App extends Application {

    /** System property that, when set, replaces the app_host setting. */
    public static final String PROPERTY_HOST = "app.host";

    private static final String SP_FILE_NAME = "hubei_news_sp";
    /** Where the html/js/css templates loaded by the web screens live. */
    private static final String ASSETS_HTML = "file:///android_asset/";
    /** SplashActivity's privacy flag: true until the user accepts the privacy dialog. */
    static final String KEY_FIRST_START = "FIRST_START_INSTALL";

    private static App instance;

    public ActivityLifecycleHelper mActivityLifecycleHelper = new ActivityLifecycleHelper();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);
        // The modules reach each other through the *ProviderImplWrap classes, which ask ARouter.
        ARouter.init(this);
        // utilcodex (ActivityUtils, PermissionUtils) works on this application; its manifest
        // provider does the same where the host runs providers at start.
        com.blankj.utilcode.util.Utils.init(this);

        TJBase.getInstance().init(this)
                .withDebug(getResources().getBoolean(R.bool.app_debug))
                .withHost(getHost())
                .withNodeCode(getString(R.string.app_node_code))
                .withSpFileName(SP_FILE_NAME)
                .withFontType(FontConfig.AN_QING)
                .withIcon(R.mipmap.ic_launcher)
                .withAssetsHtml(ASSETS_HTML)
                .withRsaPublicKey(getString(R.string.app_rsa_public_key))
                .initXUtils()
                .initDaoConfig()
                .initAudioPlayer();

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // The SDKs wait for the user's consent, which SplashActivity asks for on the first start
        // (and then starts them itself).
        if (!SPUtils.getBoolean(this, KEY_FIRST_START, true)) {
            SDKInitManager.initSDKForPrivacy(this);
        }
    }

    /**
     * The server root: the app.host system property when given, else the app_host setting.
     */
    private String getHost() {
        String host = System.getProperty(PROPERTY_HOST);
        return TextUtils.isEmpty(host) ? getString(R.string.app_host) : host;
    }

    /**
     * The public-IP lookup of the usage reports (app_ip_lookup setting) as a full address: a path is
     * taken below the server root, so the lookup follows the host setting.
     */
    public String getIpLookupUrl() throws MalformedURLException {
        return new URL(new URL(getHost()), getString(R.string.app_ip_lookup)).toString();
    }

    /**
     * True while the main screen is running, so a caller can go straight to it instead of the
     * splash screen.
     */
    public boolean isMainActivity() {
        return mActivityLifecycleHelper.isMainActivityRunning();
    }
}
