/*
 * Sets up the Umeng SDK and its platform keys, and passes U-Link deep-link parameters to one
 * registered callback. init must run first, with keys from a PlatformConfigInterface.
 * setOnUmengLinkCallback registers the receiver. handleMobclickLinkIntent and handleUMLinkURI feed
 * incoming URIs to the shared umLinkListener, which forwards the link's own parameters or, when it
 * has none, the install parameters stored earlier. A SharedPreferences flag records that install
 * parameters were fetched, which stops later delayed install queries.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟appKey等配置工具类 处理ulink回调
 * */
public class UmUtils {
    private static final String TAG = UmUtils.class.getSimpleName();
    static UmUtils instance;
    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static UmUtils getInstance() {
        if (instance == null) {
            instance = new UmUtils();
        }
        return instance;
    }
    /**
     * Null until onInstall receives a non-empty map. onLink uses it as a fallback when a link has
     * no parameters.
     */
    private HashMap<String, String> mInstall_params;


    /**
     * Each platform is registered only if all of its credentials are non-empty, and Sina also
     * needs a callback URL. All three platforms share the same file provider name.
     */
    public void init(PlatformConfigInterface pci) {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(pci.getContext(),  pci.getUMAppKey(), "umeng",
                UMConfigure.DEVICE_TYPE_PHONE, pci.getUMPushSecret());

        if (!TextUtils.isEmpty(pci.getWXId()) && !TextUtils.isEmpty(pci.getWXSecret())
                ) {
            PlatformConfig.setWeixin(pci.getWXId(), pci.getWXSecret());
            PlatformConfig.setWXFileProvider(pci.getProviderName());
        }
        if (!TextUtils.isEmpty(pci.getSinaKey()) && !TextUtils.isEmpty(pci.getSinaSecret())
                && !TextUtils.isEmpty(pci.getSinaCallbackUrl())) {
            PlatformConfig.setSinaWeibo(pci.getSinaKey(), pci.getSinaSecret(),
                    pci.getSinaCallbackUrl());
            PlatformConfig.setSinaFileProvider(pci.getProviderName());
        }
        if (!TextUtils.isEmpty(pci.getQQId()) && !TextUtils.isEmpty(pci.getQQKey())) {
            PlatformConfig.setQQZone(pci.getQQId(), pci.getQQKey());
            PlatformConfig.setQQFileProvider(pci.getProviderName());
        }
    }

    public interface OnUmengLinkCallback {
        void openULink(Map<String, String> params);

        Context getContext();
    }

    private UmUtils.OnUmengLinkCallback mOnUmengLinkCallback;

    /**
     * Returns this so calls can be chained. Only one callback is held, and a later call replaces
     * it.
     */
    public UmUtils setOnUmengLinkCallback(UmUtils.OnUmengLinkCallback onUmengLinkCallback) {
        this.mOnUmengLinkCallback = onUmengLinkCallback;
        return this;
    }

   UMLinkListener umLinkListener = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> params) {
            path.isEmpty();

            // Link parameters take priority. For example, a link with no parameters, after an
            // install that yielded {"id":"5"}, opens with {"id":"5"}; with neither, nothing is
            // forwarded.
            if (params == null || params.isEmpty()) {
                // 没有路径参数时使用安装参数
                if (mInstall_params != null && !mInstall_params.isEmpty()) {
                    openULink(mInstall_params);
                }
            } else {
                openULink(params);
            }
        }


       @Override
       public void onInstall(HashMap<String, String> paramsMap, Uri uri) {
           // A non-empty install URI is passed back through handleUMLinkURI, so its parameters
           // later arrive through onLink.
           if (paramsMap.isEmpty() && uri.toString().isEmpty()) {
               Log.e("U_LINK", "onInstall 没有匹配到参数");
           } else {
               if (!paramsMap.isEmpty()) {
                   mInstall_params = paramsMap;
               }
               if (!uri.toString().isEmpty()) {
                   if (mOnUmengLinkCallback != null)
                       MobclickLink.handleUMLinkURI(mOnUmengLinkCallback.getContext(), uri, umLinkListener);
               }
           }
           // The flag is written even when nothing matched, but only if a callback is registered,
           // because the context comes from that callback; commit writes it before returning.
           if (mOnUmengLinkCallback != null) {
               SharedPreferences sp = mOnUmengLinkCallback.getContext().getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = sp.edit();
               editor.putBoolean("key_Has_Get_InstallParams", true);
               editor.commit();
           }
       }

       @Override
       public void onError(String error) {
           Log.e("U_LINK", "error==>" + error);
       }
   };

    public void handleUMLinkURI(Context context, Uri uri) {
        // A null context or URI is ignored and nothing reaches the listener.
        if (context == null || uri == null) {
            return;
        }
        MobclickLink.handleUMLinkURI(context, uri, umLinkListener);
    }

    /**
     * 解析参数
     */
    private void openULink(Map<String, String> params) {
        if (mOnUmengLinkCallback != null) {
            mOnUmengLinkCallback.openULink(params);
        }
    }

    /**
     * 处理ulink跳转，未获取过安装参数时延迟获取，并初始化友盟
     */
    public void handleMobclickLinkIntent(Intent intent) {
        // With no callback registered, nothing is done, including the SDK init at the end.
        if (mOnUmengLinkCallback == null)
            return;
        Uri uri = intent.getData();
        if (uri != null) {
            MobclickLink.handleUMLinkURI(mOnUmengLinkCallback.getContext(), uri, umLinkListener);
        }
        SharedPreferences sp = mOnUmengLinkCallback.getContext().getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE);
        if (!sp.getBoolean("key_Has_Get_InstallParams", false)) {
            // Waits 2000 ms before asking for install parameters, and only while the flag is still
            // false; the callback's context is read when the delayed task runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickLink.getInstallParams(mOnUmengLinkCallback.getContext(), umLinkListener);
                }
            }, 2000);
        }
        Log.e("MainActivity", "用户授权之后 初始化umeng");
        // Initializes the SDK again on every call, this time without an app key or push secret.
        UMConfigure.init(mOnUmengLinkCallback.getContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

}
