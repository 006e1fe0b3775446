/*
 * Shows the saved play records as a two-column grid, opens a record's video when it is tapped, and
 * deletes a record after two dialogs when one of its child views is tapped. setViewData builds the
 * adapter and the record set, fills recordList from Utils.translateToRecordList and passes it to
 * the adapter. A delete removes the entry from recordList, tells the adapter, then
 * saveVideoHashSet rewrites the stored set from what remains.
 */
package com.fenterex.video

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmeto.base.BaseActivity
import com.fenterex.video.bean.LocalVideoInfo
import com.fenterex.video.fragment.LocalVideoAdapter
import com.quararen.ut.SpUtil
import com.quararen.toast.ToastUtil
import com.fenterex.video.util.Utils
import com.fenterex.video.view.SimpleDialog

class PlayRecordActivity : BaseActivity<com.galmeto.base.CommonViewModel>() {

    /**
     * Item clicks look up records here by adapter position, so this list must stay in the same
     * order as the adapter's data.
     */
    var recordList: ArrayList<LocalVideoInfo> = ArrayList()
    internal lateinit var recordAdapter: LocalVideoAdapter

    override fun initView(contentView: View?) {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_play_record
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("播放记录")
        recordAdapter = LocalVideoAdapter()
        // recordHashSet is lateinit, so it must be created here before any delete reaches
        // saveVideoHashSet.
        recordHashSet = HashSet()
        var layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_record).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_record).adapter = recordAdapter
        findViewById<RecyclerView>(R.id.rv_record).addItemDecoration(ItemDecoration())
        var emptyView = layoutInflater.inflate(R.layout.empty_play_list, null, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无内容"
        recordAdapter.setEmptyView(emptyView)
        // Clearing before addAll keeps a repeated setViewData call from duplicating records.
        recordList.clear()
        recordList.addAll(Utils.translateToRecordList())
        recordAdapter.setNewData(recordList)
        recordAdapter.notifyDataSetChanged()
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            LocalVideoPlayActivity.start(this, recordList[position])
        }
        recordAdapter.setOnItemChildClickListener { adapter, view, position ->
            showCommonDialog(position)
        }
    }

    private var videoCommonDialog: VideoCommonDialog? = null

    /**
     * The dialog is created once and reused; the delete and share callbacks are set only when it
     * is not already showing.
     */
    private fun showCommonDialog(position: Int){
        if (videoCommonDialog == null) {
            videoCommonDialog = VideoCommonDialog(this)
        }
        if (videoCommonDialog?.isShowing == false) {
            videoCommonDialog?.show()
            videoCommonDialog?.setDelete {
                var simpleDialog = SimpleDialog(this)
                simpleDialog.show()
                simpleDialog.setDeleteCall {
                    // position is the one captured when the child view was tapped, and the same
                    // index is used for both the list removal and the adapter notification.
                    recordList.removeAt(position)
                    recordAdapter.notifyItemRemoved(position)
                    saveVideoHashSet()
                    ToastUtil.show(this, "删除成功")
                }
            }
            videoCommonDialog?.setShare {
            }
        }
    }

    private lateinit var recordHashSet: HashSet<String>
    /**
     * Rebuilds the whole set from recordList on every call, so the stored set always matches the
     * list after a delete. Each record becomes one Gson JSON string, so two records that serialize
     * to the same JSON are stored as one entry.
     */
    internal fun saveVideoHashSet() {
        recordHashSet.clear()
        recordList.forEach { info ->
            val toJson = Gson().toJson(info)
            recordHashSet.add(toJson)
        }
        SpUtil.saveSetString(this, "recordList", recordHashSet)
    }
}
