/*
 * Renders each RuleBean as one of three row shapes chosen by type, with exactly one of tvTitle,
 * tvContent and ivPic visible per row.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.RuleBean
import com.galbezo.sub.R

class RuleAdapter : BaseQuickAdapter<RuleBean, BaseViewHolder> (R.layout.item_rule)  {
    override fun convert(helper: BaseViewHolder, item: RuleBean) {
        // In setGone, true means visible. Type 0 shows content as a title prefixed with "·", and
        // type 1 shows it as body text. Any other type ignores content and shows the fixed
        // rule_pic image.
        if (item.type == 0) {
            helper.setGone(R.id.tvTitle,true)
            helper.setGone(com.djs.tv.chat.R.id.tvContent,false)
            helper.setGone(com.djs.tv.chat.R.id.ivPic,false)
            helper.setText(R.id.tvTitle,"·"+item.content)
        } else if (item.type == 1) {
            helper.setGone(R.id.tvTitle,false)
            helper.setGone(com.djs.tv.chat.R.id.tvContent,true)
            helper.setGone(com.djs.tv.chat.R.id.ivPic,false)
            helper.setText(com.djs.tv.chat.R.id.tvContent,item.content)
        }else{
            helper.setGone(R.id.tvTitle,false)
            helper.setGone(com.djs.tv.chat.R.id.tvContent,false)
            helper.setGone(com.djs.tv.chat.R.id.ivPic,true)
            helper.setImageResource(com.djs.tv.chat.R.id.ivPic,R.drawable.rule_pic)
        }
    }
 
}
