/*
 * Shows one group's details from a JSON string passed through ARouter and lets the user mark that
 * group as applied. setViewData injects groupInfo, parses it into a GroupBean, then fills the
 * cover, labels and a woman-share progress bar. The apply click disables the button, sets
 * applyState to 1 on matching entries of the shared Constant.groupList and saves that whole list
 * as JSON under "groupList" in the "group" SpUtil store. On load, applyState 1 or 2 shows the same
 * disabled look.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.GroupBean
import com.galmeto.base.config.Constant
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.activity_group_detail.*

class GroupDetailActivity : BaseActivity<MainViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_group_detail
    }

    // Kept as a plain field so the ARouter injector can assign it directly; holds the group's JSON
    // text.
    @JvmField
    var groupInfo: String? = null
    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before the parse below, since it fills groupInfo from the intent extras.
        ARouter.getInstance().inject(this)
        setTitle("圈子")
        var groupBean = JSON.parseObject(groupInfo, GroupBean::class.java)
        ImageLoader.with(this)
            .url(groupBean?.cover)
            .placeHolder(R.drawable.default_square_middle)
            .thumbnail(0.1f)
            .into(ivAvatar)
        tvName.text = groupBean?.title
        tvActive.text="日活跃度" + groupBean!!.hotValue
        tvMemberNmb.text= "${groupBean?.count}人"
        tvMan.text="男${groupBean?.manCount}人"
        tvWoman.text="女${groupBean?.womanCount}人"
        tvStatement.text=groupBean?.content
        rlApply.setOnClickListener {
            ivIc.visibility = View.GONE
            tv_apply.text = "已申请"
            rlApply.isEnabled = false
            rlApply.setBackgroundResource(R.drawable.guild_apply_back3)
            // Entries are matched by title, so every list entry sharing this title is marked
            // applied.
            Constant.groupList.forEach {
                if(it.title==groupBean?.title){
                    it.applyState=1
                }
            }
            SpUtil.get("group").saveData("groupList", JSON.toJSONString(Constant.groupList))
        }
        //进度条设置
        if (groupBean != null && groupBean.womanCount == 0) {
            pro_member.setProgress(0)
        } else if (groupBean != null && groupBean.manCount == 0) {
            pro_member.setProgress(100)
        } else {
            // Woman share of the total count, e.g. 30 women of 120 members gives 25.
            pro_member.setProgress(((groupBean!!.womanCount.toDouble() / groupBean.count) * 100).toInt())
        }
        if(groupBean!!.applyState==1){
            ivIc.visibility = View.GONE
            tv_apply.text = "已申请"
            rlApply.isEnabled = false
            rlApply.setBackgroundResource(R.drawable.guild_apply_back3)
        }else if(groupBean!!.applyState==2){
            ivIc.visibility = View.GONE
            tv_apply.text = "已加入"
            rlApply.isEnabled = false
            rlApply.setBackgroundResource(R.drawable.guild_apply_back3)
        }
    }


}
