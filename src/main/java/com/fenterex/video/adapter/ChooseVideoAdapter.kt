/*
 * Builds the episode picker grid, where each PlayBean row shows its cover and episode number. The
 * flags isPlaying and djxEpisodeStatus.isLocked together decide which mask and which lock or
 * playing icon are drawn over the cover.
 */
package com.fenterex.video.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.PlayBean
import com.quararen.imageloader.ImageLoader

class ChooseVideoAdapter : BaseQuickAdapter<PlayBean, BaseViewHolder>(
    R.layout
        .item_choose_video, ArrayList<PlayBean>()
) {
    override fun convert(helper: BaseViewHolder, item: PlayBean) {
        ImageLoader.with(mContext).url(item.cover).into(helper.getView(com.djs.tv.chat.R.id.ivCover))
        // The label uses the episode index as given, so index 3 becomes "第3集". The playing branch
        // below overwrites it with "正在观看".
        val tittle =String.format("第%s集", item.djxEpisodeStatus.getIndex().toString() +"")
        helper.setText(com.djs.tv.chat.R.id.tvIndex, tittle)
        // The current episode always shows the mask with the playing background and an icon, and a
        // locked current episode gets the lock icon instead of the playing one. setVisible hides
        // with INVISIBLE, which keeps the icon's space, while setGone removes the mask from
        // layout.
        if (item.isPlaying) {
            helper.setVisible(R.id.ivLock, true)
            helper.setText(com.djs.tv.chat.R.id.tvIndex, "正在观看")
            helper.setGone(R.id.viewMask, true)
            helper.setBackgroundRes(R.id.viewMask, R.drawable.mask_playing)
            if (item.djxEpisodeStatus.isLocked) {
                helper.setImageResource(R.id.ivLock, R.drawable.video_lock)
            } else {
                helper.setImageResource(R.id.ivLock, R.drawable.playing)
            }
        } else {
            if (item.djxEpisodeStatus.isLocked) {
                helper.setGone(R.id.viewMask, true)
                helper.setBackgroundRes(R.id.viewMask, R.drawable.mask_lock)
                helper.setVisible(R.id.ivLock, true)
                helper.setImageResource(R.id.ivLock, R.drawable.video_lock)
            } else {
                helper.setGone(R.id.viewMask, false)
                helper.setVisible(R.id.ivLock, false)
            }
        }
    }
}
