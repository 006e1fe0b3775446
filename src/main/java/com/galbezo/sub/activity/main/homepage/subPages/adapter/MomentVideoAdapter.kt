/*
 * Supplies a moment-video list on top of CommonVideoAdapter, tied to the LifecycleVideoView passed
 * in. It gives the base class a cover layout, then each bind runs the base convert, tags the row
 * and fills the owner avatar, nickname, like state, like count and content. A double tap is routed
 * through the like icon's own click handler. The callback properties are assigned by the host.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.MomentVideo
import com.example.basebean.bean.MomontLike
import com.fenrinor.player.video.LifecycleVideoView
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.videolsit.CommonVideoAdapter
import com.galbezo.sub.R
import de.hdodenhof.circleimageview.CircleImageView

open class MomentVideoAdapter(private val mLifecycleVideoView: LifecycleVideoView) :
    CommonVideoAdapter<MomentVideo>(mLifecycleVideoView) {
    var followCall: ((MomentVideo, (MomentVideo) -> Unit) -> Unit)? =
        null
    var giftCall: ((MomentVideo, (MomentVideo) -> Unit) -> Unit)? =
        null
    var commentCall: ((MomentVideo, (Int, Int) -> Unit) -> Unit)? =
        null
    var shareCall: ((MomentVideo, (MomentVideo) -> Unit) -> Unit)? =
        null

    /**
     * 点赞时的回调，主要是做特殊处理(双击点赞)
     */
    var likeAnimalCall: ((MomentVideo) -> Unit)? =
        null
    var likeClickCall: ((MomentVideo,Boolean, (MomentVideo, MomontLike) -> Unit) -> Unit)? =
        null

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params; the base class
     * decides where the cover is added.
     */
    override fun getCoverLayout(parent: ViewGroup?): View? {
        return LayoutInflater.from(mContext)
            .inflate(R.layout.item_moment_cover, parent, false)
    }

    /**
     * The base convert runs first, then the row is tagged with item.tag so code that only holds
     * the itemView can identify it, then the fields are bound.
     */
    override fun convert(helper: BaseViewHolder, item: MomentVideo) {
        super.convert(helper, item)
        Log.d("convertPlayer", "convert ${data.indexOf(item)}")
        helper.itemView.tag = item.tag
        bindConvert(helper, item)
    }

    var isHide = false

    /**
     * 是否隐藏历史按钮
     */
    fun isNeedHideHistoryIcon(_isHide: Boolean) {
        isHide = _isHide
    }

    fun bindConvert(helper: BaseViewHolder, item: MomentVideo) {
        // These ids are registered as child clicks, so taps on them reach the adapter's item child
        // click listener rather than a listener set here.
        helper.addOnClickListener(R.id.llMo)
        helper.addOnClickListener(com.djs.tv.chat.R.id.tvNickName)
        helper.addOnClickListener(com.djs.tv.chat.R.id.ivOwerAvatar)
        ImageLoader.with(mContext).url(
            item.avatar
        ).placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivOwerAvatar))
        val ivLike = helper.itemView.findViewById<ImageView>(R.id.ivLike)

        val like_users = item.like_users
        // The !! throws if no sub user info is loaded. The like icon starts selected only when
        // like_users contains the current user's id.
        val userId = UserInfoManager.subUserInfo!!.userId
        val isLike = like_users.contains(userId)
        ivLike.isSelected = isLike
        helper.itemView.findViewById<TextView>(R.id.tvLike).setText(item.likeNum.toString())
        helper.itemView.findViewById<TextView>(R.id.tvNickName).setText("@" + item.nickName)

        helper.itemView.findViewById<TextView>(R.id.tvContent).setText(item.msg)
        // Only an unselected icon reacts: it fires likeAnimalCall, marks itself selected and shows
        // likeNum plus one, for example 12 becomes 13. The item's own fields are not changed here,
        // so a later rebind shows the values from item again.
        helper.itemView.findViewById<ImageView>(R.id.ivLike).setOnClickListener {
            val selected = helper.itemView.findViewById<ImageView>(R.id.ivLike)?.isSelected!!
            if (!selected) {
                //抛出回调
                likeAnimalCall?.invoke(item)
                helper.itemView.findViewById<ImageView>(R.id.ivLike)?.isSelected = true

                helper.itemView.findViewById<TextView>(R.id.tvLike)
                    ?.setText((item.likeNum.toInt() + 1).toString())
            }
        }
    }
    
    /**
     * Reuses the single-tap like path, so a double tap on an already liked row changes nothing.
     */
    override fun doubleClickCall(helper: BaseViewHolder, item: MomentVideo): Boolean {
        helper.itemView.findViewById<ImageView>(R.id.ivLike).performClick()
        return true
    }
}
