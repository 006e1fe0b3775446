/*
 * Shows a guild's members in two lists: a header RecyclerView for the top members and the main
 * scrolling list for the rest, both drawn by MemberGuildAdapter. ARouter injection supplies
 * organize_id, and setViewData requests the members once and gives the same request to
 * SmartRefreshHelper for later reloads. Each result from guildMemberLiveData refills both backing
 * lists. setViewData reads adapter, so initView must already have built it.
 */
package com.galmeto.module.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.GuildMember
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.BaseActivity
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.Utility
import com.galmeto.module.R
import com.galmeto.module.info.GuildInfoViewModel
import kotlinx.android.synthetic.main.activity_organize_member.*

class OrganizeMemberActivity : BaseActivity<GuildInfoViewModel>() {

    // @JvmField makes this a plain public field. The injector overwrites it from the "organize_id"
    // route extra and keeps this value when the extra is absent.
    @JvmField
    var organize_id: String? = ""

    private lateinit var adapter: BaseQuickAdapter<GuildMember, BaseViewHolder>

    private lateinit var topAdapter: BaseQuickAdapter<GuildMember, BaseViewHolder>

    // Each adapter was built over its own list below, so clearing and refilling a list changes
    // that adapter's data in place.
    private val memberList = ArrayList<GuildMember>()
    private val topList = ArrayList<GuildMember>()

    private lateinit var smartRefreshHelper: SmartRefreshHelper<GuildMember>

    override fun observeLiveData() {

            // Only bottomList is handed to the refresh helper; topList bypasses it and feeds the
            // header list directly.
            viewModel.guildMemberLiveData.observe(this, Observer { bean ->
                smartRefreshHelper.onFetchDataFinish(bean!!.bottomList)
                memberList.clear()
                memberList.addAll(bean.bottomList)
                adapter.setNewData(memberList)

                topList.clear()
                topList.addAll(bean.topList)
                topAdapter.setNewData(topList)

            })

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_organize_member
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must run before the request below, since it sets organize_id.
        ARouter.getInstance().inject(this)
        setTitle("成员")
        viewModel.organizeUserList(organize_id!!)

        // fetch_data repeats the same request, so a refresh reloads the whole member set and the
        // observer replaces both lists again.
        smartRefreshHelper = SmartRefreshHelper(
                adapter,
                recycler_view,
                refresh_layout,
                emptyView,
                fetch_data = {

                    viewModel.organizeUserList(organize_id!!)
                }
        )
    }


    override fun initView(contentView: View) {
        super.initView(contentView)
        val mLayoutManager = LinearLayoutManager(this)
        adapter = MemberGuildAdapter(layoutResId = R.layout.item_member_guild, data = memberList)
        topAdapter = MemberGuildAdapter(layoutResId = R.layout.item_member_guild, data = topList)
        // The header layout holds its own vertical RecyclerView for the top members. Added as the
        // main adapter's header, it scrolls above the regular members.
        val headView = LayoutInflater.from(this).inflate(R.layout.guild_member_head,null,false)
          var rcvHead: RecyclerView = headView.findViewById(R.id.rcvHead)
        rcvHead.adapter = topAdapter
        rcvHead.layoutManager = LinearLayoutManager(this)
        adapter.addHeaderView(headView)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = mLayoutManager
    }

    class MemberGuildAdapter(layoutResId: Int, data: List<GuildMember>) : BaseQuickAdapter<GuildMember, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GuildMember) {
            // The avatar is cropped to a circle, and defult_cover is shown if loading fails.
            ImageLoader.with(mContext).url(item.avatar).transform(CircleCrop()).error(R.drawable.defult_cover).into(helper.getView<View>(R.id.ivAvatar))

            var tvTitle = helper.getView<TextView>(R.id.tvTitle)

            // type picks the title badge: 3 uses guild_back_title2, 2 and 4 share
            // guild_back_title, and any other value hides the label, so a recycled row never keeps
            // an old badge.
            if (item.type == 3){
                tvTitle.visibility = View.VISIBLE
                tvTitle.setBackgroundResource(R.drawable.guild_back_title2)
                tvTitle.text = "管理员"

            }else if (item.type == 2 || item.type == 4) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.setBackgroundResource(R.drawable.guild_back_title)
                tvTitle.text = "会长"

            } else{
                tvTitle.visibility = View.GONE
            }
            helper.setText(R.id.tvName, item.nickname)

            helper.setText(R.id.tvActive, "近7日活跃度：" + item.activity)
            // Only sex == 1 gets the men icon; every other value, including 0, shows the girl
            // icon.
            if (item.sex == 1){
                helper.setImageResource(R.id.ivSex, R.drawable.moments_label_icon_men)
            }else{
                helper.setImageResource(R.id.ivSex, R.drawable.moments_label_icon_girl)

            }

            Utility.getSmallLevelBg(item.level, helper.getView(R.id.tvLevel))
        }

    }
}
