/*
 * Shows a guild's profile and up to six member heads, and lets the user apply to join. initView
 * binds the intent extras and views, then asks the view model for the guild by its id. The guild
 * LiveData feeds setData, which fills the views. The apply button's click goes to organizeApply,
 * and that LiveData switches the button to its disabled applied state. The button is visible only
 * when the screen is opened with from set to "home".
 */
package com.galmeto.module.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.example.basebean.bean.GuildInfoModel;
import com.quararen.imageloader.ImageLoader;
import com.galmeto.base.BaseActivity;
import com.galmeto.base.utils.ScreenUtils;
import com.galmeto.module.R;

import java.lang.ref.WeakReference;

public class GuildInfoActivity extends BaseActivity<GuildInfoViewModel> {

    private LinearLayout llMemberHead;
    private ImageView headImg, guildLevelImg;
    private TextView tvGuildName, tvActivityToday, tvGuildWard, tvStatement, tvMembersNum;
    private Button btnApply;

    /**
     * Stays empty unless the launch intent carries a "from" extra; only "home" shows the apply
     * button.
     */
    @Autowired(name = "from")
    String fromNameStr = "";


    //组织id
    @Autowired(name = "organize_id")
    String organizeId;

    /**
     * Both observers are tied to this activity's lifecycle. The second ignores the View it
     * receives and always updates btnApply directly.
     */
    @Override
    protected void observeLiveData() {
        viewModel.getGuildInfoLiveData().observe(this, new Observer<GuildInfoModel>() {
            @Override
            public void onChanged(GuildInfoModel guildInfo) {
                setData(guildInfo);
            }
        });
        viewModel.getApplyButtonLiveData().observe(this, new Observer<WeakReference<View>>() {
            @Override
            public void onChanged(WeakReference<View> view) {
                btnApply.setText("已申请");
                btnApply.setEnabled(false);
                btnApply.setBackgroundResource(R.drawable.bg_btn_bcbcbc_6radius);
            }
        });
    }


    @Override
    protected int requestLayoutId() {
        return R.layout.activity_guild_info;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        initView();
    }


