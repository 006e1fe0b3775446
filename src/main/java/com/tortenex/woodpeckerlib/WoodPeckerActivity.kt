/*
 * Runs a network check for a host in a WebView, then uploads a screenshot of the result page.
 * onCreate reads host, user id and app id from the intent and loads the check page with a spinning
 * loader. Each page finish schedules a capture 25 seconds later. webViewToBitmap draws the page to
 * a bitmap, bitMapToFile saves it as PNG in the cache directory, and uploadImage sends it through
 * WoodpeckerManager.uploadImg. The upload callbacks show a toast, delete the file and close the
 * activity.
 */
package com.tortenex.woodpeckerlib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 *@desc: 网络检测页面
 */
class WoodPeckerActivity : AppCompatActivity() {
    private var webView : WebView? = null
    /**
     * Set by the first capture and never reset, so later page finishes cannot capture or upload a
     * second time.
     */
    private var isRunning: Boolean = false
    /**
     * Set in bitMapToFile and deleted by onSuccess or onFail once the upload ends.
     */
    private var imageFile: File? = null
    private var imageUrl: String? = null

    private var host :String = ""//需要检测的主机
    private var userId: String = ""
    private var appId: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before any WebView is created, which happens in setContentView, so that
        // capturePicture can draw the whole document and not only the visible part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wood_pecker)
        host = intent.getStringExtra(WoodpeckerManager.KEY_HOST)
        // The host is also stored in the shared WoodpeckerManager.HOST field.
        WoodpeckerManager.HOST = host
        userId = intent.getStringExtra(WoodpeckerManager.KEY_USER_ID)
        appId = intent.getStringExtra(WoodpeckerManager.KEY_APP_ID)

        webView = findViewById(R.id.net_info)
        webView?.let { initWebView(it) }
        // Scheme prefixes are stripped so only the bare host name is appended as the path of the
        // check page.
        webView?.loadUrl("https://ping.huatuo.qq.com/${host.replace("http://","").replace("https://","")}")

        startLoading()
    }


    @SuppressLint("ObjectAnimatorBinding")
    private fun startLoading() {
        val loadingView: ImageView = findViewById(R.id.iv_loading)// 加载动画

        //启动加载动画
        val animator = ObjectAnimator.ofFloat(loadingView, View.ROTATION, 0f, 359f)
        with(animator){
            // One full turn every 1000 ms at constant speed, repeating until the activity ends.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 1000
            start()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    private fun initWebView(mWebView: WebView) {
        // 允许混合内容（http与https）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets http resources load inside the https check page.
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY // 滚动条风格，不给滚动条留空间，滚动条覆盖在网页上
        with(mWebView.settings) {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            setSupportZoom( true)
            setAppCacheEnabled(true)
        }
        // 取消滚动条
        mWebView.isHorizontalScrollBarEnabled = false
        mWebView.isVerticalScrollBarEnabled = false
        mWebView.settings.useWideViewPort = true//将图片调整到适合webView的大小
        mWebView.settings.loadWithOverviewMode = true// 缩放至屏幕的大小
        // 0 is a fully transparent color, so the layout behind shows through.
        mWebView.setBackgroundColor(0)
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE,null)
        //js 存储开启
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.mediaPlaybackRequiresUserGesture = false
        mWebView.webViewClient = MyWebViewClient()
    }


    inner class MyWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("WoodpeckerManager", "url =$url")
            // The delay is posted on the view, so the capture runs on the UI thread.
            view?.postDelayed({ webViewToBitmap(view) }, 25000)
        }
    }

    fun onSuccess(){
        // post queues the toast and finish on the UI thread, so these methods can be called from
        // any thread.
        webView?.post {
            Toast.makeText(this,"检测完成",Toast.LENGTH_LONG).show()
            imageFile?.delete()
            this.finish()
        }
    }


    fun onFail(){
        webView?.post {
            Toast.makeText(this, "检测失败,请重试", Toast.LENGTH_LONG).show()
            imageFile?.delete()
            this.finish()
        }
    }

    fun webViewToBitmap(webView: WebView) {
        try {
            if (isRunning) return
            isRunning = true
            val picture = webView.capturePicture()
            // The bitmap matches the full page size. RGB_565 uses 2 bytes per pixel, so a
            // 1080x5000 page needs about 10.8 MB instead of 21.6 MB. A zero width or height makes
            // createBitmap throw, which reaches onFail.
            val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            picture.draw(canvas)
            Log.d("WoodpeckerManager", "bitmap.width =" + bitmap.width + ",bitmap.height = " + bitmap.height)
            bitMapToFile(bitmap)
        } catch (e: Exception) {
            Log.d("WoodpeckerManager", e.toString())
            // Any exception from capturing or saving ends the activity through onFail.
            onFail()
        }
    }


    private fun bitMapToFile(bmp: Bitmap) {
        var stream:FileOutputStream? = null
        var bottle:BufferedOutputStream? = null

        try {
            val dir = this.cacheDir.absolutePath //缓存路径
            val format = SimpleDateFormat("MM-dd_HH:mm:ss")
            val curDate = Calendar.getInstance()
            // The path is cacheDir/screenshot/<MM-dd_HH:mm:ss>_<appId>_<userId>.PNG, so names
            // differ per second, app and user.
            val path = dir + "/screenshot" + "/${format.format(curDate.time)}_${appId}_$userId.PNG"
            val file = File(path)
            imageFile = file
            // The screenshot directory is created first because FileOutputStream fails when the
            // parent is missing.
            if (!file.parentFile.exists()) file.parentFile.mkdirs()
            stream = FileOutputStream(file)
            bottle = BufferedOutputStream(stream)
            // PNG is lossless, so compress ignores the quality value 60.
            bmp.compress(Bitmap.CompressFormat.PNG, 60, bottle)
            // The data is flushed before uploadImage so that its length check and the upload see
            // the complete file.
            bottle.flush()
            uploadImage()
            Log.d("WoodpeckerManager", "screenShot =" + file.absolutePath)
        }finally {
            stream?.close()
            bottle?.close()
        }
    }


    private fun uploadImage() {
        imageFile?.let {
            // Uploads only a file that exists and is non-empty; the callbacks route to the
            // activity's own onSuccess and onFail.
            if (it.exists() && it.length() > 0)
            WoodpeckerManager.uploadImg(it, userId, appId, object : NetCallBack {
                override fun onSuccess(result: ResponseEntity) {
                    Log.d("WoodpeckerManager", "result = "+result.message)
                    onSuccess()
                }

                override fun onFail(code: Int, msg: String) {
                    Log.d("WoodpeckerManager", "code = $code,msg = $msg")
                    onFail()
                }
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Destroying this activity ends the whole app process.
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
