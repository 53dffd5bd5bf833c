/*
 * Shows a paper page in a WebView under a toolbar whose left icon closes the screen and whose
 * right icon opens a share dialog. onCreate reads an optional start URL, then initView wires the
 * toolbar, and initEvent configures the WebView, attaches the "java" bridge and loads that URL or
 * the fixed default. MyWebViewClient keeps each navigation inside the WebView, records the current
 * URL, and adds or removes the bridge by host through isPaperPage. showShare reads
 * web_box_current_url, so sharing works only after a navigation or page load has set it.
 */
package com.tj.libcustomkotlin.moudles

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.ClipboardManager
import android.text.TextUtils
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.tj.basesharelibrary.DialogShare
import com.tj.basesharelibrary.ShareEnum
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack
import com.tj.basesharelibrary.ToastTools
import com.tj.libcustomkotlin.R
import com.tj.libcustomkotlin.mvvm.BaseActivity
import com.tj.tjbase.customview.WrapToolbar
import com.tj.tjbase.utils.JSTool
import com.tj.tjbase.utils.LogUtil
import com.tj.tjbase.utils.ToastUtils

class MyReadNewspaperActivity : BaseActivity() {

    //版面预览

    var toolbar: WrapToolbar? = null
    var web: WebView? = null
    var progressBar: ProgressBar? = null
    /**
     * Start URL from the "key_web_url" extra. When it is null or empty, web_box_uri is loaded
     * instead and also serves as the reference host for the bridge check.
     */
    var mShareUrl: String? = null

    var mHandler: Handler = Handler()

    private var dialogShare: DialogShare? = null

    private var settings: WebSettings? = null

    /**
     * Pending file-chooser callbacks. onActivityResult answers whichever one is set and then
     * clears it, so each is answered at most once.
     */
    private var uploadFile: ValueCallback<Uri>? = null
    private var uploadFiles: ValueCallback<Array<Uri?>>? = null

    private var bridge: JSBridgeInterface? = null

    var EXTRA_AD_ID = "adId"

    var EXTRA_TITLE = "title"
    var EXTRA_RICH_TEXT = "rich_text"
    /**
     * Request code sent with the chooser intent and checked in onActivityResult to tell its result
     * apart from others.
     */
    val FILECHOOSER_RESULTCODE = 111
    val web_box_uri = "https://epaper.example"
    /**
     * Updated on every navigation request and every page finish. showShare refuses to share while
     * it is still empty, and it copies or shares this value.
     */
    var web_box_current_url = ""
    var web_box_current_title = ""

    override fun getLayout(): Int {
        return R.layout.fragment_news_paper_web2
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is optional; without it mShareUrl stays null and the default page loads.
        if (intent.hasExtra("key_web_url")) {

            mShareUrl = intent.getStringExtra(
                "key_web_url"
            )
        }

        initView()
    }

    private fun initView() {
        // White status bar with dark icons so the icons stay visible against it.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_white).statusBarDarkFont(true).init()
        web = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progress_bar)
        toolbar = findViewById(R.id.wrapToolbar)
        toolbar?.setLeftImgClickListenter(object : WrapToolbar.leftImgClickListenter {
            override fun LeftImageclick() {
                finish()
            }

        })

        toolbar?.setRightImgClickListenter(object : WrapToolbar.rightImgClickListenter {
            override fun rightImageclick() {

                // 展示分享面板
                this@MyReadNewspaperActivity.showShare()
            }

        })


