/*
 * Binds each VipBean to a row of the supplied layout, putting its tip, content text and image
 * resource into three views.
 */
package com.galbezo.sub.widght;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmeto.base.VipBean;
import com.galbezo.sub.R;

import java.util.List;

public class VipTipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {
    public VipTipAdapter(int layoutResId, List<VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean item) {
        helper.setText(R.id.tvTip,item.getTip());
        // This id comes from the com.djs.tv.chat R class, so the row layout must contain a view
        // with that id.
        helper.setText(com.djs.tv.chat.R.id.tvContent,item.getContent());
        helper.setImageResource(R.id.ivTip,item.getRes());
    }

}
