/*
 * Shows a refreshable list of guilds under a header with search, create, ranking and a type
 * filter. Every load goes through organizeList on the view model, and the result comes back
 * through guildListLiveData, which refills guildList and the adapter. Loads happen on each resume,
 * on pull-to-refresh and on a filter pick. The level field keeps the picked type so that later
 * loads repeat it. initView must assign the adapter before setViewData passes it to
 * SmartRefreshHelper, and both flags must be set before initView reads them.
 */
package com.galmeto.module.entrance

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.GuildListModel
import com.example.basebean.bean.WebTransportModel
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.module.R
import web.WebActivity

class OrganizeFragment : BaseFragment<ApplyGuildViewModel>(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Backing list shared with the adapter, which was built on this same instance, so it is
     * refilled in place and never replaced.
     */
    private val guildList = mutableListOf<GuildListModel>()
    private lateinit var smartRefreshHelper: SmartRefreshHelper<GuildListModel>
    private lateinit var adapter: BaseQuickAdapter<GuildListModel, BaseViewHolder>
    /**
     * Read only in initView, where it sets the create button's visibility, goes to the adapter and
     * is forwarded to the search screen.
     */
    public var is_ShowApply: Boolean = true
    public var is_ShowBack: Boolean = false
    /**
     * Picked guild type, where 0 means none and loads go without a type; picking type 2 makes
     * every later resume or refresh call organizeList(2).
     */
    var level = 0

    override fun observeLiveData() {
        viewModel.guildListLiveData.observe(this, {
            // Clearing and refilling, then passing the same list to setNewData, keeps the field
            // and the adapter on one list before the helper gets the items to end the refresh.
            guildList.clear()
            guildList.addAll(it)
            adapter.setNewData(guildList)
            smartRefreshHelper.onFetchDataFinish(it)
        })
        viewModel.applyGuildLiveData.observe(this, {
            ToastUtil.show(context, "申请成功")
            // Sets status 1 on the emitted guild, and the redraw below shows it only if that
            // object is one held in guildList.
            it.apply {
                status = "1"
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Reads adapter, which is assigned only in initView, so this must run after it or the
        // lateinit read throws; the lambda is the refresh action and uses the same level rule.
        smartRefreshHelper = SmartRefreshHelper(adapter, requireView().findViewById(R.id.recycler_view), requireView().findViewById(R.id.refresh_layout), requireView().findViewById<CommonEmptyView>(R.id.emptyView), 0, 0, false) {
            if (level != 0) {
                viewModel.organizeList(level)
            } else {
                viewModel.organizeList()
            }
        }
    }

    /**
     * Reloads each time the screen returns, keeping the filter when level is nonzero.
     */
    override fun onResume() {
        super.onResume()
        if (level != 0) {
            viewModel.organizeList(level)
        } else {
            viewModel.organizeList()
        }
    }

    override fun requestLayoutId() = R.layout.fragment_organize

    override fun initView(rootView: View?) {
        initTop()
        val layoutManager = LinearLayoutManager(context)
        //recyclerView适配器
        adapter = GuildListAdapter(R.layout.item_guild, guildList, is_ShowApply)
        val inflater = LayoutInflater.from(requireContext())
        //列表头部
        val itemView = inflater.inflate(R.layout.guild_header, null, false)
        val llGuildSearch = itemView.findViewById<LinearLayout>(R.id.llGuildSearch)
        val ivBack = itemView.findViewById<ImageView>(R.id.ivBack)
        val ivCreate = itemView.findViewById<ImageView>(R.id.ivCreate)
        val rlGuildType = itemView.findViewById<RelativeLayout>(R.id.rlGuildType)
        val tvType = itemView.findViewById<TextView>(R.id.tvType)
        val ivRank = itemView.findViewById<ImageView>(R.id.ivRank)
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)

        val str = getString(R.string.guild_content)
        val ssb = SpannableString(str)

        ivBack.setOnClickListener {
            activity?.run {
                finish()
            }
        }

        if (is_ShowApply) {
            ivCreate.visibility = View.VISIBLE
        } else {
            ivCreate.visibility = View.GONE
        }

        if (is_ShowBack) {
            ivBack.visibility = View.VISIBLE
        } else {
            ivBack.visibility = View.GONE
        }

        // The span covers characters 12 to 22 of guild_content, so that string needs at least 22
        // characters or setSpan throws; the span recolors that text and drops the underline.
        ssb.setSpan(object : ClickableSpan() {
            //设置文字颜色
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = requireContext().resources.getColor(R.color.guild_content)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {

            }
        }, 12, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvContent.setText(ssb)

        llGuildSearch.setOnClickListener {
            val postcard = ARouter.getInstance().build("/guild/OrganizeSearchActivity")
                .withBoolean("is_ShowApply", is_ShowApply)
            PRouter.openUrl(context, postcard)
        }
        ivRank.setOnClickListener {
            val guildRankModel = WebTransportModel()
            val models = WebUrlConfig.RANK_GUILD
            guildRankModel.url = models
            guildRankModel.title = "第一届公会战排名"
            WebActivity.start(context, guildRankModel)

        }
        rlGuildType.setOnClickListener {
            // A new popup is built on each tap, and its callback sets the label, loads that type
            // and stores it in level.
            val pup = OrganizeSelectPup(context)
            pup.setOnClickPupCallback { type: Int, name: String ->
                tvType.text = name
                viewModel.organizeList(type)
                level = type
            }
            pup.showAsDropDown(rlGuildType, 0, ScreenUtils.dip2px(requireContext(), 5f))
        }
        ivCreate.setOnClickListener {
            val postcard = ARouter.getInstance().build("/guild/CreateOrEditGuild").withString("from", "create")
            PRouter.openUrl(context, postcard)
        }

        adapter.addHeaderView(itemView)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        adapter.setOnItemChildClickListener(this)
    }

    private fun initTop() {
        if (Build.VERSION.SDK_INT >= 19) {
            // The cast needs the spacer's parent to be a RelativeLayout, and assigning the params
            // back applies the status bar height.
            val layoutParams = requireView().findViewById<View>(R.id.view_organize_status).layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = StatusBarUtil.getStatusBarHeight(activity)
            requireView().findViewById<View>(R.id.view_organize_status).layoutParams = layoutParams
        }
    }

    override fun initData(argments: Bundle?) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

}
