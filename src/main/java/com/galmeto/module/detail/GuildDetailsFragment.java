/*
 * Shows the current user's guild. On every resume it asks the view model for guild info, and the
 * observed result feeds setData, which fills the header, progress bars, salary texts and member
 * grid and rebuilds the overflow menu. Edit and upgrade controls depend on the user's role in
 * GuildInfoManager. Clicks go to other screens through ARouter and PRouter, open web pages, show
 * tip dialogs, or call view-model actions such as upgrade, leave and dissolve. Their results come
 * back through LiveData observers that show a toast, fetch again or post a refreshGuild event.
 */
package com.galmeto.module.detail;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.UserType;
import com.example.basebean.bean.GuildDetailsModel;
import com.example.basebean.bean.OrganizeUserTypeBean;
import com.example.basebean.bean.WebTransportModel;
import com.example.basebean.bean.event.MessageEvent;
import com.example.basebean.bean.im.IMConversationType;
import com.quararen.imageloader.ImageLoader;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.galmeto.base.BaseFragment;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.env.WebUrlConfig;
import com.galmeto.base.helper.GuildInfoManager;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.StatusBarUtil;
import com.galmeto.base.utils.Utility;
import com.galmeto.im.IMManager;
import com.galmeto.module.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import web.WebActivity;

