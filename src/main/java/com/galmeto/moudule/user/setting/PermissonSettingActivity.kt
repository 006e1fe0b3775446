/*
 * Shows privacy switches for storage and camera in a list under an inflated header. Each row's
 * switch starts from a boolean read from the "mPrivacys" store via SpUtil under the key STORAGE or
 * CAMERA, and it defaults to false. Toggling a switch writes the new value back under the same
 * key. The row's details view opens a WebActivity whose URL joins the web host, the row's path, a
 * fixed app parameter and the install channel.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.WebTransportModel
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.moudule.user.R
import com.suke.widget.SwitchButton
import kotlinx.android.synthetic.main.activity_permisson_setting.*
import web.WebActivity

class PermissonSettingActivity : SimpleBaseActivity() {
    /**
     * Lazy, so the header is inflated with this activity as its context when setViewData first
     * touches the adapter.
     */
    private val adapter: PrivacyAdapter by lazy {
        PrivacyAdapter().apply {
            addHeaderView(LayoutInflater.from(this@PermissonSettingActivity).inflate(R.layout.header_pravice, null, false))
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_permisson_setting
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("隐私权限设置")
        recyPer.layoutManager = LinearLayoutManager(this)
        recyPer.adapter = adapter

        // Missing values read as false, so on a first visit both switches show off.
        val STORAGE = SpUtil.get("mPrivacys").readBoolean("STORAGE", false)
        val CAMERA = SpUtil.get("mPrivacys").readBoolean("CAMERA", false)
        // The storage title must stay identical to the literal compared in convert, because that
        // comparison decides which key a toggle saves.
        val listOfNotNull = listOf(
            Privacy("android.permission.READ_EXTERNAL_STORAGE", "允许使用文件存储和访问功能", STORAGE, "用于上传头像、发布图文动态时打开相册，缓存图片等功能\n[关闭存储权限，会导致无法上传头像，无法发布图文动态等]", "/privacyscFile"),
            Privacy("android.permission.CAMERA", "允许使用相机功能", CAMERA, "用于上传头像时拍摄图片和发布图文动态等", "/privacyscCamera")
        )

        adapter.setNewData(listOfNotNull)
    }

    private fun check() {
        var listOfNotNull = adapter.data
        listOfNotNull.apply {
            forEach {
                it.isGet = PermissionChecker.checkSelfPermission(this@PermissonSettingActivity, it.permissionKey) == PermissionChecker.PERMISSION_GRANTED
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Starts with an empty list, which setNewData replaces.
     */
    class PrivacyAdapter : BaseQuickAdapter<Privacy, BaseViewHolder>(R.layout.item_permisson_setting, arrayListOf()) {

        override fun convert(helper: BaseViewHolder, item: Privacy) {
            helper.itemView.findViewById<TextView>(R.id.tvTittle).text = item.title
            helper.itemView.findViewById<TextView>(R.id.tvDesc).text = item.desc
            val sbStatus = helper.getView<SwitchButton>(R.id.sbStatus)
            // The switch shows the stored value loaded in setViewData.
            sbStatus.isChecked = item.isGet
            val title = item.title
            // The title captured above picks the key: the storage title saves STORAGE, and any
            // other row saves CAMERA.
            sbStatus.setOnCheckedChangeListener { view, isChecked ->
                if (title == "允许使用文件存储和访问功能") {
                    SpUtil.get("mPrivacys").saveData("STORAGE", isChecked)
                } else {
                    SpUtil.get("mPrivacys").saveData("CAMERA", isChecked)
                }
            }
            helper.itemView.setOnClickListener {

            }
            helper.itemView.findViewById<TextView>(R.id.tvShowDetails).setOnClickListener {
                val model = WebTransportModel()
                model.title = "隐私权限设置"
                //取url
                val channelName: String = ChannelUtil.getChannel(AppCache.getContext())
                // For the camera row, the URL is HOST_WEB_URL + "/privacyscCamera?app=150&tune=" +
                // the channel name.
                model.url = EnvironmentConfig.HOST_WEB_URL + item.webUrl + "?app=150&tune=" + channelName
                WebActivity.start(mContext, model)
            }
        }
    }

    /**
     * permissionKey is the Android permission name, isGet holds the switch state, and webUrl is
     * the path appended to the web host.
     */
    class Privacy(val permissionKey: String, val title: String, var isGet: Boolean, var desc: String, var webUrl: String)
}
