/*
 * Renders a guild invitation chat message and lets the viewer accept or refuse it. Binding loads
 * the guild cover with rounded corners, then asks the guild repository for the invitation's
 * current status, which decides whether the join/refuse buttons or a status line is shown.
 * Accepting or refusing picks a repository call by whether the current user owns the guild. On
 * success it re-queries the status so the row redraws, and posts an EventInvite carrying 1 for
 * accept or 0 for refuse. Only an owner's acceptance also sends a GuildInviteAcceptMessage into
 * the guild's group chat.
 */
package com.galmeto.module.chat.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.msg.custom.GuildInviteAcceptMessage;
import com.example.basebean.msg.custom.GuildInviteMessage;
import com.im.libim.IMManagerUser;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.logger.LogUtil;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.ViewUtil;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.guild.GuildReposity;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;
import com.galmeto.module.chat.event.EventInvite;

import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 社团邀请
 */
public class MsgViewHolderGuildInvite extends MsgViewHolderBase<GuildInviteMessage> {
    /**
     * Shared by every instance. The pixel radius and both colours are resolved once, when the
     * class loads, so AppCache must already hold a context at that point.
     */
    private static int corner = ViewUtil.dip2px(6); //圆角
    /**
     * Red is used only for the receiver's own accepted state. Light gray is the default for every
     * other status text.
     */
    private static int textColorRed = ContextCompat.getColor(AppCache.getContext(), R.color.color_ff4444);
    private static int textColorLightGray = ContextCompat.getColor(AppCache.getContext(), R.color.color_bcbcbc);


    /**
     * These views are looked up once in fillContentView and reused by each status update.
     * mRlOperation holds the join/refuse buttons and is swapped in and out with mTvStatus.
     */
    private ImageView mGuildCoverImg;
    private View mRlOperation;
    private TextView mTvStatus;
    private Button mBtnJoin;
    private Button mBtnRefuse;

    public MsgViewHolderGuildInvite(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_guild_invitation;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.right_guild_invite_back;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.left_guild_invite_back;
    }

