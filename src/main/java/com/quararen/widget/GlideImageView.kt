/*
 * ImageView that loads images through Glide and skips the load when its context is an Activity
 * that is finishing or destroyed. loadUrl applies optional caller RequestOptions, while
 * loadCircleUrl always adds a circle crop.
 */
package com.quararen.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideImageView : ImageView {
    constructor(context: Context) : this(context, null)
    /**
     * The one-argument and two-argument forms both chain down to the three-argument constructor,
     * passing defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * url may be null; Glide then shows its placeholder or error drawable.
     */
    fun loadUrl(url: String?, options: RequestOptions? = null) {
        Log.d("loadUrl-->", url.toString())
        // Glide rejects a load for a destroyed Activity, so the check returns early instead;
        // contexts that are not an Activity skip the check entirely.
        if (context is Activity) {
            Log.d("loadUrl2-->", url.toString())
            val activity = context as Activity
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
        }
        // Inside this scope function, the unqualified apply(it) resolves to RequestBuilder.apply
        // on the builder, not to Kotlin's apply. When options is null, the builder loads the url
        // unchanged.
        Glide.with(context).load(url).apply {
            options?.let {
                apply(it)
            }
        }.into(this)


    }

    fun loadCircleUrl(url: String, options: RequestOptions? = null) {
        if (context is Activity) {

            val activity = context as Activity
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
        }

        Glide.with(context).load(url).apply {

            // When options are given, circleCrop is applied to a copy of the caller's
            // RequestOptions object.
            val requestOptions = (options?.clone() ?: RequestOptions()).circleCrop()
            apply(requestOptions)


        }.into(this)

    }


}
