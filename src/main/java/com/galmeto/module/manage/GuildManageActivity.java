/*
 * Lists a guild's managers as tappable avatars and links to editing the guild and to adding
 * managers. initView binds the intent extras and views. Every onResume asks the view model for the
 * managers, and its LiveData replaces managersList and rebuilds the avatar row through setData. A
 * result of RESULT_OK from a screen it started closes this one.
 */
package com.galmeto.module.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.example.basebean.bean.GuildMemberListModel;
import com.quararen.imageloader.ImageLoader;
import com.quararen.prouter.PRouter;
import com.galmeto.base.BaseActivity;
import com.galmeto.base.helper.GuildInfoManager;
import com.galmeto.base.utils.ScreenUtils;
import com.galmeto.module.R;

import java.util.ArrayList;
import java.util.List;

public class GuildManageActivity extends BaseActivity<ManageViewModel> implements View.OnClickListener {
    /**
     * Holds the latest list from the view model; it is cleared and refilled on each emission so
     * setData always draws the current set.
     */
    private List<GuildMemberListModel.MemeberBean> managersList = new ArrayList<>();

    LinearLayout llEditGuild;
    ImageView addManagersImg;
    LinearLayout llManageMembers;
    TextView tvManagersNum;

    /**
     * Both keep their empty initial values when the intent lacks the matching extra.
     */
    @Autowired
    String organize_id = "";
    @Autowired
    String guildLevel = "";

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_manage_guild;
    }

    @Override
    protected boolean isSupportDark() {
        return true;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        initView();
    }


    @Override
    protected void observeLiveData() {
        viewModel.getManagersListLiveData().observe(this, new Observer<List<GuildMemberListModel.MemeberBean>>() {
            @Override
            public void onChanged(List<GuildMemberListModel.MemeberBean> memberBeans) {
                managersList.clear();
                managersList.addAll(memberBeans);
                setData();
            }
        });
    }

    void initView() {
        ARouter.getInstance().inject(this);

        llEditGuild = findViewById(R.id.ll_edit_guild);
        addManagersImg = findViewById(R.id.iv_add_manage);
        llManageMembers = findViewById(R.id.ll_manage_members);
        tvManagersNum = findViewById(R.id.tv_managers_num);

        llEditGuild.setOnClickListener(this);
        addManagersImg.setOnClickListener(this);

        // Users for whom isGuildManager is true get no add-managers button.
        if (GuildInfoManager.INSTANCE.isGuildManager()) {
            addManagersImg.setVisibility(View.GONE);
        }else {
            addManagersImg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the list reflects changes made while another screen was
        // on top.
        getData();
    }

    void getData() {
        viewModel.organizeManagersList();
    }


    void setData() {

        // Clearing first keeps repeated emissions from stacking duplicate avatars.
        llManageMembers.removeAllViews();

        tvManagersNum.setText("管理员（" + managersList.size() + "人)");
        for (int i = 0; i < managersList.size(); i++) {
            GuildMemberListModel.MemeberBean memeberBean = managersList.get(i);
            ImageView headImg = new ImageView(this);
            ImageLoader.with(this).url(memeberBean.getAvatar()).error(R.drawable.defult_cover)
                    .transform(new CircleCrop()).into(headImg);
            LinearLayout.LayoutParams memberHeadParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each avatar is a 46dp square with a 10dp gap on its left, including the first.
            memberHeadParam.width = ScreenUtils.dip2px(this, 46);
            memberHeadParam.height = ScreenUtils.dip2px(this, 46);
            memberHeadParam.leftMargin = ScreenUtils.dip2px(this, 10);
            llManageMembers.addView(headImg, memberHeadParam);
            // The lambda captures this iteration's memeberBean, so each avatar opens its own
            // user's home page; the uid string is parsed to an int for the route.
            headImg.setOnClickListener(v -> PRouter.openUrl(GuildManageActivity.this, ARouter.getInstance().build("/userCenter/userHome").withInt("uid", Integer.valueOf(memeberBean.getUid()))));
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_edit_guild) {
            // Opens the edit screen in "modify" mode for this guild id; the "guildLevel" route
            // below carries only the level.
            PRouter.openUrl(this, ARouter.getInstance().build("/guild/CreateOrEditGuild").withString("organize_id", organize_id).withString("from", "modify"));
        } else if (id == R.id.iv_add_manage) {
            PRouter.openUrl(this,ARouter.getInstance().build("/guild/GuildManagersList").withString("guildLevel",guildLevel));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves this screen open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }


}
