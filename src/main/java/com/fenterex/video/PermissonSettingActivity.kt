/*
 * Lists privacy permissions with their current grant state and, when a row is tapped, calls
 * PermissionGoUtil.gotoPermission with the adapter's context. The fixed list is handed to a
 * header-bearing adapter in setViewData. check() then re-queries the grant state of every row and
 * redraws the list. onResume runs check() again, so a grant changed while the activity was in the
 * background shows up on return.
 */
package com.fenterex.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.util.PermissionGoUtil
import kotlinx.android.synthetic.main.activity_permisson_setting.*
import kotlinx.android.synthetic.main.item_permisson_setting.view.*

class PermissonSettingActivity : BaseActivity() {
    // Holds a single entry; isGet starts false and check() overwrites it before the row is shown.
    private val mPrivacys = listOf(
            Privacy("android.permission.READ_EXTERNAL_STORAGE", "允许使用文件存储和访问功能", false, "用于读取本地视频文件，上传圈子动态或播放视频功能\n[关闭存储权限，可能导致播放异常或退出]", "/privacyscFile")
            )
    // Built on first use in setViewData. The header view is inflated with a null parent and placed
    // above the permission rows.
    private val adapter by lazy {
        PrivacyAdapter().apply {
            addHeaderView(LayoutInflater.from(this@PermissonSettingActivity).inflate(R.layout.header_pravice, null, false))
        }
    }
    override fun requestLayoutId(): Int {
        return R.layout.activity_permisson_setting
    }

    override fun initView(contentView: View?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("隐私权限设置")
        recyPer.layoutManager = LinearLayoutManager(this)
        recyPer.adapter = adapter
        adapter.setNewData(mPrivacys)
        check()
    }

    // Reads adapter.data rather than mPrivacys, so it updates the items the adapter actually
    // draws, then redraws the whole list.
    private fun check() {
        for (data in adapter.data) {
            data.isGet = PermissionChecker.checkSelfPermission(this, data.permissionKey) == PermissionChecker.PERMISSION_GRANTED
        }
        adapter.notifyDataSetChanged()
    }

    // Re-checking on every resume lets the status labels follow grants made outside this screen.
    override fun onResume() {
        super.onResume()
        check()
    }

    class PrivacyAdapter : BaseQuickAdapter<Privacy, BaseViewHolder>(R.layout.item_permisson_setting, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: Privacy) {
            helper.itemView.tvTittle.text = item.title
            helper.itemView.tvDesc.text = item.desc
            // Granted rows read 已开启 and others 去设置, yet tapping any row, granted or not, calls
            // gotoPermission.
            helper.itemView.tvStatus.text = if (item.isGet) "已开启" else "去设置"
            helper.itemView.setOnClickListener {
                PermissionGoUtil.gotoPermission(mContext)
            }
            helper.itemView.tvShowDetails.setOnClickListener {
            }
        }
    }


    class Privacy(
            val permissionKey: String,
            val title: String,
            var isGet: Boolean,
            var desc: String,
            var webUrl: String
    )
}
