/*
 * Shows a live-broadcast-started message with the host's avatar and a watch button that takes the
 * viewer into the room. watchLive first asks the live-state service which host the user is
 * currently watching. If there is one, it either refuses with a toast or hands the room over
 * through an EventWatchLive event and closes the top activity. If there is none, managers enter
 * directly, while other users are checked against the host's blacklist first. Entering fetches an
 * EntenModel and opens the viewer room with it, the live model and a one-room list.
 */
package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.EntenModel;
import com.example.basebean.bean.LiveModel;
import com.example.basebean.bean.MangerModel;
import com.example.basebean.bean.common.CommonListResult;
import com.example.basebean.bean.event.EventWatchLive;
import com.example.basebean.msg.custom.LiveOpenBroadcastMessage;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.ViewUtil;
import com.quararen.ut.helper.ActivityManager;
import com.galmeto.base.bridge.ILiveStateProvider;
import com.galmeto.base.dialog.SecretDialog;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.live.LiveReposity;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderOpenLive extends MsgViewHolderBase<LiveOpenBroadcastMessage> {

    private static final int corner = ViewUtil.dip2px(16); //dp

    private ImageView anchorCoverIv;

    private Button watchLiveBtn;


    public MsgViewHolderOpenLive(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_open_live;
    }

    @Override
    protected void fillContentView() {
        anchorCoverIv = findViewById(R.id.anchorCoverIv);
        watchLiveBtn = findViewById(R.id.watchLiveBtn);
    }

    /**
     * Sent and received copies use the same left-side bubble.
     */
    @Override
    protected int rightBackground() {
        return leftBackground();
    }


    @Override
    protected void bindContentView() {
        // Without a live model nothing is bound, not even the click listener.
        if (baseIMMiddleBean.liveModel == null) return;
        Glide.with(mContext)
                .load(baseIMMiddleBean.liveModel.getHost().getAvatar()) // 用户头像
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(corner))
                        .placeholder(R.drawable.default_square_small)
                        .error(R.drawable.default_square_small))
                .into(anchorCoverIv);
        watchLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchLive();
            }
        });
    }


    /**
     * 获取当前直播中的主播id
     */
    private String getLivingAnchorId() {
        String userId = null;
        // Returns null when the live-state service cannot be resolved. watchLive treats that the
        // same as not being in any room.
        ILiveStateProvider liveStateProvider = (ILiveStateProvider) PRouter.requestServer("/liveroom/LIVE_STATE");
        if (liveStateProvider != null)
            userId = liveStateProvider.getCurrentLiverId();
        return userId;
    }

    private void watchLive() {
        if (baseIMMiddleBean.liveModel == null) return;
        String livingAnchorId = getLivingAnchorId();
        if (!TextUtils.isEmpty(livingAnchorId)) {
            // If the current room already belongs to this message's host, the user is told they
            // are already in it.
            if (livingAnchorId.equals(baseIMMiddleBean.liveModel.getUid())) {
                ToastUtil.show(mContext, "您已进入该直播间");
            } else {
                // Prefixing "" turns the user id into a String, so equals can compare it with the
                // provider's id. A match means the user is broadcasting themselves and must stop
                // first.
                String myId = "" + UserInfoManager.INSTANCE.getUserId();
                if (livingAnchorId.equals(myId)) {
                    ToastUtil.show(mContext, "请您先关播");
                } else {
                    if (baseIMMiddleBean.liveModel.isSecret()) {
                        ToastUtil.show(mContext, "无法进入私密直播");
                    } else {
                        EventBus.getDefault().post(new EventWatchLive(baseIMMiddleBean.liveModel));
                        // 关闭IM
                        ActivityManager.get().finishTopActivity();
                    }
                }
            }
        } else {
            // Managers skip the blacklist check and enter with flag "1".
            if (UserInfoManager.INSTANCE.getUserInfo().isManager()) {
                getEnterRoom("1");
            } else {
                getManagerGroupList();
            }
        }


    }

    /**
     * 进入直播间
     */
    private void getEnterRoom(String true1) {
        // true1 is forwarded unchanged as the third argument. It is "1" for managers, "" for
        // non-secret rooms, or the SecretDialog's result for secret ones.
        ReposityManager.get().getRepo(LiveReposity.class).getEntenModel(baseIMMiddleBean.liveModel.getHost().getUid(),
                baseIMMiddleBean.liveModel.getAvRoomId(), true1, UserInfoManager.INSTANCE.getUserId()).subscribe(new Consumer<EntenModel>() {
            @Override
            public void accept(EntenModel entenModel) throws Exception {
                // setShow(false) changes the message's own liveModel before it is parcelled into
                // the route, so the chat item's model keeps that change.
                baseIMMiddleBean.liveModel.setShow(false);
                // The viewer room receives a list holding only this room, for example a list of
                // size 1.
                ArrayList<LiveModel> arrayLists = new ArrayList<LiveModel>(1);
                arrayLists.add(baseIMMiddleBean.liveModel);
                Postcard postcard = ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                        .withParcelable("liveModel", baseIMMiddleBean.liveModel)
                        .withSerializable("entenModel", entenModel)
                        .withSerializable("ROOM_LIST", arrayLists);
                PRouter.openUrl(mContext, postcard);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.show(mContext, throwable.getMessage());
            }
        });
    }


    /**
     * 检查是否被主播拉黑，未被拉黑则进入直播间
     */
    private void getManagerGroupList() {
        LiveModel liveModel = baseIMMiddleBean.liveModel;
        // Without a host uid the blacklist query cannot be built, so the tap does nothing.
        if (liveModel.getHost() == null || liveModel.getHost().getUid() == null) return;
        // The host uid is passed twice, with type "blacklist" and action "search", together with
        // the current user's id.
        ReposityManager.get().getRepo(LiveReposity.class).getGroupManagerBlack(0, liveModel.getHost().getUid(),
                liveModel.getHost().getUid(), "blacklist", "search", UserInfoManager.INSTANCE.getUserId()).
                subscribe(new Consumer<CommonListResult<MangerModel>>() {
                    @Override
                    public void accept(CommonListResult<MangerModel> result) throws Exception {
                        // countNum 0 means no blacklist entry was found, so entry may go ahead.
                        // Request errors are shown as a toast by the error consumer below.
                        if (result.countNum == 0) {
                            if (liveModel.isSecret()) {
                                // The dialog needs a FragmentActivity's fragment manager. From any
                                // other context, tapping a secret room does nothing.
                                if (mContext instanceof FragmentActivity) {
                                    new SecretDialog().setDefaultListener(new BaseDialogFragment.BaseDialogListener() {
                                        @Override
                                        public void onDialogPositiveClick(DialogFragment dialog, Object object) {
                                            // The dialog's positive result is cast to String and
                                            // becomes the entry flag.
                                            getEnterRoom((String) object);
                                        }

                                        @Override
                                        public void onDialogNegativeClick(DialogFragment dialog, Object object) {

                                        }

                                        @Override
                                        public void onDismiss(DialogFragment dialog, Object object) {

                                        }
                                    }).show((((FragmentActivity) mContext).getSupportFragmentManager()));
                                }
                            } else {
                                getEnterRoom("");
                            }

                        } else {
                            // A non-zero count means the user is on the host's list, so entry is
                            // refused with the prohibit message.
                            ToastUtil.show(mContext, mContext.getString(R.string.dialog_content_prohibit_goin));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(mContext, throwable.getMessage());
                    }
                });

    }
}