    void initView() {
        // Must run before anything below reads fromNameStr or organizeId, because it fills them
        // from the intent extras.
        ARouter.getInstance().inject(this);
        llMemberHead = findViewById(R.id.ll_member_head);


        headImg = findViewById(R.id.headImg);
        guildLevelImg = findViewById(R.id.iv_guild_level);
        tvGuildName = findViewById(R.id.tv_guild_name);
        tvActivityToday = findViewById(R.id.tv_activity_today);
        tvGuildWard = findViewById(R.id.tv_guild_ward);
        tvStatement = findViewById(R.id.tv_statement);
        tvMembersNum = findViewById(R.id.tv_members_num);
        btnApply = findViewById(R.id.btn_apply_guild);

        // fromNameStr cannot be null here because injection falls back to its empty initial value.
        if (fromNameStr.equals("home")) {
            btnApply.setVisibility(View.VISIBLE);
        } else {
            btnApply.setVisibility(View.GONE);
        }

        llMemberHead.removeAllViews();

        // Without an id no request is made, so setData never runs and the views keep their layout
        // contents.
        if (organizeId != null) {
            viewModel.getOrganizeInfo(organizeId);
        }

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // organizeId may be null here if no extra was passed; then there is nothing to apply to.
                if (organizeId != null) {
                    viewModel.organizeApply(organizeId, btnApply);
                }
            }
        });


    }


    /**
     * Runs on each guild emitted by the view model and fills every view from it.
     */
    void setData(GuildInfoModel guildInfo) {

        ImageLoader.with(this).url(guildInfo.getCover()).error(R.drawable.defult_cover)
                .transform(new CircleCrop()).into(headImg);

        // Status 0 enables applying, 1 and 8 disable the button with the grey background, and any
        // other value hides it.
        if (guildInfo.getStatus() == 0) {
            btnApply.setBackgroundResource(R.drawable.bg_btn_ff6844_ff4444_6radius);
            btnApply.setText("申请入会");
            btnApply.setEnabled(true);
        } else if (guildInfo.getStatus() == 1) {
            btnApply.setText("已申请");
            btnApply.setEnabled(false);
            btnApply.setBackgroundResource(R.drawable.bg_btn_bcbcbc_6radius);
        } else if (guildInfo.getStatus() == 8) {
            btnApply.setText("公会已满");
            btnApply.setEnabled(false);
            btnApply.setBackgroundResource(R.drawable.bg_btn_bcbcbc_6radius);
        } else {
            btnApply.setVisibility(View.GONE);
        }


        tvGuildName.setText(guildInfo.getName());

        // Levels 1 to 4 pick a small badge; any other level hides the badge.
        if (guildInfo.getLevel() == 1) {
            guildLevelImg.setImageResource(R.drawable.guild_level1_small);
        } else if (guildInfo.getLevel() == 2) {
            guildLevelImg.setImageResource(R.drawable.guild_level2_small);
        } else if (guildInfo.getLevel() == 3) {
            guildLevelImg.setImageResource(R.drawable.guild_level3_small);
        } else if (guildInfo.getLevel() == 4) {
            guildLevelImg.setImageResource(R.drawable.guild_level4_small);
        } else {
            guildLevelImg.setVisibility(View.GONE);
        }

        tvActivityToday.setText(String.format("今日活跃度:%s", guildInfo.getToday_active()));
        // An empty, null or "0" bonus all show a zero amount, so the text never shows a blank or
        // "null" amount.
        if (TextUtils.isEmpty(guildInfo.getToday_get()) || guildInfo.getToday_get().equals("0")) {
            tvGuildWard.setText("今日公会奖金:0金币");
        } else {
            tvGuildWard.setText(String.format("今日公会奖金:%s金币", guildInfo.getToday_get()));
        }

        tvMembersNum.setText(String.format("公会成员（%s人）", guildInfo.getMembernum_one()));

        tvStatement.setText(guildInfo.getStatement());


        // spread up to six 44dp heads evenly over the width left after the side margins
        int allMargin = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 35 * 2) - ScreenUtils.dip2px(this, 44) * 6) / 5;

        // Five gaps separate six heads, so allMargin divides the leftover width by 5. On a 1080px
        // screen where dip2px multiplies by 3, that gives (1080 - 210 - 792) / 5 = 15px. One
        // params object is shared by every head added, so each head gets the 44dp width and that
        // right margin.
        LinearLayout.LayoutParams memberHeadParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        memberHeadParam.width = ScreenUtils.dip2px(this, 44);
        memberHeadParam.rightMargin = allMargin;
        // Caps the row at six heads; with fewer members the heads keep the same spacing and the
        // rest of the row stays empty.
        int count = guildInfo.getMember().size() <= 6 ? guildInfo.getMember().size() : 6;
        for (int i = 0; i < count; i++) {
            GuildInfoModel.MemberBean memberBean = guildInfo.getMember().get(i);
            // Inflated without a parent, so addView gives the item memberHeadParam in place of any
            // root layout params.
            View view = getLayoutInflater().inflate(R.layout.item_guild_info_member_head, null, false);
            ImageView headImg = view.findViewById(R.id.iv_member_head);
            TextView tvGuildType = view.findViewById(R.id.tv_guild_type);

            ImageLoader.with(this).url(guildInfo.getMember().get(i).getAvatar()).error(R.drawable.defult_cover)
                    .transform(new CircleCrop()).into(headImg);

            // Type 3 shows the grey tag, types 2 and 4 show the red tag, and any other type shows
            // no tag.
            if (memberBean.getType() == 3) {
                tvGuildType.setVisibility(View.VISIBLE);
                tvGuildType.setBackgroundResource(R.drawable.rect_rounded_bcbcbc);
                tvGuildType.setText("管理员");
            } else if (memberBean.getType() == 2 || memberBean.getType() == 4) {
                tvGuildType.setVisibility(View.VISIBLE);
                tvGuildType.setBackgroundResource(R.drawable.rect_rounded_ff4444);
                tvGuildType.setText("会长");
            } else {
                tvGuildType.setVisibility(View.GONE);
            }

            llMemberHead.addView(view, memberHeadParam);
        }
    }
}
