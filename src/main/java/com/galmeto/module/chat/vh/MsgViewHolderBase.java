/*
 * Renders one chat message row. convert stores the holder, item view and message, then inflate
 * looks up the shared row widgets and makes sure the subclass content layout sits inside the
 * content container. refresh then fills in the avatars, nickname, time, status, click handlers,
 * bubble placement and read label before the subclass binds its own content. Subclasses supply the
 * content layout, its view lookup and its binding, and may override the hooks for bubble, avatar,
 * backgrounds, clicks and centred items. Every field is overwritten on each convert call, so state
 * from a previously bound row is replaced. Left or right placement follows isReceivedMessage,
 * which is true when the message is not from the current user.
 */
package com.galmeto.module.chat.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.bean.UserHomeBean;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.IMMessageStatus;
import com.example.basebean.bean.im.msg.IMMessage;
import com.im.libim.IMManagerUser;
import com.quararen.ut.ViewUtil;
import com.quararen.widget.GlideImageView;
import com.galmeto.base.ext.UiExtKt;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.widget.SimpleWebpView;
import com.galmeto.im.IMUIKit;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

public abstract class MsgViewHolderBase<K extends IMMessage> extends RecyclerViewHolder<ChatAdapter
        , BaseViewHolder, K> {

    protected static final int LeftPadding = ViewUtil.dip2px(10);
    protected static final int RightPadding = ViewUtil.dip2px(10);
    protected static final int TopPadding = ViewUtil.dip2px(6);
    protected static final int BottomPadding = ViewUtil.dip2px(6);

    // context
    protected Context mContext;
    protected View view; // 整个内容区域
    protected TextView timeTextView; // 时间项
    private GlideImageView avatarLeft; // 左侧头像
    private GlideImageView avatarRight; // 右侧头像

    SimpleWebpView leftAvatarWebp;
    SimpleWebpView rightAvatarWebp;
    protected View alertButton; // 发送失败时的提醒按钮
    protected ProgressBar progressBar; // 发送中...
    protected TextView nameTextView; // 名字
    protected FrameLayout contentContainer; // 内容区域
    protected TextView readReceiptTextView; // "消息已读"标签

    protected BaseViewHolder mViewHolder;

    // 长按事件响应处理
    protected View.OnLongClickListener longClickListener;

    /**
     * The message currently bound. It is set in convert and read by every setter and subclass
     * binding, so none of them may run before convert.
     */
    protected K baseIMMiddleBean; // 消息对象

    protected View contentView;

    public MsgViewHolderBase(ChatAdapter adapter) {
        super(adapter);
    }

    protected abstract int getContentResId();

    protected abstract void fillContentView();

    protected abstract void bindContentView();

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected int leftBackground() {
        return R.drawable.left_text_back;
    }

    protected int rightBackground() {
        return R.drawable.right_text_back;
    }

    protected void bindHolder(BaseViewHolder holder) {

    }

    protected void onItemClick() {

    }

    // 长按内容区域处理事件
    protected boolean onItemLongClick() {
        return false;
    }

    // 是否显示昵称
    protected boolean shouldDisplayNick() {
        // Nicknames appear only for messages from others in group conversations, and never on
        // centred items. For own messages, setNameTextView therefore always hides the name.
        return baseIMMiddleBean.getConvType() == IMConversationType.Group && isReceivedMessage() && !isMiddleItem();
    }

    // 是否显示已读
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected final void setGravity(View view, int gravity) {
        // The cast needs the view's parent to supply FrameLayout params, otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
    }

    /**
     * Applies the same width and height to each view in turn. Each view must already have layout
     * params.
     */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    protected <T extends View> T findViewById(int id) {
        // Searches the whole item view, not just the content area. The cast is unchecked, so the
        // result takes whatever type the caller assigns it to.
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return !baseIMMiddleBean.isSelf();
    }

    public IMMessageStatus getSendStatus() {
        return baseIMMiddleBean.getSendStatus();
    }


    @Override
    public void convert(BaseViewHolder holder, K data, int position) {
        // Order matters. The fields are assigned first because inflate and refresh read them,
        // inflate must finish before refresh uses the widgets, and bindHolder runs last so
        // subclasses see fully bound views.
        this.mViewHolder = holder;
        view = holder.itemView;
        mContext = view.getContext();
        this.baseIMMiddleBean = data;
        inflate();
        refresh();
        bindHolder(holder);
    }

    protected final void inflate() {
        // 通用控件
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);

        leftAvatarWebp = findViewById(R.id.leftAvatarWebp);
        rightAvatarWebp = findViewById(R.id.rightAvatarWebp);

        alertButton = findViewById(R.id.message_item_send_status);
        progressBar = findViewById(R.id.message_item_progress);
        nameTextView = findViewById(R.id.message_item_nickname);
        contentContainer = findViewById(R.id.message_item_content);
        readReceiptTextView = findViewById(R.id.textViewAlreadyRead);

        // 内容区域
        if (contentContainer.getChildCount() == 0) {
            // The container is passed only to supply layout params and the view is not attached
            // here; it is added explicitly just below.
            contentView = LayoutInflater.from(view.getContext()).inflate(getContentResId(), contentContainer,
                    false);
            contentContainer.addView(contentView);
        } else {
            contentView = contentContainer.getChildAt(0);
        }

        fillContentView();
    }

    protected final void refresh() {
        // 设置通用控件 用户信息、时间、发送状态、已读等
        setUserInfo();
        setTimeTextView();
        setStatus();
        setOnClickListener();
        setLongClickListener();
        setContent(); // 内容区背景
        setReadReceipt();
        // Subclass binding runs after the common widgets, so it can override anything set above,
        // such as the content background.
        bindContentView();
    }


    // 用户信息：头像，昵称
    protected void setUserInfo() {
        if (isReceivedMessage()) {
            avatarLeft.setVisibility(View.VISIBLE);
            avatarRight.setVisibility(View.GONE);

            // The sender profile comes from a user cache. On a miss, the code falls back by sender
            // id: the two special ids get only the default avatar and no name call, and any other
            // id is shown as the name with the default avatar.
            UserHomeBean userBean = IMManagerUser.INSTANCE.getUserCacha(baseIMMiddleBean.getSender());
            if (userBean != null) {
                setNameTextView(userBean.getNickName());
                setHeadImageView(userBean.getAvatar(), "");
            } else {

                if (baseIMMiddleBean.getSender().equals("@TIM#SYSTEM")) {

                    setHeadImageView("", "");
                } else {
                    if (baseIMMiddleBean.getSender().equals("admin")) {
                        setHeadImageView("", "");
                    } else {
                        setNameTextView(baseIMMiddleBean.getSender());
                        setHeadImageView("", "");
                    }
                }
            }
        } else {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.VISIBLE);
            // Own messages use the current user's profile. The name is passed in, but
            // shouldDisplayNick hides it because the message is not received.
            setHeadImageView(UserInfoManager.INSTANCE.getSubUserInfo().getAvatar(), "");
            setNameTextView(UserInfoManager.INSTANCE.getSubUserInfo().getNickName());
        }
    }

    private void setHeadImageView(String avatar, String webp) {
        // Picks the avatar views on the message's side and their counterparts on the other side.
        // The counterparts are always hidden first, so a recycled row never shows both sides.
        GlideImageView imageView = isReceivedMessage() ? avatarLeft : avatarRight;
        GlideImageView headImageView = isReceivedMessage() ? avatarRight : avatarLeft;

        SimpleWebpView webpView = isReceivedMessage() ? leftAvatarWebp : rightAvatarWebp;
        SimpleWebpView webpHeadImageView = isReceivedMessage() ? rightAvatarWebp : leftAvatarWebp;

        headImageView.setVisibility(View.GONE);
        webpHeadImageView.setVisibility(View.GONE);

        // With head images disabled or on a centred item, the views on the message's side are
        // hidden too, so no avatar shows at all.
        if (!isShowHeadImage()) {
            imageView.setVisibility(View.GONE);
            webpView.setVisibility(View.GONE);
        } else {
            if (isMiddleItem()) {
                imageView.setVisibility(View.GONE);
                webpView.setVisibility(View.GONE);
            } else {
                webpView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // With an empty URL nothing is loaded and the default avatar is shown instead.
                if (!TextUtils.isEmpty(avatar)) {
                    imageView.loadCircleUrl(avatar, new RequestOptions()
                            .placeholder(R.drawable.default_circle_small)
                            .error(R.drawable.default_circle_small));
                } else {
                    // Clearing the Glide request stops an earlier load for a recycled row from
                    // later replacing the default image.
                    Glide.with(imageView).clear(imageView);
                    imageView.setImageResource(R.drawable.default_circle_small);
                }

                // The webp view stays hidden unless a non-empty webp URL is given.
                if (!TextUtils.isEmpty(webp)) {
                    webpView.setVisibility(View.VISIBLE);
                    webpView.loadNet(webp);
                    webpView.setAutoPlay(true);
                }
            }
        }
    }

    // 昵称显示

    private void setNameTextView(String userName) {
        if (!shouldDisplayNick()) {
            nameTextView.setVisibility(View.GONE);
        } else {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(userName);
        }
    }

    // 时间显示
    private void setTimeTextView() {
        // The time shows only when the adapter asks for a time label and the timestamp is
        // non-zero. The value is multiplied by 1000 before formatting, so 1,600,000,000 becomes
        // 1,600,000,000,000.
        if (((ChatAdapter) getAdapter()).needShowTime(baseIMMiddleBean)) {
            if (baseIMMiddleBean.baseIMMessageBean.getTimestamp() != 0) {
                timeTextView.setVisibility(View.VISIBLE);

                timeTextView.setText(UiExtKt.getTime(baseIMMiddleBean.baseIMMessageBean.getTimestamp() * 1000L));
            } else {
                timeTextView.setVisibility(View.GONE);
            }
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    // 发送、接收状态
    private void setStatus() {
        // Both indicators are hidden on every refresh, so no send progress or failure marker is
        // shown from here.
        progressBar.setVisibility(View.GONE);
        alertButton.setVisibility(View.GONE);
    }

    /**
     * 点击事件响应处理
     */
    private void setOnClickListener() {
        // 重发/重收按钮响应
        if (((ChatAdapter) getAdapter()).getEventListener() != null) {
            // The listener reads baseIMMiddleBean when clicked, so it acts on whichever message is
            // bound at that moment.
            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChatAdapter) getAdapter()).getEventListener().onFailedBtnClick(baseIMMiddleBean);
                }
            });
        }
        // 内容区域点击事件处理
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // Avatar clicks go to the session listener. Both avatars share one listener because only
        // one of them is visible per row.
        if (IMUIKit.getSessionListener() != null) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMUIKit.getSessionListener().onAvatarClicked(mContext, baseIMMiddleBean);
                }
            };
            avatarLeft.setOnClickListener(clickListener);

            avatarRight.setOnClickListener(clickListener);

        }

    }

    private void setLongClickListener() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A subclass that handles the long press itself returns true from onItemLongClick,
                // which skips the adapter listener. The event counts as consumed only when the
                // adapter listener is actually called.
                if (!onItemLongClick() && ((ChatAdapter) getAdapter()).getEventListener() != null) {
                    ((ChatAdapter) getAdapter()).getEventListener().onViewHolderLongClick(contentContainer,
                            MsgViewHolderBase.this, baseIMMiddleBean);
                    return true;
                }
                return false;
            }
        };

        contentContainer.setOnLongClickListener(longClickListener);

        if (IMUIKit.getSessionListener() != null) {
            // This local variable hides the field of the same name, so the field keeps the
            // content-area listener while the avatars get their own.
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    IMUIKit.getSessionListener().onAvatarLongClicked(mContext, baseIMMiddleBean);

                    return true;
                }
            };
            avatarLeft.setOnLongClickListener(longClickListener);

            avatarRight.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * 设置内容区的位置与背景
     */
    private void setContent() {
        // Runs for bubbles and for centred items alike. With neither, the position and background
        // are left as they were.
        if (isShowBubble() || isMiddleItem()) {
            LinearLayout parent = view.findViewById(R.id.message_item_body);
            // Received content goes first in the body row and sent content at index 3. The
            // container is moved only when it is not already there, which matters for recycled
            // rows that last showed the other side.
            int viewIndex = isReceivedMessage() ? 0 : 3;
            if (parent.getChildAt(viewIndex) != contentContainer) {
                parent.removeView(contentContainer);
                parent.addView(contentContainer, viewIndex);
            }

            if (isMiddleItem()) {
                setGravity(parent, Gravity.CENTER);
            } else if (isReceivedMessage()) { // 收到的消息，显示在左侧
                setGravity(parent, Gravity.LEFT);
                contentContainer.setBackgroundResource(leftBackground());
            } else { // 发送的消息
                setGravity(parent, Gravity.RIGHT);
                contentContainer.setBackgroundResource(rightBackground());
            }
        }
    }

    // 消息已读
    private void setReadReceipt() {
        // The read label needs both the subclass opt-in and a non-empty message id from the
        // adapter. The base opt-in returns false, so the label stays hidden unless a subclass
        // overrides it.
        if (!shouldDisplayReceipt() || TextUtils.isEmpty(((ChatAdapter) getAdapter()).getMessageId())) {
            readReceiptTextView.setVisibility(View.GONE);
        } else {
            readReceiptTextView.setVisibility(View.VISIBLE);
        }
    }
}