        initEvent()
    }

    fun initEvent() {
        // All settings are applied before the loadUrl at the end, so the first page already runs
        // with JavaScript, DOM storage, wide viewport and zoom as set here.
        web!!.setInitialScale(100)
        web!!.setDownloadListener(WebViewDownloadListener())
        settings = web!!.settings
        if (settings != null) {
            settings!!.setJavaScriptEnabled(true)
        }

        // 支持双击缩放
        if (settings != null) {
            settings!!.setSupportZoom(true)
        }
        // 显示放大缩小控件
        if (settings != null) {
            settings!!.setBuiltInZoomControls(true)
        }
        // 缩放控件隐藏
        if (settings != null) {
            settings!!.setDisplayZoomControls(false)
        }

        // 页面在WebView内自适应显示
        if (settings != null) {
            settings!!.setUseWideViewPort(true)
        }
        //自适应大小
        if (settings != null) {
            settings!!.setLoadWithOverviewMode(true)
        }

        // 开启DOM
        if (settings != null) {
            settings!!.setDomStorageEnabled(true)
        }
        // 开启地理位置
        if (settings != null) {
            settings!!.setGeolocationEnabled(true)
        }

        if (settings != null) {
            // Appends to the default user agent rather than replacing it, so the page sees the
            // normal WebView string followed by " sampleapp".
            settings!!.setUserAgentString(settings!!.getUserAgentString() + " sampleapp")
        }
        if (this.web != null) {
            this.web!!.setWebViewClient(MyWebViewClient())
        }
        if (this.web != null) {
            this.web!!.setWebChromeClient(MyWebChromeClient())
        }
        // Cache and history are dropped before the first load, so each opening of the screen
        // fetches fresh content and the back stack starts empty.
        web!!.clearCache(true)
        web!!.clearHistory()

        // The bridge is registered under "java" before the first load, so the start page, which is
        // on the reference host by definition, can call downLoadPdf.
        bridge = JSBridgeInterface(this@MyReadNewspaperActivity, web!!)
        web!!.addJavascriptInterface(bridge!!, "java")


        if (TextUtils.isEmpty(mShareUrl)) {
            web!!.loadUrl(web_box_uri)
        } else {
            web!!.loadUrl(mShareUrl.toString())
        }
    }

    private fun isPaperPage(url: String): Boolean {
        val host = Uri.parse(if (TextUtils.isEmpty(mShareUrl)) web_box_uri else mShareUrl).host
        return !TextUtils.isEmpty(host) && host.equals(Uri.parse(url).host, ignoreCase = true)
    }

    fun getDataForNet(showLoading: Boolean) {

    }

    /**
     * Removes the bridge before destroying the WebView, then drops the reference so the guarded
     * block cannot run a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (web != null) {
            web!!.removeJavascriptInterface("java")
            web!!.destroy()
            web = null
        }

    }

    override fun initViewModel(viewModelProvider: ViewModelProvider) {

    }

    inner class MyWebChromeClient : WebChromeClient() {

        /**
         * The title is only logged here; the stored title is set in onPageFinished.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            LogUtil.e("WebChromeClient", "onReceivedTitle title:$title")
        }


    }


    /**
     * MyWebViewClient
     */
    inner class MyWebViewClient : WebViewClient() {


        /**
         * Handles every navigation itself: it records the URL, sets the bridge for the target host
         * and loads the URL in this WebView. Returning true stops the default handling from
         * loading it a second time.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            web_box_current_url = url
            LogUtil.e("WebViewClient", "shouldOverrideUrlLoading title :" + view.title)
            LogUtil.e("WebViewClient", "shouldOverrideUrlLoading url :$url")
            // Only pages on the site the screen was opened with keep the "java" bridge.
            if (isPaperPage(url)) view.addJavascriptInterface(bridge!!, "java") else view.removeJavascriptInterface("java")
            view.loadUrl(url)
            return true // 返回值是true的时候控制网页在WebView中去打开，如果为false调用系统浏览器或第三方浏览器去打开
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // A null URL keeps the last known one instead of blanking it, while a null view blanks
            // the title.
            web_box_current_url = url ?: web_box_current_url
            web_box_current_title = view?.title ?: ""
            LogUtil.e("WebViewClient", "onPageFinished title:" + view?.title)
            super.onPageFinished(view, url)

        }


    }


    /**
     *
     * @function 与js交互时用到的方法，在js里直接调用的
     *
     */
    inner class JSBridgeInterface(activity: Activity, webView: WebView) : JSTool(activity, webView) {

        // 打开PDF
        @JavascriptInterface
        fun downLoadPdf(downUrl: String?) {
            // Hands the URL to whatever app handles ACTION_VIEW. A null URL or a missing handler
            // ends in the catch, which only prints the trace.
            try {
                val uri = Uri.parse(downUrl)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                this@MyReadNewspaperActivity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @function PDF 一类的文件在WebView打不开，给这样的文件提供一个手机上能查看的APP程序
     */
    inner class WebViewDownloadListener : DownloadListener {
        /**
         * Every download the page starts becomes an ACTION_VIEW intent for its URL, so another app
         * fetches and opens the file. The user agent, MIME type and size are not used.
         */
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            try {
                val uri = Uri.parse(url)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                this@MyReadNewspaperActivity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 打开系统文件选择器，选择要上传的文件
     */
    private fun openFileChooseProcess() {
        // Asks for any openable file type; the pick comes back to onActivityResult under
        // FILECHOOSER_RESULTCODE.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.setType("*/*")
        startActivityForResult(
            Intent.createChooser(i, "选择文件"),
            FILECHOOSER_RESULTCODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK and CANCELED are handled; any other result code leaves pending callbacks
        // untouched.
        if (resultCode == RESULT_OK) {

            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    var result: Uri? = null
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.data
                    }
                    // Passes the picked URI, or null when the result carries no intent.
                    uploadFile!!.onReceiveValue(result)
                    uploadFile = null
                }
                if (null != uploadFiles) {
                    var result: Uri? = null
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.data
                    }
                    // The multi-file callback gets a one-element array, for example a picked
                    // content URI u becomes [u], or null when nothing came back.
                    uploadFiles!!.onReceiveValue(result?.let { arrayOf<Uri?>(it) })
                    uploadFiles = null
                }
            }
        } else if (resultCode == RESULT_CANCELED) {

            // Cancel answers both pending callbacks with null, whatever the request code.
            if (null != uploadFile) {
                uploadFile!!.onReceiveValue(null)
                uploadFile = null
            }
            if (null != uploadFiles) {
                uploadFiles!!.onReceiveValue(null)
                uploadFiles = null
            }
        }
    }

    /**
     * 展示分享面板
     */
    private fun showShare() {
        // Blocks sharing until the page has reported a URL, with a toast telling the user to wait
        // for loading.
        if (TextUtils.isEmpty(web_box_current_url)) {
            ToastUtils.showToast("页面完成加载后才能进行分享")
            return
        }
        // The dialog and its five targets are built on the first call and reused afterwards. Its
        // callbacks read web_box_current_url when they fire, so a copied link follows later
        // navigation.
        if (dialogShare == null) {
            var list: MutableList<ShareEnum> = ArrayList()
            list.add(ShareEnum.QQ)
            list.add(ShareEnum.WECHAT)
            list.add(ShareEnum.WECHAT_CIRCLE)
            list.add(ShareEnum.SINA)
            list.add(ShareEnum.COPY_LINK)
            dialogShare = DialogShare(
                this,
                list,
                object : ShareUtilCustomMeanCallBack() {
                    override fun customMenu(shareEnum: ShareEnum) {
                        when (shareEnum) {
                            ShareEnum.COPY_LINK -> {
                                // Only COPY_LINK does anything in this method; every other target
                                // falls into the empty else branch.
                                val cm = baseContext
                                    .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                // 将文本内容放到系统剪贴板里。
                                cm.setText(web_box_current_url)
                                Toast.makeText(baseContext, "复制成功", Toast.LENGTH_SHORT).show()
                            }
                            else -> {

                            }
                        }
                    }

                    override fun shareSuccess() {
                        ToastTools.showToast(baseContext, "分享成功")
                    }

                    override fun shareFailed() {
                        ToastTools.showToast(baseContext, "分享失败")
                    }

                    override fun shareCancel() {
                        ToastTools.showToast(baseContext, "分享取消")
                    }
                }
            )

        }
        // The title is read from the WebView at this moment rather than from
        // web_box_current_title, and an empty one falls back to a fixed name.
        var web_box_current_title1 = web?.title
        if (TextUtils.isEmpty(web_box_current_title1)) {
            web_box_current_title1 = "示例电子报"
        }
        dialogShare!!.showDialog(
            web_box_current_title1,
            "",
            "",
            web_box_current_url
        )


    }
}
