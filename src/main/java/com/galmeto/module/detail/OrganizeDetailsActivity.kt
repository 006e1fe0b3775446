/*
 * Shows one guild's profile and lets the user apply to join it. In setViewData, ARouter injection
 * fills organize_id, the GuildInfoViewModel is asked for that guild's info, and a horizontal
 * RecyclerView is bound to a MemberAdapter that shares memberList. When guildInfoLiveData emits,
 * setData fills the cover, the apply button state, the level badge, activity and bonus text,
 * member counts, the statement, the member row and the sex-ratio progress. Tapping the apply area
 * calls organizeApply, and an emit on applyButtonLiveData then locks the button as applied.
 * Tapping the icon, the member list or the member count opens the member screen for the same
 * organize_id.
 */
package com.galmeto.module.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.GuildInfoModel
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.widget.CircularProgressView
import com.galmeto.module.R
import com.galmeto.module.info.GuildInfoViewModel
import kotlinx.android.synthetic.main.activity_organize_details.*

class OrganizeDetailsActivity : BaseActivity<GuildInfoViewModel>(), View.OnClickListener {

    override fun requestLayoutId(): Int = R.layout.activity_organize_details

    // Filled in from the intent extras by the ARouter injector
    @JvmField
    var organize_id: String? = ""

    // This is the adapter's data list; setData clears and refills it in place instead of replacing
    // it.
    private val memberList: MutableList<GuildInfoModel.MemberBean> = mutableListOf()

    private lateinit var adapter: BaseQuickAdapter<GuildInfoModel.MemberBean, BaseViewHolder>

    override fun setViewData(savedInstanceState: Bundle?) {
        // This must run before organize_id is read on the next line; without it the field still
        // holds its default "" and the info request is sent with that.
        ARouter.getInstance().inject(this)
        viewModel.getOrganizeInfo(organize_id!!)
        setTitle("公会信息")
        var linearLayoutManager = LinearLayoutManager(this)
        // Horizontal orientation makes the members scroll sideways in a single row.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        rcvMember.layoutManager = linearLayoutManager
        adapter = MemberAdapter(R.layout.item_guild_member2, memberList)
        rcvMember.adapter = adapter
        tvMemberNmb.setOnClickListener(this)
        rcvMember.setOnClickListener(this)
        ivIcon.setOnClickListener(this)
        rlApply.setOnClickListener {
            viewModel.organizeApply(organize_id!!, rlApply)
        }
    }

    override fun observeLiveData() {
        viewModel.guildInfoLiveData.observe(this, Observer {
            setData(it!!)
        })

        // This locks the button the same way status 1 does in setData; the emitted value itself is
        // not read.
        viewModel.applyButtonLiveData.observe(this, Observer {
            ivIc.visibility = View.GONE
            tv_apply.text = "已申请"
            rlApply.isEnabled = false
            rlApply.setBackgroundResource(R.drawable.guild_apply_back3)
        })
    }