public class GuildDetailsFragment extends BaseFragment<GuildDetailsViewModel> implements View
        .OnClickListener {
    private TextView tv_more_members;
    private RecyclerView recyclerView;
    private LinearLayout ll_guild_level;
    private ProgressBar progress_people_num;
    private TextView tv_people_num;
    private TextView tv_guild_name;
    private Button btn_guild_update;
    private TextView tv_guild_leader;
    private TextView tv_guild_ward;
    private TextView tv_expend;
    private TextView tv_activity_today;
    private ProgressBar progress_activity_total;
    private TextView tv_activity_total;
    private ImageView iv_guild_level;
    private ImageView iv_guild_money;
    private ImageView iv_guild_ward;
    private TextView tvInvite;
    private TextView tv_guild_status;
    private ImageView iv_guild_status;
    private TextView tv_edit_guild;
    private LinearLayout ll_edit_guild;
    private TextView tv_guild_money;
    private ImageView iv_expend;
    private ImageView iv_activity_today;
    /**
     * Level string from the last setData call, passed on to the manage screen.
     */
    private String guildLevel;
    private MemberAdapter memberAdapter;
    /**
     * Shared with the adapter and with the member click listener, which indexes it by adapter
     * position, so it is cleared and refilled in place rather than replaced.
     */
    private List<GuildDetailsModel.MemberBean> memberBeanList = new ArrayList<>();
    private String guildStatement;      //公会简介
    /**
     * Assigned only in setData, so it is null until the first guild info arrives. It is used for
     * the mute state, the popup menu and the leave call.
     */
    String organize_id;
    TextView tvStartToChat;
    private ImageView ivBack;
    private ImageView ivMore;
    private View view_guide_detail_status;
    /**
     * Cover from the last setData call, attached to the invite web page.
     */
    private String guildCoverUrl;
    private String guildName;
    private boolean isNoDisturb = false;
    /**
     * Both flags are remembered so that showChat or showBack called before the view exists still
     * takes effect in initView.
     */
    boolean showChat = true;
    boolean showBack = false;
    GuildMenuPup guildMenuPup;
    /**
     * Refilled by initOptionsMenu and handed to guildMenuPup; the label text is what the menu
     * click handler matches on.
     */
    List<String> menu = new ArrayList<>();  //工会菜单项


    @Override
    protected int requestLayoutId() {
        return R.layout.activity_guild_detial;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
    }


    @Override
    protected void initView(View view) {
        tv_more_members = view.findViewById(R.id.tv_more_members);
        tv_edit_guild = view.findViewById(R.id.tv_edit_guild);
        ll_edit_guild = view.findViewById(R.id.ll_edit_guild);
        tv_guild_name = view.findViewById(R.id.tv_guild_name);
        tv_guild_leader = view.findViewById(R.id.tv_guild_leader);
        tv_guild_ward = view.findViewById(R.id.tv_guild_ward);
        iv_guild_level = view.findViewById(R.id.iv_guild_level);
        recyclerView = view.findViewById(R.id.recycler_members);
        ll_guild_level = view.findViewById(R.id.ll_guild_level);
        progress_people_num = view.findViewById(R.id.progress_people_num);
        progress_activity_total = view.findViewById(R.id.progress_activity_total);

        tv_people_num = view.findViewById(R.id.tv_people_num);
        tv_expend = view.findViewById(R.id.tv_expend);  //每日维护支出
        tv_activity_today = view.findViewById(R.id.tv_activity_today);
        tv_activity_total = view.findViewById(R.id.tv_activity_total);
        tv_guild_money = view.findViewById(R.id.tv_guild_money);
        tv_guild_status = view.findViewById(R.id.tv_guild_status);  //公会状态
        tvInvite = view.findViewById(R.id.tvInvite);    //会长邀请管家
        btn_guild_update = view.findViewById(R.id.btn_guild_update);    //会长升级公会
        iv_activity_today = view.findViewById(R.id.iv_activity_today);
        iv_expend = view.findViewById(R.id.iv_expend);
        iv_guild_money = view.findViewById(R.id.iv_guild_money);
        iv_guild_ward = view.findViewById(R.id.iv_guild_ward);
        iv_guild_status = view.findViewById(R.id.iv_guild_status);
        tvStartToChat = view.findViewById(R.id.tvStartToChat);
        ivBack = view.findViewById(R.id.ivBack);
        ivMore = view.findViewById(R.id.ivMore);
        view_guide_detail_status = view.findViewById(R.id.view_guide_detail_status);

        initTop();

        showChat(showChat);
        showBack(showBack);


        ivBack.setOnClickListener(this);
        tv_more_members.setOnClickListener(this);
        tv_edit_guild.setOnClickListener(this);
        btn_guild_update.setOnClickListener(this);
        ll_guild_level.setOnClickListener(this);
        iv_activity_today.setOnClickListener(this);
        iv_expend.setOnClickListener(this);
        iv_guild_money.setOnClickListener(this);
        iv_guild_ward.setOnClickListener(this);
        iv_guild_status.setOnClickListener(this);
        tvInvite.setOnClickListener(this);
        tvStartToChat.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        // Members are laid out five per row in a vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The role is read only once here. The edit row is shown to the president and managers,
        // and the upgrade button only to the president.
        if (GuildInfoManager.INSTANCE.isGuildPresident()) {
            // 会长
            ll_edit_guild.setVisibility(View.VISIBLE);
            btn_guild_update.setVisibility(View.VISIBLE);
        } else if (GuildInfoManager.INSTANCE.isGuildManager()) {
            // 管理员
            ll_edit_guild.setVisibility(View.VISIBLE);
            btn_guild_update.setVisibility(View.GONE);
        } else {
            // 普通成员
            ll_edit_guild.setVisibility(View.GONE);
            btn_guild_update.setVisibility(View.GONE);
        }

        initOptionsMenu();

        // On the first pass organize_id is still null; setData later hands the rebuilt menu and
        // the real id to the popup.
        guildMenuPup = new GuildMenuPup(getContext());
        guildMenuPup.setData(menu, organize_id);
        // The handler matches on label text, so these strings must stay in step with the ones
        // added in initOptionsMenu.
        guildMenuPup.setOnMenuItemClickListener(item -> {
            if (item.equals("公会列表")) {
                Postcard postcard = ARouter.getInstance().build("/guild/ApplyGuildList");
                PRouter.openUrl(getContext(), postcard);
            } else if (item.startsWith("消息免打扰")) {
                if (IMManager.isGuildMsgUnDisturb(organize_id)) {
                    IMManager.updateGuildMsgUnDisturb(organize_id, false);
                } else {
                    IMManager.updateGuildMsgUnDisturb(organize_id, true);
                }
            } else if (item.equals("解散公会") || item.equals("退出公会")) {
                // The president gets the dissolve wording and anyone else gets the leave wording.
                // The same check runs again at confirm time to pick the view-model call.
                if (GuildInfoManager.INSTANCE.getUserType() == UserType.GuildPresident.getType()) {
                    titleStr = "解散公会";
                    contentStr = "是否解散公会?";
                } else {
                    titleStr = "退出公会";
                    contentStr = "离开后三天内无法加入其他公会是否确认退出公会?";
                }
                new CommonTipDialog.TipBuild()
                        .setTittle(titleStr)
                        .setContent(contentStr)
                        .build().show(getChildFragmentManager())
                        .setDefaultListener(new BaseDialogFragment.SimpleDialogListener() {
                            @Override
                            public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                                if (GuildInfoManager.INSTANCE.getUserType() ==
                                        UserType.GuildPresident.getType()) {
                                    viewModel.destroyOrganize();
                                } else {
                                    // The current user is removed by id, passed as a string.
                                    // Success comes back through getLeaveOrganizeLiveData.
                                    viewModel.leaveOrganizeMember(organize_id,
                                            String.valueOf(UserInfoManager.INSTANCE.getUserId()),
                                            "user");
                                }
                            }
                        });
            }
        });
    }

    private void initTop() {
        // The spacer view takes the status bar height, so the content below it starts under the
        // status bar. The cast needs the spacer's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_guide_detail_status.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
            view_guide_detail_status.setLayoutParams(layoutParams);
        }
    }

    public void showChat(boolean showChat) {
        this.showChat = showChat;
        // The null check lets the host call this before onCreateView; the stored flag is then
        // applied in initView.
        if (tvStartToChat != null)
            tvStartToChat.setVisibility(showChat ? View.VISIBLE : View.GONE);
    }

    public void showBack(boolean showBack) {
        this.showBack = showBack;
        if (ivBack != null)
            ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched again on every resume, so coming back from the manage or member screens
        // shows fresh values.
        getData();
    }

    /**
     * The menu is rebuilt on each call, and the role-specific item depends on the user type at that
     * moment. It ends with a cancel entry that no handler acts on.
     */
    private void initOptionsMenu() {
        menu.clear();
        menu.add("公会列表");
        if (IMManager.isGuildMsgUnDisturb(organize_id)) {
            menu.add("消息免打扰（已开启）");
        } else {
            menu.add("消息免打扰（已关闭）");
        }
        if (GuildInfoManager.INSTANCE.getUserType() == UserType.GuildPresident.getType()) {
            menu.add("解散公会");
        } else {
            menu.add("退出公会");
        }
        menu.add("取消");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    void getData() {
        viewModel.myOrganizeInfo();
    }

    @Override
    protected void observeLiveData() {
        // Each guild info result goes straight into setData.
        viewModel.getCreateLiveData().observe(this, this::setData);
        viewModel.getUpdateOrganizeLiveData().observe(this, o -> {
            // After an upgrade succeeds, the guild is fetched again so the new level and limits
            // appear.
            getData();
            ToastUtil.show(getContext(), "恭喜您，升级成功！");
        });
        viewModel.getLeaveOrganizeLiveData().observe(this, o -> {
            ToastUtil.show(getContext(), "已离开工会");
            // Other screens that listen for refreshGuild reload their guild state.
            EventBus.getDefault().post(new MessageEvent("refreshGuild"));
        });
        viewModel.getDestroyOrganize().observe(this, o -> {
            ToastUtil.show(getContext(), "您的公会已解散");
            // The locally stored membership is reset to a plain user with empty group and guild
            // ids, so the GuildInfoManager role checks no longer see a guild.
            OrganizeUserTypeBean bean = new OrganizeUserTypeBean();
            bean.group_id = "";
            bean.organize_id = "";
            bean.uid = UserInfoManager.INSTANCE.getUserId();
            bean.organize_user_type = (UserType.Normal.getType());
            //存储用户公会信息
            GuildInfoManager.INSTANCE.updateOrganizeUserType(bean);
            EventBus.getDefault().post(new MessageEvent("refreshGuild"));
        });


    }

    void setData(GuildDetailsModel guildDetailsModel) {
        organize_id = guildDetailsModel.getOrganize_id();
        // The menu is rebuilt with the real guild id so the mute label reflects this guild.
        initOptionsMenu();
        guildMenuPup.setData(menu, organize_id);

        memberBeanList.clear();
        memberBeanList.addAll(guildDetailsModel.getMember());
        // Each call makes a new adapter over the same list and attaches the child click listener
        // to it again.
        memberAdapter = new MemberAdapter(R.layout.item_guild_member, memberBeanList);
        memberAdapter.setOnItemChildClickListener(onItemClickListener);
        recyclerView.setAdapter(memberAdapter);
        tv_guild_name.setText(guildDetailsModel.getName());
        guildLevel = guildDetailsModel.getLevel();
        guildStatement = guildDetailsModel.getStatement();
        tv_guild_leader.setText(guildDetailsModel.getOwner());
        // Levels 1 to 4 map to small level icons; any other value hides the icon.
        if (guildLevel.equals("1")) {
            iv_guild_level.setImageResource(R.drawable.guild_level1_small);
        } else if (guildDetailsModel.getLevel().equals("2")) {
            iv_guild_level.setImageResource(R.drawable.guild_level2_small);
        } else if (guildDetailsModel.getLevel().equals("3")) {
            iv_guild_level.setImageResource(R.drawable.guild_level3_small);
        } else if (guildDetailsModel.getLevel().equals("4")) {
            iv_guild_level.setImageResource(R.drawable.guild_level4_small);
        } else {
            iv_guild_level.setVisibility(View.GONE);
        }

        if (guildDetailsModel.isIs_stop()) {
            tv_guild_status.setText("停摆");
            tv_guild_status.setBackgroundResource(R.drawable.bg_btn_bcbcbc_6radius);
        } else {
            tv_guild_status.setText("正常");
            tv_guild_status.setBackgroundResource(R.drawable.bg_btn_3fce84_6radius);
        }

        String todayGet = guildDetailsModel.getToday_get();
        // today_get is parsed as a float and formatted by Utility.numformat, while new_salary is
        // shown exactly as sent.
        String baseSalary = Utility.numformat(Float.parseFloat(todayGet));

        String new_salary = guildDetailsModel.getNew_salary();

        // On API 24 and later, both values are wrapped in a red font tag through Html.fromHtml;
        // older versions show plain text.
        if (Build.VERSION.SDK_INT >= 24) {
            tv_guild_ward.setText(Html.fromHtml("<font color='#fe300b'>" + baseSalary + "</font>", Html.FROM_HTML_MODE_LEGACY));
            tv_guild_money.setText(Html.fromHtml("<font color='#fe300b'>" + new_salary + "</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_guild_ward.setText(baseSalary);
            tv_guild_money.setText(new_salary);
        }


        // 成员人数
        int memberNum = Integer.parseInt(guildDetailsModel.getMembernum_one()) * 100 / Integer.parseInt(guildDetailsModel.getMembernum_two());
        // Integer percentage: for example, 12 of 50 members gives 12*100/50 = 24.
        progress_people_num.setProgress(memberNum);
        tv_people_num.setText(guildDetailsModel.getMembernum_one() + "/" + guildDetailsModel.getMembernum_two());

        float progress;
        float all_active_one = Float.parseFloat(guildDetailsModel.getAll_active_one());
        float all_active_two = Float.parseFloat(guildDetailsModel.getAll_active_two());
        // Activity uses a scale of 1000 and is capped once the total reaches the target. For
        // example, 250 of 1000 gives 250, while 1200 of 1000 gives 1000.
        if (all_active_one >= all_active_two) {
            progress = 1000;
        } else {
            progress = Float.parseFloat(guildDetailsModel.getAll_active_one()) * 1000 / Float.parseFloat(guildDetailsModel.getAll_active_two());
        }
        progress_activity_total.setProgress(((int) progress));


        tv_activity_total.setText(guildDetailsModel.getAll_active_one() + "/" + guildDetailsModel.getAll_active_two());
        tv_activity_today.setText(guildDetailsModel.getToday_active());
        tv_expend.setText(guildDetailsModel.getExpend());
        guildCoverUrl = guildDetailsModel.getCover();
        guildName = guildDetailsModel.getName();

    }

    private String titleStr;
    private String contentStr;

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, except the back icon, which is matched by reference in the last
        // branch.
        int id = view.getId();
        if (id == R.id.tv_more_members) {
            // 全部公会成员
            PRouter.openUrl(getContext(), "/guild/GuildMembersMore");
        } else if (id == R.id.tv_edit_guild) {
            // 管理公会
            Postcard postcard = ARouter.getInstance().build("/guild/GuildManage")
                    .withString("organize_id", organize_id)
                    .withString("guildLevel", guildLevel);
            // The manage screen receives the guild id and level from the last setData call.
            PRouter.openUrl(getContext(), postcard);
        } else if (id == R.id.btn_guild_update) {
            // 升级公会
            viewModel.upgradeOrganize();
        } else if (id == R.id.ll_guild_level) {
            // 公会等级
            WebTransportModel webTransportModel0 = new WebTransportModel();
            webTransportModel0.url = WebUrlConfig.INSTANCE.getGuildLevel();
            webTransportModel0.title = "公会等级";
            WebActivity.start(getContext(), webTransportModel0);
        } else if (id == R.id.iv_activity_today) {
            // 今日活跃 问号气泡
            showTipsDialog("今日活跃根据公会成员当天在平台的各种行为如送礼，游戏等来计算，总活跃度是今日活跃度的累计");
        } else if (id == R.id.iv_expend) {
            // 每日维护 问号气泡
            showTipsDialog("公会每天20点会从总活跃度中扣除相应的维护消耗");
        } else if (id == R.id.iv_guild_money) {
            // 工资 问号气泡
            showTipsDialog("公会等级越高公会工资越多，详见公会等级页面");
        } else if (id == R.id.iv_guild_ward) {
            // 奖金 问号气泡
            showTipsDialog("公会奖金按照公会昨日活跃度进行计算，昨日活跃度越高，今日能够获得的奖金越多。" +
                    "昨日活跃度前3的成员可获得更多奖金，只有21点在线可获得，不在线成员无法获得。");
        } else if (id == R.id.iv_guild_status) {
            // 公会状态 问号气泡
            showTipsDialog("总活跃度低于每日维护消耗额度，会导致公会日常维护失败，公会进入停摆状态。停摆状态的公会可正常聊天、加人，但不发放每日工资与奖金。");
        } else if (id == R.id.tvInvite) {
            LogUtil.d("点击了公会邀请");
            // The invite page gets the cover from the last setData call, which is null until data
            // has loaded.
            WebTransportModel webTransportModel = new WebTransportModel();
            webTransportModel.url = WebUrlConfig.INSTANCE.getInviteButlersIndex();
            webTransportModel.title = "公会邀请";
            webTransportModel.setCover(guildCoverUrl);
            WebActivity.start(getContext(), webTransportModel);
        } else if (id == R.id.tvStartToChat) {
            // Chat opens the group id stored in GuildInfoManager, not one taken from the loaded
            // guild data.
            Postcard postcard1 = ARouter.getInstance().build("/message/group_chat")
                    .withSerializable("conv_type", IMConversationType.Group)
                    .withString("conv_peer", GuildInfoManager.INSTANCE.getGroupId());
            PRouter.openUrl(getContext(), postcard1);
        } else if (id == R.id.ivMore) {
            guildMenuPup.showAsDropDown(ivMore, 0, -80);
        } else if (view == ivBack) {
            // This closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    /**
     * A message-only dialog with no buttons; it closes through the default cancel behaviour (back
     * or a tap outside).
     */
    void showTipsDialog(String tips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(tips);
        builder.create().show();
    }

    /**
     * Binds each member's avatar, falling back to a default cover on error, plus a role badge. The
     * avatar is registered as a child click target so taps reach onItemClickListener.
     */
    class MemberAdapter extends BaseQuickAdapter<GuildDetailsModel.MemberBean, BaseViewHolder> {

        public MemberAdapter(int layoutResId, List<GuildDetailsModel.MemberBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuildDetailsModel.MemberBean item) {
            ImageLoader.with(mContext)
                    .url(item.getAvatar())
                    .error(R.drawable.defult_cover)
                    .into(helper.getView(R.id.iv_member_head));

            //2、4代表会长 3代表管理员
            if (item.getType() == 3) {
                helper.setVisible(R.id.tv_guild_type, true);
                helper.setBackgroundRes(R.id.tv_guild_type, R.drawable.rect_rounded_bcbcbc);
                helper.setText(R.id.tv_guild_type, "管理员");
            } else if (item.getType() == 2 || item.getType() == 4) {
                helper.setVisible(R.id.tv_guild_type, true);
                helper.setBackgroundRes(R.id.tv_guild_type, R.drawable.rect_rounded_ff4444);
                helper.setText(R.id.tv_guild_type, "会长");
            } else {
                // The badge is hidden explicitly because a recycled row view may still carry the
                // badge from an earlier member.
                helper.setGone(R.id.tv_guild_type, false);
            }

            helper.addOnClickListener(R.id.iv_member_head);
        }
    }

    private BaseQuickAdapter.OnItemChildClickListener onItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes memberBeanList, the same list the adapter holds, and the uid string
            // is parsed to an int for the profile route.
            Postcard postcard = ARouter.getInstance().build("/userCenter/userHome").withInt("uid", Integer.valueOf(memberBeanList.get(position).getUid()));
            PRouter.openUrl(getContext(), postcard);
        }
    };


}
