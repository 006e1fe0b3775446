/*
 * Routes a URL string: links with scheme "app" and host "moment" open the topic detail screen
 * through ARouter, other "app" links are only logged, and every other link opens in WebActivity.
 */
package com.galmeto.base

import android.content.Context
import android.net.Uri
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.TopicBean
import com.example.basebean.bean.WebTransportModel
import web.WebActivity

object SchemeHandler {
    /**
     * app:// 链接走路由，其余链接用网页打开
     */
    fun parUrl(context: Context, urlStr: String) {
        val uri = Uri.parse(urlStr)
        val scheme = uri.scheme
        val host = uri.host

        Log.d("SchemeHandler", " $urlStr${"  router "}")

        // The comparison is case-sensitive, and a string without a scheme gives null here, so it
        // takes the web branch.
        if (scheme == "app") {
            if (host == "moment") {
                // A missing query parameter yields null, and navigation still happens with those
                // null fields in the bean.
                val topicId = uri.getQueryParameter("topic_id")
                val topicName = uri.getQueryParameter("topic_name")

                val bean = TopicBean().apply {
                    id = topicId
                    content = topicName
                }
                ARouter.getInstance().build("/Moment/TopicDetailsActivity")
                        .withParcelable("topicBean", bean)
                        .navigation(context)
            } else {
                Log.d("SchemeHandler", " $urlStr${"  router no found"}")
            }
        } else {
            val model = WebTransportModel()
            // The title is fixed whatever page the link points to.
            model.title = "公告详情"
            model.url = urlStr
            WebActivity.start(context, model)
        }

    }

}
