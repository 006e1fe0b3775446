/*
 * Shows a guild's owner, managers and members in one scrolling list, and lets the viewer open a
 * profile, follow or unfollow someone, or remove them from the guild. The members adapter carries
 * an inflated header holding the owner card and a nested recycler of managers. Both adapters are
 * bound to lists kept in fields, and those lists are refilled in place whenever the view model's
 * member-list LiveData emits. Every onResume requests the list again, so coming back to the screen
 * refreshes it. Long presses open a full-screen popup whose actions go through the view model; a
 * confirmed removal sends a group message and then reloads the list.
 */
package com.galmeto.module.member;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.UserType;
import com.example.basebean.bean.GuildMemberListModel;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.msg.custom.GuildLeaveMessage;
import com.im.libim.IMManagerUser;
import com.quararen.imageloader.ImageLoader;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.galmeto.base.BaseActivity;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.helper.CommonTipDialogHelper;
import com.galmeto.base.helper.GuildInfoManager;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.Utility;
import com.galmeto.module.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 查看公会成员列表，长按用户，点击用户
 */
public class GuildMembersMoreActivity extends BaseActivity<GuildMembersMoreViewModel> {
    RecyclerView xRecyclerView;
    private TextView tvNickname;
    private ImageView headImg;
    private TextView tvUserLevel;
    private TextView tvActiviyToday;
    private TextView tvActiviyTotal;
    private TextView tvStatus;
    private RecyclerView managerRecycler;
    /**
     * Overwritten by every convert call, so it only ever holds the nickname of the row bound last.
     */
    private String nickName;
    private RelativeLayout rlHeader;
    //成员列表数据
    private List<GuildMemberListModel.MemeberBean> membersList = new ArrayList<>();
    //管理员列表数据
    private List<GuildMemberListModel.MemeberBean> managersList = new ArrayList<>();
    /**
     * Both adapters are the same class; the boolean passed in decides whether rows show the
     * member-type badge.
     */
    private MembersListAdapter membersListAdapter;
    private MembersListAdapter managerListAdapter;
    private int userType;
    /**
     * Set by setHeaderData. The follow observer flips its follow flag, and the header long press
     * copies that flag into the menu bean.
     */
    private GuildMemberListModel.OwnerBean mOwnerBean;


    @Override
    protected int requestLayoutId() {
        return R.layout.activity_guild_members_more;
    }

    @Override
    protected void setViewData(Bundle bundle) {
        initView();
    }