    fun setData(guildInfoModel: GuildInfoModel) {
        ImageLoader.with(this)
            .url(guildInfoModel.cover)
            .error(R.drawable.defult_cover)
            .transform(CircleCrop())
            .into(ivAvatar)

        // Status 0 allows an application, 1 means already applied, 8 means the guild is full, and
        // any other value hides the apply area.
        if (guildInfoModel.status == 0) {
            ivIc.visibility = View.VISIBLE
            rlApply.setBackgroundResource(R.drawable.guild_apply_back2)
            tv_apply.text = "申请入会"
            rlApply.isEnabled = true
        } else if (guildInfoModel.status == 1) {
            ivIc.visibility = View.GONE
            tv_apply.text = "已申请"
            rlApply.isEnabled = false
            rlApply.setBackgroundResource(R.drawable.guild_apply_back3)
        } else if (guildInfoModel.status == 8) {
            ivIc.visibility = View.GONE
            tv_apply.text = "公会已满"
            rlApply.isEnabled = false
            rlApply.setBackgroundResource(R.drawable.guild_apply_back3)
        } else {
            rlApply.visibility = View.GONE
        }

        tvName.text = guildInfoModel.name
        // Levels 1 to 4 each pick a small badge; any other level hides the badge.
        if (guildInfoModel.level == 1) {
            ivGuildLevelImg.setImageResource(R.drawable.guild_level1_small)
        } else if (guildInfoModel.level == 2) {
            ivGuildLevelImg.setImageResource(R.drawable.guild_level2_small)
        } else if (guildInfoModel.level == 3) {
            ivGuildLevelImg.setImageResource(R.drawable.guild_level3_small)
        } else if (guildInfoModel.level == 4) {
            ivGuildLevelImg.setImageResource(R.drawable.guild_level4_small)
        } else {
            ivGuildLevelImg.visibility = View.GONE
        }
        tvActive.text = String.format("今日活跃度: %s", guildInfoModel.today_active)
        // An empty bonus and "0" both show a zero bonus; any other string is inserted as given.
        if (TextUtils.isEmpty(guildInfoModel.today_get) || guildInfoModel.today_get == "0") {
            tvGuildWard.text = "今日公会奖金: 0金币"
        } else {
            tvGuildWard.text = String.format("今日公会奖金: %s金币", guildInfoModel.today_get)
        }

        tvMemberNmb.text = String.format("%s人", guildInfoModel.sexratio.total)
        tvMan.text = String.format("男：%s人", guildInfoModel.sexratio.man)
        tvWoman.text = String.format("女：%s人", guildInfoModel.sexratio.woman)
        tvStatement.text = guildInfoModel.statement

        // Clearing and refilling before setNewData makes the row show exactly the latest members,
        // with no entries left from an earlier load.
        memberList.clear()
        memberList.addAll(guildInfoModel.member)
        adapter.setNewData(memberList)
        // The progress is the women's share in percent. For example, man 3, woman 1, total 4 gives
        // 1.0 / 4 * 100 = 25. No women gives 0 and no men gives 100, so neither case divides; the
        // last branch divides by total, not by man + woman.
        if (guildInfoModel.sexratio.woman == 0) {
            pro_member.setProgress(0)
        } else if (guildInfoModel.sexratio.man == 0) {
            pro_member.setProgress(100)
        } else {
            pro_member.setProgress(
                ((guildInfoModel.sexratio.woman.toDouble() / guildInfoModel.sexratio.total) * 100).toInt()
            )
        }
    }

    // Binds each member's circular avatar, using defult_cover when the image fails, and sets a
    // role label above it.
    class MemberAdapter(layoutResId: Int, data: List<GuildInfoModel.MemberBean>) :
        BaseQuickAdapter<GuildInfoModel.MemberBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GuildInfoModel.MemberBean) {
            ImageLoader.with(mContext)
                .url(item.avatar)
                .transform(CircleCrop())
                .error(R.drawable.defult_cover)
                .into(helper.getView<ImageView>(R.id.ivAvatar))
            var tvTitle = helper.getView<TextView>(R.id.tvTitle)
            // Type 3 shows the 管理员 label on guild_back_title2, types 2 and 4 show 会长 on
            // guild_back_title, and any other type hides the label.
            if (item.type == 3) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.setBackgroundResource(R.drawable.guild_back_title2)
                tvTitle.text = "管理员"
            } else if (item.type == 2 || item.type == 4) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.setBackgroundResource(R.drawable.guild_back_title)
                tvTitle.text = "会长"
            } else {
                tvTitle.visibility = View.GONE
            }
        }

    }

    // All three views lead to the same member screen and pass organize_id as an extra; the
    // navigation goes through PRouter.openUrl with the built postcard.
    override fun onClick(v: View?) {
        if (v == ivIcon || v == rcvMember || v == tvMemberNmb) {
            var postcard = ARouter.getInstance()
                .build("/guild/OrganizeMemberActivity")
                .withString("organize_id", organize_id)
            PRouter.openUrl(this, postcard)
        }
    }


}
