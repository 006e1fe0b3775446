/*
 * Hosts an organize-list fragment declared in its layout, set to hide the apply option and show a
 * back control, with no toolbar and no observed data.
 */
package com.galmeto.module.entrance;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galmeto.base.BaseActivity;
import com.galmeto.module.R;

public class ApplyGuildListActivity extends BaseActivity<ApplyGuildViewModel> {

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_apply_guild_list;
    }

    void initView(){
        ARouter.getInstance().inject(this);
        // The layout must hold an OrganizeFragment under fmOrganize, because the cast and the two
        // calls below assume it is found.
        OrganizeFragment fragment = (OrganizeFragment)
                getSupportFragmentManager().findFragmentById(R.id.fmOrganize);
        fragment.set_ShowApply(false);
        fragment.set_ShowBack(true);

    }


    @Override
    protected void setViewData(Bundle savedInstanceState) {
        initView();

    }



    @Override
    protected void observeLiveData() {

    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }
}
