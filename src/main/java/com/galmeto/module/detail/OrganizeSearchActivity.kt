/*
 * Lets the user search guilds by typed text and apply to join them from the results. The
 * keyboard's search action sends the text to ApplyGuildViewModel. searchGuildListLiveData replaces
 * the result list, applyGuildLiveData marks an applied guild, and applyButtonLiveData disables the
 * tapped apply button. A row click either starts an apply request or opens the guild's detail
 * screen.
 */
package com.galmeto.module.detail

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.GuildListModel
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.module.R
import com.galmeto.module.entrance.ApplyGuildViewModel
import com.galmeto.module.entrance.GuildListAdapter
import kotlinx.android.synthetic.main.activity_organize_search.*

class OrganizeSearchActivity : BaseActivity<ApplyGuildViewModel>(),
    BaseQuickAdapter.OnItemChildClickListener {


    private lateinit var adapter: BaseQuickAdapter<GuildListModel, BaseViewHolder>

    // Stays true when the route carries no "is_ShowApply" extra.
    @JvmField
    var is_ShowApply = true
    private val guildList = ArrayList<GuildListModel>()

    override fun observeLiveData() {
        viewModel.searchGuildListLiveData.observe(this, Observer {
            // An empty result still clears the list below, so old results disappear along with the
            // toast.
            if (it!!.size == 0) {
                ToastUtil.show(this, "抱歉！找不到呢")
            }
            guildList.clear()
            guildList.addAll(it)
            adapter.setNewData(guildList)
        })

        viewModel.applyGuildLiveData.observe(this, Observer {
            ToastUtil.show(this, "申请成功")
            // Sets the emitted model's status to "1" and redraws every row, so the list can show
            // that guild as applied.
            it!!.status = "1"
            adapter.notifyDataSetChanged()
        })
        viewModel.applyButtonLiveData.observe(this, Observer {
            // Disables whichever button the apply call was started from, while its screen lives.
            it!!.get()?.isEnabled = false
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_organize_search
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("公会搜索")


    }

    override fun initView(contentView: View) {
        // Injection runs before the adapter is created because the adapter reads is_ShowApply only
        // when it is constructed.
        ARouter.getInstance().inject(this)
        super.initView(contentView)
        val mLayoutManager = LinearLayoutManager(this)
        adapter = GuildListAdapter(R.layout.item_guild, guildList, is_ShowApply)
        rcvSearch.adapter = adapter
        rcvSearch.layoutManager = mLayoutManager
        adapter.onItemChildClickListener = this
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索键
                viewModel.searchOrganizeList(etSearch.text.toString())
                true
            } else {

                false
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.tv_apply -> {
                //申请进群
                viewModel.organizeApply(adapter!!.data[position] as GuildListModel, view)
            }


        }
        when (view.id) {
            R.id.rl_content -> {
                // guildList is the adapter's data after setNewData, so position indexes the same
                // row. The guild's uid is sent under the organize_id key.
                var postcard= ARouter.getInstance().build("/guild/OrganizeDetailsActivity").withString("organize_id",guildList[position].uid)
                PRouter.openUrl(this,postcard)
            }
        }
    }
}