    /**
     * The members adapter must be created before initHeaderView runs, because the header is
     * attached to that adapter.
     */
    void initView() {
        xRecyclerView = findViewById(R.id.recycler_members);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        membersListAdapter = new MembersListAdapter(false, R.layout.item_member_more_list, membersList);
        xRecyclerView.setAdapter(membersListAdapter);
        this.initHeaderView();
        // These are child listeners, so they fire only for views registered through
        // addOnClickListener and addOnLongClickListener in convert, which here is rl_root.
        membersListAdapter.setOnItemChildClickListener(onItemClickListener);
        membersListAdapter.setOnItemChildLongClickListener(onItemClickLongListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here loads the list on first show and again each time the activity returns to
        // the foreground.
        getData();
    }

    //成员列表长按监听
    private BaseQuickAdapter.OnItemChildLongClickListener onItemClickLongListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            if (membersList != null) {
                // The callback position is used directly as an index into membersList.
                loadWindow(view, membersList.get(position), UserType.GuildMember.getType());
            }
            // Returning true consumes the long press so the row's click listener does not also
            // fire.
            return true;
        }
    };
    //成员列表点击监听,点击跳转用户个人主页
    private BaseQuickAdapter.OnItemChildClickListener onItemClickListener = (adapter, view, position) -> {
        if (membersList != null) {
            jumpToInfoFragment(membersList.get(position), UserType.GuildMember.getType());
        }
    };

    //跳转用户个人主页
    private void jumpToInfoFragment(GuildMemberListModel.MemeberBean bean, int type) {
        // The uid string is parsed to an int, so a non-numeric uid throws NumberFormatException
        // before navigation.
        PRouter.openUrl(this, ARouter.getInstance().build("/userCenter/userHome").withInt("uid", Integer.valueOf(bean.getUid())));
    }

    //列表头部布局处理
    void initHeaderView() {

        View headerView = LayoutInflater.from(this).inflate(R.layout.members_more_header, null, false);
        // Because the header belongs to the members adapter, the owner card and the managers list
        // scroll together with the member rows.
        membersListAdapter.addHeaderView(headerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        managerRecycler = headerView.findViewById(R.id.recycler_managers);
        managerRecycler.setLayoutManager(manager);
        rlHeader = headerView.findViewById(R.id.rl_root);
        headImg = headerView.findViewById(R.id.headImg);
        tvNickname = headerView.findViewById(R.id.nickname);
        tvUserLevel = headerView.findViewById(R.id.tv_user_level);
        tvActiviyToday = headerView.findViewById(R.id.tv_activity_today);
        tvActiviyTotal = headerView.findViewById(R.id.tv_activity_total);
        tvStatus = headerView.findViewById(R.id.tv_status);
        managerRecycler = headerView.findViewById(R.id.recycler_managers);
        // Manager rows use the same item layout as member rows but show the type badge.
        managerListAdapter = new MembersListAdapter(true, R.layout.item_member_more_list, managersList);
        managerRecycler.setAdapter(managerListAdapter);
        managerListAdapter.setOnItemChildClickListener(onItemClickListenerHeader);
        managerListAdapter.setOnItemChildLongClickListener(onItemLongClickListenerHeader);

    }

    //网络请求成员列表数据
    void getData() {
        // The request returns nothing here; its result arrives through getMembersListLiveData,
        // which is observed in observeLiveData.
        viewModel.organizeMemberList("", "1");
    }

    @Override
    protected void observeLiveData() {
        //获取列表数据
        viewModel.getMembersListLiveData().observe(this, new Observer<GuildMemberListModel>() {
            @Override
            public void onChanged(GuildMemberListModel guildMemberListModel) {
                // The lists are cleared and refilled in place because each adapter holds these
                // exact list objects. A null member or admin array leaves that list empty.
                membersList.clear();
                if (null != guildMemberListModel.getMemeber()) {
                    membersList.addAll(guildMemberListModel.getMemeber());
                }
                membersListAdapter.notifyDataSetChanged();

                managersList.clear();
                if (null != guildMemberListModel.getAdmin()) {
                    managersList.addAll(guildMemberListModel.getAdmin());
                }
                managerListAdapter.notifyDataSetChanged();
                // The owner is passed on without a null check; setHeaderData reads its fields
                // directly.
                setHeaderData(guildMemberListModel.getOwner());
            }
        });
        //关注
        viewModel.getFollowlLiveData().observe(this, new Observer<GuildMemberListModel.MemeberBean>() {
            @Override
            public void onChanged(GuildMemberListModel.MemeberBean memeberBean) {
                // The flag still holds the state from before the request, so true means the action
                // was an unfollow. For example, a bean with is_concern true shows "取消关注" and is
                // then flipped to false.
                if (memeberBean.isIs_concern()) {
                    ToastUtil.show(GuildMembersMoreActivity.this, "取消关注");
                } else {
                    ToastUtil.show(GuildMembersMoreActivity.this, "关注成功");
                }
                // Owner results flip mOwnerBean, whose flag seeds the bean built on the next
                // header long press. All other results flip the emitted bean itself.
                if (memeberBean.isOwner()) {
                    mOwnerBean.setIs_concern(!mOwnerBean.isIs_concern());
                } else {
                    memeberBean.setIs_concern(!memeberBean.isIs_concern());
                }
            }
        });
        //踢人回调
        viewModel.getLeaveLiveData().observe(this, new Observer<GuildMemberListModel.MemeberBean>() {
            @Override
            public void onChanged(GuildMemberListModel.MemeberBean leaveData) {
                ToastUtil.show(GuildMembersMoreActivity.this, "踢出公会成功");
                //发送自定义踢出 公会消息
                sendLeaveMessage(leaveData.getUid(), leaveData.getNickname());
                // The list is reloaded so the removed member drops out of it.
                getData();
            }
        });
        //显示亚勋章对话框
        viewModel.getShowYaMedalsLiveData().observe(this, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                CommonTipDialogHelper.INSTANCE.showYaMedalsDialog(GuildMembersMoreActivity.this, getSupportFM(), "花心");
            }
        });
    }

    /**
     * Header listeners index managersList, because their positions come from the managers adapter.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemClickListenerHeader = (adapter, view, position) -> {
        //点击跳转
        if (membersList != null) {
            jumpToInfoFragment(managersList.get(position), UserType.GuildManager.getType());
        }
    };

    BaseQuickAdapter.OnItemChildLongClickListener onItemLongClickListenerHeader = new BaseQuickAdapter.OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            if (membersList != null) {
                loadWindow(view, managersList.get(position), UserType.GuildMember.getType());
            }
            return true;
        }
    };

    //填充头部会长数据
    void setHeaderData(GuildMemberListModel.OwnerBean ownerBean) {
        // Kept so the follow observer and the header long press can read the owner's follow state.
        mOwnerBean = ownerBean;
        ImageLoader.with(this).url(ownerBean.getAvatar()).transform(new CircleCrop()).error(R.drawable.defult_cover).into(headImg);
        Utility.getSmallLevelBg(ownerBean.getLevel(), tvUserLevel);
        // The font is loaded from assets again on every call.
        Typeface mtf = Typeface.createFromAsset(getAssets(), "DINCond-Bold.otf");
        tvUserLevel.setTypeface(mtf);
        tvNickname.setText(ownerBean.getNickname());
        // Activity values arrive as strings and are parsed as floats before formatting. A
        // non-numeric value throws NumberFormatException, and a null one throws
        // NullPointerException.
        tvActiviyToday.setText("今日活跃  " + Utility.numformat(Float.parseFloat(ownerBean.getToday_active())));
        tvActiviyTotal.setText("总活跃  " + Utility.numformat(Float.parseFloat(ownerBean.getAll_active())));
        // There are three cases: "在线" gets white text on a green background, "离线" gets white text
        // on a grey background, and any other text gets grey text with no background. In every
        // case the text itself is shown as received.
        if (ownerBean.getLast_login_time().equals("在线")) {
            tvStatus.setTextColor(getResources().getColor(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.bg_btn_3fce84_6radius);
        } else if (ownerBean.getLast_login_time().equals("离线")) {
            tvStatus.setTextColor(getResources().getColor(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.bg_btn_bcbcbc_6radius);
        } else {
            tvStatus.setTextColor(getResources().getColor(R.color.color_BCBCBC));
            tvStatus.setBackgroundResource(0);
        }
        tvStatus.setText(ownerBean.getLast_login_time());
        // Clicking the owner card opens the owner's home page through the same route the rows use.
        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/userCenter/userHome").withInt("uid", Integer.valueOf(ownerBean.getUid()));
                PRouter.openUrl(GuildMembersMoreActivity.this, postcard);
            }
        });
        // The menu is offered only when the current user is not the president. The bean built here
        // is marked as owner, so the follow observer sends the result to mOwnerBean.
        rlHeader.setOnLongClickListener(v -> {
            if (!GuildInfoManager.INSTANCE.isGuildPresident()) {
                GuildMemberListModel.MemeberBean bean = new GuildMemberListModel.MemeberBean();
                bean.setOwner(true);
                bean.setUid(ownerBean.getUid());
                bean.setIs_concern(ownerBean.isIs_concern());
                loadWindow(v, bean, UserType.GuildPresident.getType());
            }
            // The long press is consumed when the menu is offered, so the click does not also fire.
            return !GuildInfoManager.INSTANCE.isGuildPresident();
        });
    }

    //列表成员列表适配器
    class MembersListAdapter extends BaseQuickAdapter<GuildMemberListModel.MemeberBean, BaseViewHolder> {
        /**
         * Chooses between showing the member-type badge and removing it from the layout.
         */
        private boolean isManager = false;


        public MembersListAdapter(boolean isManager, int layoutResId, List<GuildMemberListModel.MemeberBean> data) {
            super(layoutResId, data);
            this.isManager = isManager;
        }

        @Override
        protected void convert(BaseViewHolder helper, GuildMemberListModel.MemeberBean item) {
            // Runs each time a row is bound, including rows that scroll back into view.
            ImageLoader.with(mContext).url(item.getAvatar())
                    .error(R.drawable.defult_cover)
                    .transform(new CircleCrop())
                    .into(helper.getView(R.id.headImg));
            // Manager rows show the badge; member rows hide it with GONE, so it takes no space.
            if (isManager) {
                helper.setVisible(R.id.tv_member_type, true);
            } else {
                helper.setGone(R.id.tv_member_type, false);
            }
            nickName = item.getNickname();
            helper.setText(R.id.nickname, nickName);
            // Unlike the owner card, row activity values are shown as raw strings without numeric
            // formatting.
            helper.setText(R.id.tv_activity_today, "今日活跃  " + item.getToday_active());
            helper.setText(R.id.tv_activity_total, "总活跃  " + item.getAll_active());
            // Uses the same three-way status styling as the owner card, but clears the background
            // with a color of 0 rather than a resource of 0.
            if (item.getLast_login_time().equals("在线")) {
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_btn_3fce84_6radius);
            } else if (item.getLast_login_time().equals("离线")) {
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_btn_bcbcbc_6radius);
            } else {
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_BCBCBC));
                helper.setBackgroundColor(R.id.tv_status, 0);
            }
            helper.setText(R.id.tv_status, item.getLast_login_time());
            // Registers the whole row root so the activity's child click and long-click listeners
            // receive taps anywhere on the row.
            helper.addOnClickListener(R.id.rl_root);
            helper.addOnLongClickListener(R.id.rl_root);
            Utility.getSmallLevelBg(item.getLevel(), helper.getView(R.id.tv_user_level));
            // A new Typeface is created from assets on every bind.
            Typeface mtf = Typeface.createFromAsset(getAssets(), "DINCond-Bold.otf");
            helper.setTypeface(R.id.tv_user_level, mtf);
        }

    }

    //弹出视图
    private PopupWindow popupWindow;

    private void loadWindow(View v, GuildMemberListModel.MemeberBean bean, int type) {
        // A new menu opens only when no popup is currently showing, so a long press while one is
        // open is ignored.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // The bean's uid string is compared with the current user id turned into a string. For
            // example, "123" against 123 matches, and no menu opens on your own row.
            if (bean.getUid().equals(String.valueOf(UserInfoManager.INSTANCE.getUserId()))) {
                return;
            }
            View popLayout = LayoutInflater.from(this).inflate(R.layout.view_popupwindow1, null);
            // Sizing the popup to the whole screen lets the view_cancel area behind the menu catch
            // taps outside the buttons.
            popupWindow = new PopupWindow(popLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background is set together with focusable and outside-touchable so the popup can
            // be dismissed by the back key or by touches outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            // Listeners are wired after the popup is shown and capture this bean and type for
            // every action.
            setOnPopupViewClick(popLayout, bean, type);
        }
    }


    /**
     * Reassigned from the new layout each time a popup opens.
     */
    private TextView tvAddFollow, tvRemove, tvCancel;

    private void setOnPopupViewClick(View popLayout, GuildMemberListModel.MemeberBean bean, int type) {
        View cancel = popLayout.findViewById(R.id.view_cancel);
        tvAddFollow = popLayout.findViewById(R.id.tv_follow1);
        tvRemove = popLayout.findViewById(R.id.tv_add_blacklist1);
        tvCancel = popLayout.findViewById(R.id.tv_jubao_user1);

        // The remove option appears only when the current user is a guild manager or the
        // president.
        if (GuildInfoManager.INSTANCE.isGuildManager() || GuildInfoManager.INSTANCE.isGuildPresident()) {
            tvRemove.setVisibility(View.VISIBLE);
        } else {
            tvRemove.setVisibility(View.GONE);
        }
        // The label follows the bean's current follow flag, and the click handler reads the same
        // flag to choose the action.
        if (bean.isIs_concern()) {
            tvAddFollow.setText("取消关注");
        } else {
            tvAddFollow.setText("关注");
        }

        tvRemove.setText("请离公会");
        tvCancel.setText("取消");

        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        //关注
        tvAddFollow.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The action string is chosen from the flag at click time. The result comes back
            // through the follow LiveData, which flips the flag afterwards.
            if (bean.isIs_concern()) {
                addOrCancelFollow(bean, "cancel");
            } else {
                addOrCancelFollow(bean, "follow");
            }
        });
        //将用户请离公会
        tvRemove.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The popup closes first, then a confirmation dialog opens; only its positive button
            // goes on to remove the user.
            new CommonTipDialog
                    .TipBuild()
                    .setTittle("请离公会")
                    .setContent("是否要将当前用户请离公会?")
                    .build()
                    .show(getSupportFragmentManager())
                    .setDefaultListener(new BaseDialogFragment.BaseDialogListener() {
                        @Override
                        public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                            leaveGuild(bean);
                        }

                        @Override
                        public void onDialogNegativeClick(DialogFragment dialog, Object data) {

                        }

                        @Override
                        public void onDismiss(DialogFragment dialog, Object data) {

                        }
                    });
        });
        //取消弹出框
        tvCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

    }

    //关注或取消关注
    private void addOrCancelFollow(GuildMemberListModel.MemeberBean bean, String action) {
        // Returns immediately; the result is delivered to the follow observer in observeLiveData.
        viewModel.follow(bean, action);
    }

    //点击踢出工会
    final void leaveGuild(GuildMemberListModel.MemeberBean data) {
        // The outcome arrives through getLeaveLiveData, whose observer shows the toast, sends the
        // group message and reloads.
        viewModel.leaveOrganizeMember(data, "organize");
    }

    /**
     * 踢人后发送一条自定义消息
     */
    private void sendLeaveMessage(String uid, String nickName) {
        // The message carries the removed user's uid and nickname plus the guild's group id. It is
        // then sent to the group conversation identified by that same id.
        GuildLeaveMessage guildLeaveMessage = new GuildLeaveMessage(uid, nickName, GuildInfoManager.INSTANCE.getGroupId());

        IMManagerUser.INSTANCE.getIMMessageOperator().sendC2CMessage(IMConversationType.Group, GuildInfoManager.INSTANCE.getGroupId(), guildLeaveMessage, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The callback returns without using the success flag it receives.
                return null;
            }
        });
    }

}
