/*
 * Shows a LiveModel's cover image full screen and closes when the image is tapped. The model is
 * read from the "liveModel" parcelable extra in onStart, so every start reloads it into the view.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import com.example.basebean.bean.LiveModel
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.activity_img_empty.*

class ImgEmptyActivity : AppCompatActivity() {
    var liveModel: LiveModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_empty)
        imageView11.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        liveModel = intent.getParcelableExtra<LiveModel?>("liveModel")
        ImageLoader.with(this)
            .url(liveModel!!.cover)
            .placeHolder(R.drawable.default_square_middle)
            .into(imageView11)
        // Naming the view by the cover URL lets a shared-element transition pair it with a view
        // given the same name.
        ViewCompat.setTransitionName(imageView11, liveModel?.cover)
    }


}
