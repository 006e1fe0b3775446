/*
 * Banner page for one image URL: onCreateView inflates item_banner2 and keeps it in view. onBind
 * then loads the URL into it and makes a tap open the photo list route with that image.
 */
package com.galmeto.base.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.ImgWatchWrap
import com.calvetro.interfaces.ViewPagerHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.galmeto.base.R

class MeBannerHolder : ViewPagerHolder<String>{
    override fun onBind(context: Context, position: Int, data: String) {
        var mImageView = view.findViewById<View>(R.id.ivImage) as ImageView
        LogUtil.d("MeBannerHolderMeBannerHolder")
        ImageLoader.with(context).url(data).placeHolder(R.drawable.default_square_middle)
            .thumbnail(0.1f).into(mImageView)
        // Each bind sets a new listener that replaces the old one, so a tap uses the latest data;
        // the list holds one ImgWatchWrap whose thumbnail is the URL.
        view.setOnClickListener {


            val mListPhoto = java.util.ArrayList<ImgWatchWrap>()
            val positon = ImgWatchWrap()
            positon.thumbnail = data
            mListPhoto.add(positon)
            PRouter.openUrl(context,  ARouter.getInstance().build( "/ImgList/photoList")
                .withParcelableArrayList(
                    "img_lists",
                    mListPhoto
                ))

        }


    }

    override fun onCreateView(context: Context): View {
        LogUtil.d("onCreateViewonCreateView")
        view = LayoutInflater.from(context).inflate(
            R.layout.item_banner2,
            null, false
        )
        return view
    }
    /**
     * Set only in onCreateView; calling onBind first throws because the lateinit is still unset.
     */
    lateinit var view: View
}
