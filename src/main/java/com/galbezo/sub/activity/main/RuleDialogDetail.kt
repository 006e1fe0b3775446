/*
 * Shows a centered dialog listing the platform's content rules as rows in a RuleAdapter, and keeps
 * its confirm button disabled until the user scrolls near the end of the list. init builds the
 * rows, wires the button and then attaches a scroll listener. The listener's onScrolled records
 * the last fully visible position, and onScrollStateChanged reads that value once scrolling stops.
 * Confirming stores a "Rule" flag in the "config" preferences, notifies the default listener and
 * closes the dialog.
 */
package com.galbezo.sub.activity.main

import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.basebean.bean.RuleBean
import com.quararen.logger.LogUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.RuleAdapter

class RuleDialogDetail : BaseDialogFragment() {

    /**
     * These are set in the constructor, so the non-cancelable flag and center gravity are in place
     * before any lifecycle callback such as init runs.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
       return R.layout.dialog_rule_detail
    }

    var adapter = RuleAdapter()

    override fun init() {
        requireView().findViewById<RecyclerView>(R.id.rcvRule).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcvRule).adapter = adapter


        // Each question row has 0 as its first argument and each answer row has 1. The final row
        // uses 2 with empty text. That gives 15 rows, indices 0 to 14, and the scroll check below
        // measures against this count.
        val data = ArrayList<RuleBean>()
        data.add(RuleBean(0, "什么是违规内容?", 0))
        data.add(RuleBean(1, "任何违法内容都属于违规内容,比如卖淫、裸聊、露点等违法內容都属于违规内容。同时平台更为严格,部分非违法内容如过度性暗示等大尺度内容也被定义为违规内容。", 0))
        data.add(RuleBean(0, "为什么不能发违规内容?", 0))
        data.add(RuleBean(1, "因为我们认为圈内只是一种共同的情趣爱好,在双方愿意的情况下增加双方的幸福感，也增加了社会的幸福感。圈内绝大部分人都很可爱,但是每个圈子都存在少部分的违规坏人,有时候小部分的发布违规内容的坏人会影响整个社会对这个圈子的判断,甚至会影响平台的下架造成大家损失一个如此好的交流平台,所以为了让大家不损失这个交流的好平台、让社会更认可圈内人,我们坚决杜绝任何违法违规的内容。\n\n我们希望有一天,圈内能像同性恋爱好一样,每个人都能很骄做的说出我是圈内。我们一起努力,谢谢", 0))
        data.add(RuleBean(0, "大尺度内容都会被处罚么?", 0))
        data.add(RuleBean(1, "所有大尺度内容(露点、过度性暗示等）在任何地方(动态，昵称，签名等)出现,根据尺度大小都将收到相应处罚,比如限流，删除、封禁功能天数、封号的处罚。\n\n注意:发布露点动态图片,将被人工永久封号", 0))
        data.add(RuleBean(0, "什么叫大尺度内容?", 0))
        data.add(RuleBean(1, "违规露点、过度性暗示等相关的文字、图片、视频内容都属于大尺度内容", 0))
        data.add(RuleBean(0, "什么叫违规露点内容?", 0))
        data.add(RuleBean(1, "女上露点、女下露点、男下露点都属于违规露点内容,男上露点不属于违规露点内容", 0))
        data.add(RuleBean(0, "什么样的文字是违规的?", 0))
        data.add(RuleBean(1, "所有违法内容以及大尺度内容(露点、过度性暗示等)都属于违规内容。比如找奴、找狗、艾斯、四爱、k6、k9、金主、约p、你懂的、母、福利、惊喜、bb、私密照、鸡巴、巨茎、性奴、榨精、露出、上门服务、精盆、肉便器、足交、阳具、龟头射精、颜射等等。禁止发布线下邀约或留QQ号微信号等行为", 0))
        data.add(RuleBean(0, "什么样的图片是违规的?", 0))
        data.add(RuleBean(1, "所有违法内容以及大尺度内容(露点、过度性暗示等)都属于违规内容，如下图", 0))
        data.add(RuleBean(2, "", 0))

        adapter.setNewData(data)

        // The button starts disabled. Only the idle-scroll branch below enables it and swaps in
        // the red background.
        requireView().findViewById<Button>(R.id.btnSure).isEnabled = false
        requireView().findViewById<Button>(R.id.btnSure).setOnClickListener {
            // The flag is written before the listener is called and the dialog dismissed, so
            // callers that read "Rule" from "config" afterwards see true.
            SpUtil.get("config").saveData("Rule", true)
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }


        // The confirm button is only enabled once the list has been scrolled to its end
        var lastCompletelyVisibleItemPosition = 0
        requireView().findViewById<RecyclerView>(R.id.rcvRule).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    // This is -1 (RecyclerView.NO_POSITION) when no row is fully on screen. The
                    // captured local keeps the value between callbacks.
                    lastCompletelyVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    LogUtil.d("lastCompletelyVisibleItemPosition-->$lastCompletelyVisibleItemPosition")
                }

            }

            // childCount counts attached child views, while itemCount counts all rows. Because &&
            // binds before ||, the button is enabled in two cases: when views are attached and the
            // last fully visible index is at least total minus 2, or when that index is -1. With
            // 15 rows the threshold is 13, so seeing the second-to-last row in full is enough.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val itemCount = recyclerView.layoutManager!!.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (itemCount > 0 && lastCompletelyVisibleItemPosition >= totalItemCount - 2 || lastCompletelyVisibleItemPosition == -1) {
                        LogUtil.d("滑动到底部")
                        requireView().findViewById<Button>(R.id.btnSure).setBackgroundResource(R.drawable.rect_rounded_red_7)
                        requireView().findViewById<Button>(R.id.btnSure).isEnabled = true
                    }
                }
            }
        })


    }
}
