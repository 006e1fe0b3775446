/*
 * Lists local videos from Utils.translateToVideoList in a RecyclerView, and tapping an item opens
 * LocalVideoPlayActivity for that entry. showCommonDialog offers delete (after a confirmation) and
 * pin-to-top actions. Each action changes playList, refreshes the adapter and saves the list as
 * JSON strings under the key playList through refreshPlayHashSet.
 */
package com.fenterex.video

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmeto.base.BaseActivity
import com.fenterex.video.bean.LocalVideoInfo
import com.quararen.ut.SpUtil
import com.fenterex.video.util.Utils
import com.galmeto.base.ext.asToast
import com.fenterex.video.view.SimpleDialog
import com.galmeto.module.localvideo.activity.playlist.PlayListAdapter

import kotlinx.android.synthetic.main.activity_local_video_list.*
import kotlinx.android.synthetic.main.empty_play_list.view.*

class LocalPlayListActivity : BaseActivity<com.galmeto.base.CommonViewModel>() {
    override fun requestLayoutId(): Int = R.layout.activity_local_video_list
    private var videoCommonDialog: VideoCommonDialog? = null


    // The click handler and the dialog actions index this list by adapter position, so its order
    // must match what the adapter shows.
    lateinit var playList: ArrayList<LocalVideoInfo>
    lateinit var playListAdapter: PlayListAdapter
    override fun initView(contentView: View) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("播放列表")
        playList = ArrayList()

        playListAdapter = PlayListAdapter()
        val layoutManager = LinearLayoutManager(this)
        rv_play_list.layoutManager = layoutManager
        rv_play_list.adapter = playListAdapter
        rv_play_list.addItemDecoration(ReItemDecoration())

        val localList = Utils.translateToVideoList()
        playList.addAll(localList)
        playListAdapter.setNewData(playList)
        playListAdapter.notifyDataSetChanged()
        // Set as the adapter's empty view, showing "暂无内容" when the list has no entries.
        val emptyView = layoutInflater.inflate(R.layout.empty_play_list, null, false)
        emptyView.tv_empty.text = "暂无内容"
        playListAdapter.emptyView = emptyView
        playListAdapter.setOnItemClickListener { adapter, view, position ->
            LocalVideoPlayActivity.start(this,playList[position])
        }
    }

    // position is an index into playList and must be valid when an action runs.
    private fun showCommonDialog(position: Int) {
        if (videoCommonDialog == null) {
            videoCommonDialog = VideoCommonDialog(this)
        }
        // Returning while the dialog is open keeps it from being shown again and its actions from
        // being registered twice.
        if (videoCommonDialog!!.isShowing) return
        videoCommonDialog!!.show()
        videoCommonDialog?.apply {
            setDelete {
                val simpleDialog = SimpleDialog(this@LocalPlayListActivity)
                simpleDialog.show()
                // The row is removed only after the user confirms in SimpleDialog.
                simpleDialog.setDeleteCall {
                    playList.removeAt(position)
                    playListAdapter.notifyItemRemoved(position)
                    refreshPlayHashSet()
                }
            }
            setTop {
                //置顶
                val index = playList.removeAt(position)
                playList.add(0, index)
                playListAdapter.notifyDataSetChanged()
                refreshPlayHashSet()
                "置顶成功".asToast()
            }
            setShare {

            }
        }
    }

    // Rebuilds the set from the current playList on each call, with one Gson JSON string per
    // entry. Entries that serialize to identical JSON are stored once.
    fun refreshPlayHashSet() {
        playHashSet.clear()
        playList.forEach {
            playHashSet.add(Gson().toJson(it))
        }
        SpUtil.saveSetString(
            this,
            "playList",
            playHashSet
        )
    }

    // Scratch buffer that only refreshPlayHashSet fills and saves.
    private val playHashSet = HashSet<String>()

}
