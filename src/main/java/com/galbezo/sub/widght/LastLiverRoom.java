/*
 * Floating, draggable card that shows a host's avatar and name and is placed near the bottom-right
 * corner after first layout. Touches on the card move it inside limits computed in init, and a
 * short press goes to onClick. onClick either starts room entry or opens the host's user page. For
 * users who are not managers, room entry first runs a blacklist query, and only an empty result
 * leads to getEnterRoom. The close button hides the card and saves that choice in preferences.
 */
package com.galbezo.sub.widght;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.basebean.bean.LiveModel;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.imageloader.ImageLoader;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.SpUtil;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.live.LiveReposity;
import com.galmeto.base.utils.ScreenUtils;
import com.galmeto.base.utils.Utility;
import com.galbezo.sub.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LastLiverRoom extends RelativeLayout implements View.OnTouchListener {
    private Context context;
    CircleImageView ivAvatar;
    TextView tv_name;
    RelativeLayout rl_root;
    ImageView ivClose;
    TextView tv_state;
    LiveModel liveModel;

    public LastLiverRoom(Context context) {
        super(context);
        init(context);
    }

    public LastLiverRoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LastLiverRoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Card width and height in pixels, converted from 145dp and 42dp. They are used with the
     * screen size to place the card and limit dragging.
     */
    int viewWeight;
    int viewHeight;
    int lastX;
    int lastY;
    /**
     * Drag limits in pixels. screenHeight has 49dp taken off, and also the status bar height on
     * two listed brands.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Longest press, in milliseconds, that still counts as a tap on ACTION_UP.
     */
    final int CLICK_TIME = 100;
    long downTime = 0;
    FragmentManager fragmentManager;

    private void init(Context context) {
        this.context = context;
        View push = LayoutInflater.from(context).inflate(R.layout.last_liver_room, this);
        rl_root = push.findViewById(R.id.rl_root);
        tv_name = push.findViewById(com.djs.tv.chat.R.id.tv_name);
        ivClose = push.findViewById(R.id.ivClose);
        tv_state = push.findViewById(R.id.tv_state);
        ivAvatar = push.findViewById(com.djs.tv.chat.R.id.ivAvatar);
        viewWeight = ScreenUtils.dip2px(getContext(), 145);
        viewHeight = ScreenUtils.dip2px(getContext(), 42);
        screenWidth = ScreenUtils.getScreenW(getContext());
        String phoneBrand = Utility.getPhoneBrand();
        LogUtil.d("brand--> " + phoneBrand);
        // The status bar height is subtracted only when the brand string contains one of these two
        // names. Otherwise only the 49dp is removed.
        if (phoneBrand.contains("Meizu") || phoneBrand.contains("OPPO")) {
            screenHeight = ScreenUtils.getScreenH(getContext()) - ScreenUtils.dip2px(getContext(), 49) - ScreenUtils.getStatusHeight(getContext());
        } else {
            screenHeight = ScreenUtils.getScreenH(getContext()) - ScreenUtils.dip2px(getContext(), 49);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                // Saves isShow=false in the lastliveRoome preference store.
                SpUtil.get("lastliveRoome").saveData("isShow", false);
            }
        });
        // Runs after the view is attached, so the margins are set once. Example with a screen
        // 1080px wide and density 3: leftMargin = 1080 - 435 - 45 = 600.
        post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (LayoutParams) rl_root.getLayoutParams();
                params.leftMargin = screenWidth - viewWeight - ScreenUtils.dip2px(getContext(), 15);
                // The card's bottom sits 40dp above screenHeight. With screenHeight 2000 and
                // density 3: topMargin = 2000 - (126 + 120) = 1754.
                params.topMargin = screenHeight - (viewHeight + ScreenUtils.dip2px(getContext(), 40));
                rl_root.setLayoutParams(params);
            }
        });
        // The name view is set as selected so its text can scroll as a marquee if its layout uses
        // marquee ellipsize.
        tv_name.setSelected(true);
        // All touches on the card go to onTouch, which handles both dragging and taps.
        rl_root.setOnTouchListener(this);
    }

    /**
     * Stores the model and the fragment manager for later taps, then shows the host's avatar and
     * name.
     */
    public void setData(LiveModel liveModel, FragmentManager fragmentManager) {
        this.liveModel = liveModel;
        this.fragmentManager = fragmentManager;
        ImageLoader.with(this).url(liveModel.getHost().getAvatar()).into(ivAvatar);
        tv_name.setText(liveModel.getHost().getUsername());
        refreshState();
    }

    public void refreshState() {
        // Returns early when setData has not run yet.
        if (liveModel == null) {
            return;
        }
        if (TextUtils.isEmpty(liveModel.getAvRoomId())) {
        }
    }

    @SuppressLint("CheckResult")
    public void startEnterRoom(LiveModel liveModel) {
        if (liveModel == null) {
            return;
        }
        // Manager accounts skip the blacklist query and enter with isVerify set to "1".
        if (UserInfoManager.INSTANCE.getUserInfo().isManager()) {
            getEnterRoom(liveModel, "1");
        } else {
            checkIsInBlackList(liveModel);
        }
    }

    /**
     * 检查自己是否被拉黑
     */
    @SuppressLint("CheckResult")
    private void checkIsInBlackList(LiveModel liveModel) {
        // With no host there is no uid to query, so nothing happens.
        if (liveModel.getHost() == null) {
            return;
        }
        // Searches the host's blacklist for the current user id. The host uid is passed twice,
        // with 0 as the first argument.
        ReposityManager.get()
                .getRepo(LiveReposity.class)
                .getGroupManage(
                        0,
                        liveModel.getHost().getUid(),
                        liveModel.getHost().getUid(),
                        "blacklist",
                        "search",
                        UserInfoManager.INSTANCE.getUserId())
                .subscribe(requestGroupManageBean -> {
                    // A countNum of 0 means the user has no entry, so they enter with an empty
                    // isVerify. Any other count shows a toast saying they are blacklisted.
                    if (requestGroupManageBean.countNum == 0) {
                        getEnterRoom(liveModel, "");
                    } else {
                        ToastUtil.show(getContext(), "您已被拉黑");
                    }
                }, throwable -> {
                    // On a failed request, the stack trace is printed and the throwable's message
                    // is shown as a toast.
                    throwable.printStackTrace();
                    ToastUtil.show(getContext(), throwable.getMessage());
                });
    }


    @SuppressLint("CheckResult")
    private void getEnterRoom(final LiveModel liveModel, String isVerify) {
        // Fetches entry data for the host uid and room id. The host must be non-null, because its
        // uid is read before the request starts.
        ReposityManager.get()
                .getRepo(LiveReposity.class)
                .getEntenModel(liveModel.getHost().getUid(), liveModel.getAvRoomId(), isVerify, UserInfoManager.INSTANCE.getUserId())
                .subscribe(entenModel -> {
                    // The viewer screen is given an empty room list under ROOM_LIST.
                    List<LiveModel>roomList=new ArrayList<>();
                    Postcard postcard = ARouter.getInstance()
                            .build("/liveroom/ViewerLiveRoomActivity")
                            .withParcelable("liveModel", liveModel)
                            .withSerializable("entenModel", entenModel)
                            .withSerializable("ROOM_LIST", (Serializable) roomList);
                    PRouter.openUrl(getContext(), postcard, null);
                }, throwable -> {
                    // Only this one server message produces a toast. Every failure, this one
                    // included, then opens the host's user page.
                    if ("直播已结束".equals(throwable.getMessage())) {
                        ToastUtil.show(getContext(), "直播已结束");
                    }
                    Postcard postcard = ARouter.getInstance()
                            .build("/userCenter/userHome")
                            .withInt("uid", Integer.valueOf(liveModel.getHost().getUid()));
                    PRouter.openUrl(context, postcard);
                });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking removes the pointer index bits. Pointer-down and pointer-up events match none of
        // the cases.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) motionEvent.getRawX();// 获取手指第一次接触屏幕的坐标
                lastY = (int) motionEvent.getRawY();
                // The down time starts the tap timer that ACTION_UP checks.
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) motionEvent.getRawX(); // 在移动时候记录下位置
                int nowY = (int) motionEvent.getRawY();
                int dX = nowX - lastX; // 获取偏移量。
                int dY = nowY - lastY;
                // The new position is the view's current left and top, moved by how far the finger
                // travelled since the previous event.
                int newLeft = view.getLeft() + dX;
                int newTop = view.getTop() + dY;
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                lastX = (int) motionEvent.getRawX();
                lastY = (int) motionEvent.getRawY();
                // Past the right edge only the top changes, so the card slides along that edge.
                // The next three branches do the same for the bottom, left and top edges. Beyond a
                // corner no branch matches, and the margins stay as they are.
                if (newLeft > screenWidth - viewWeight && newTop > 0 && newTop < screenHeight - viewHeight) { // 屏幕右侧位置
                    params.topMargin = newTop;
                } else if (newTop > screenHeight - viewHeight && newLeft > 0 && newLeft < screenWidth - viewWeight) {
                    params.leftMargin = newLeft;
                } else if (newLeft < 0 && newTop > 0 && newTop < screenHeight - viewHeight) {
                    params.topMargin = newTop;
                } else if (newTop < 0 && newLeft > 0 && newLeft < screenWidth - viewWeight) {
                    params.leftMargin = newLeft;
                } else if (newLeft >= 0 && newLeft <= screenWidth - viewWeight && newTop >= 0 && newTop <= screenHeight - viewHeight) {
                    // 在main_layout里面移动： 根据偏移量来修改，控件的位置Top/Bottom/Left/Right。
                    params.leftMargin = newLeft; // 设置 left Margin
                    params.topMargin = newTop;
                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                }
                view.setLayoutParams(params);// 重新布局
                break;
            case MotionEvent.ACTION_UP:
                // Example: a down at time t and an up at t+80ms counts as a tap, even if the
                // finger moved. An up at t+100ms or later does not.
                if (System.currentTimeMillis() - downTime < CLICK_TIME) {
                    onClick(view);
                }
                break;
        }
        invalidate();
        return true;// 触发了滑动事件后,不能触发点击事件 所以返回true.
    }

    /**
     * Acts only for rl_root, and only when Utility.checkFastDoubleClick() returns true. If the
     * state label shows the live-now text, room entry starts; any other text opens the host's user
     * page. setData must have run first, because the else branch reads liveModel's host with no
     * null check.
     */
    public void onClick(View view) {
        if (view == rl_root) {
            if (Utility.checkFastDoubleClick()) {
                CharSequence content = tv_state.getText();
                if ("正在直播".equals(content)) {
                    startEnterRoom(liveModel);
                } else {
                    //开启个人中心页
                    Postcard postcard = ARouter.getInstance().build("/userCenter/userHome").withInt("uid", Integer.valueOf(liveModel.getHost().getUid()));
                    PRouter.openUrl(context, postcard);
                }
            }

        }
    }
}