    @Override
    protected void fillContentView() {
        mGuildCoverImg = (ImageView) view.findViewById(R.id.iv_guild_cover);
        mRlOperation = view.findViewById(R.id.rl_operation);
        mBtnJoin = (Button) view.findViewById(R.id.btn_join);
        mBtnRefuse = (Button) view.findViewById(R.id.btn_refuse);
        mTvStatus = (TextView) view.findViewById(R.id.tv_invitation_status);

        // Listeners are attached once per holder, not per bind. agreeJoin and refuseJoin read
        // baseIMMiddleBean when clicked, so they act on whatever message the holder currently
        // shows.
        mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeJoin();
            }
        });

        mBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseJoin();
            }
        });
    }

    @Override
    protected void bindContentView() {
        // 更新界面显示
        Glide.with(mContext)
                .load(baseIMMiddleBean.inviteModel.cover)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(corner)))
                .into(mGuildCoverImg);

        // 网络请求  获取邀请状态
        getStatus();
    }


    //获取邀请状态
    private void getStatus() {
        // The query uses the current user id and the invitation's invited_log_id. A successful map
        // without a "status" key changes nothing on screen.
        ReposityManager.get().getRepo(GuildReposity.class)
                .getGuildApplyStatus(UserInfoManager.INSTANCE.getUserId(), baseIMMiddleBean.inviteModel.invited_log_id)
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> statusMap) throws Exception {
                        if (statusMap != null && statusMap.containsKey("status")) {
                            String status = statusMap.get("status");
                            // parseInt throws on a non-numeric value. RxJava's subscribe routes an
                            // exception thrown inside this consumer to the error consumer below
                            // instead of crashing.
                            int statusInt = Integer.parseInt(status);
                            // This is the default layout for any status: buttons hidden and gray
                            // text shown. Only status 4 on a received message switches back to the
                            // buttons.
                            mRlOperation.setVisibility(View.GONE);
                            mTvStatus.setVisibility(View.VISIBLE);
                            mTvStatus.setTextColor(textColorLightGray);
                            // 状态: 1-待会长同意, 2-已同意, 3-已拒绝, 4-待处理, 5-已过期, 6-已拒绝
                            switch (statusInt) {
                                case 1:
                                    mTvStatus.setText("请等待会长同意");
                                    break;
                                case 2:
                                    // isReceivedMessage splits the wording between the receiver's
                                    // and the sender's copy of the same invitation. For example,
                                    // status 2 shows red 已同意邀请 to the receiver but gray 对方已同意你的邀请
                                    // to the sender.
                                    if (isReceivedMessage()) {   // 此消息为接收消息
                                        mTvStatus.setTextColor(textColorRed);
                                        mTvStatus.setText("已同意邀请");
                                    } else {
                                        mTvStatus.setText("对方已同意你的邀请");
                                    }
                                    break;
                                case 3:
                                    mTvStatus.setText("已拒绝邀请");
                                    break;
                                case 4:
                                    // Status 4 is the only state in which the receiver gets the
                                    // join/refuse buttons instead of text. The sender only sees
                                    // that the invitation went out.
                                    if (isReceivedMessage()) {   // 此消息为接收消息
                                        mRlOperation.setVisibility(View.VISIBLE);
                                        mTvStatus.setVisibility(View.GONE);
                                    } else {
                                        mTvStatus.setText("已发送邀请");
                                    }
                                    break;
                                case 5:
                                    mTvStatus.setText("已过期");
                                    break;
                                case 6:
                                    // Status 6 reads like status 3 for the receiver, but tells the
                                    // sender that the other side refused.
                                    if (isReceivedMessage()) {   // 此消息为接收消息
                                        mTvStatus.setText("已拒绝邀请");
                                    } else {
                                        mTvStatus.setText("对方已拒绝你的邀请");
                                    }
                                    break;
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Keep the previously shown status when the request or parsing fails.
                        LogUtil.d("getStatus--onError--> " + throwable.getMessage());
                    }
                });
    }

    /**
     * is_owner selects the endpoint. An owner confirms through dealGuildApply with action "invite"
     * and decision 1, while any other user answers through inviteUserOperate with 1. If either
     * call fails, the throwable's message is shown as a toast and the buttons stay as they were.
     */
    private void agreeJoin() {
        if (baseIMMiddleBean.inviteModel.is_owner) {  // 当前用户是社团会长
            ReposityManager.get().getRepo(GuildReposity.class)
                    .dealGuildApply(
                            UserInfoManager.INSTANCE.getUserId(),
                            baseIMMiddleBean.inviteModel.organize_id,
                            baseIMMiddleBean.inviteModel.invited_log_id,
                            "invite",
                            1)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Re-reading the status replaces the buttons with the new state text.
                            // The event then lets other subscribers react to the decision.
                            getStatus();
                            // 发送邀请消息
                            EventBus.getDefault().post(new EventInvite(1));

                            // 会长同意后，在社团群里发一条自定义消息
                            GuildInviteAcceptMessage guildInviteAcceptMessage = new GuildInviteAcceptMessage(
                                    UserInfoManager.INSTANCE.getUserId(),
                                    UserInfoManager.INSTANCE.getUserName(),
                                    baseIMMiddleBean.inviteModel.group_id);
                            // The group notice is sent only after the server has accepted the
                            // decision. Its outcome is only logged, so a failed send leaves the
                            // acceptance in place.
                            IMManagerUser.INSTANCE.getIMMessageOperator().sendC2CMessage(IMConversationType.Group,
                                    baseIMMiddleBean.inviteModel.group_id, guildInviteAcceptMessage, new Function1<Boolean, Unit>() {
                                        @Override
                                        public Unit invoke(Boolean item) {
                                            if (item) {
                                                LogUtil.d("agreeJoin--onSuccess");
                                            } else {
                                                LogUtil.d("agreeJoin--onErroronError--> ");
                                            }
                                            return null;
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(mContext, throwable.getMessage());
                        }
                    });

        } else {   // 当前用户是普通用户
            // Non-owner path: only the invitation log id and the decision are sent, with no guild
            // or user id.
            ReposityManager.get().getRepo(GuildReposity.class)
                    .inviteUserOperate(baseIMMiddleBean.inviteModel.invited_log_id, 1)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            getStatus();
                            // 发送邀请消息
                            EventBus.getDefault().post(new EventInvite(1));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(mContext, throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Mirrors agreeJoin with decision 0 and EventInvite(0). No group message is sent for a
     * refusal.
     */
    private void refuseJoin() {
        if (baseIMMiddleBean.inviteModel.is_owner) {  // 当前用户是社团会长
            ReposityManager.get().getRepo(GuildReposity.class)
                    .dealGuildApply(
                            UserInfoManager.INSTANCE.getUserId(),
                            baseIMMiddleBean.inviteModel.organize_id,
                            baseIMMiddleBean.inviteModel.invited_log_id,
                            "invite",
                            0)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            getStatus();
                            // 发送邀请消息
                            EventBus.getDefault().post(new EventInvite(0));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(mContext, throwable.getMessage());
                        }
                    });
        } else {   // 当前用户是普通用户
            ReposityManager.get().getRepo(GuildReposity.class)
                    .inviteUserOperate(baseIMMiddleBean.inviteModel.invited_log_id, 0)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            getStatus();
                            // 发送邀请消息
                            EventBus.getDefault().post(new EventInvite(0));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(mContext, throwable.getMessage());
                        }
                    });
        }
    }
}
