/*
 * Base for typed chat messages: each instance wraps a BaseIMMiddleBean that supplies the sender,
 * status, ids and element payload, and a subclass turns that element into its own fields. The
 * no-argument constructor builds an outgoing message: it takes a bean from the listener registered
 * on UserInfoBean and stamps the current user as sender. A received message is wrapped with the
 * bean constructor, and parseFrom then fills the sender name and avatar and hands the element to
 * parseIMMessage. Most getters delegate straight to the bean, so they need a non-null bean; only
 * getConvType and remove check for null.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.UserInfoBean;
import com.example.basebean.bean.im.BaseIMMElem;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.IMMessageStatus;
import com.example.basebean.bean.im.IMUserProfile;
import com.example.basebean.bean.im.ImMessageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 文件描述：
 * 1.代发送消息
 * 2.通过TIM SDK 封装的Builder创建,应用中追加中间状态的消息通知
 * 3.获取TIM SDk 发送的TIMMessage
 * <p>
 */
public abstract class IMMessage<T extends BaseIMMElem> {
    protected final String TAG = "IMMessage";
    /**
     * 发件人昵称
     */
    public String nickName;
    /**
     * 发件人头像
     */
    public String avatarUrl;

    /**
     * 通用接口，获取基础
     */
    public BaseIMMiddleBean baseIMMessageBean;

    /**
     * IMElem 实体
     */
    protected T timElem;

    public IMMessage(){
         // Each outgoing message gets the bean that the listener stored on UserInfoBean returns.
         // The sender id is the current uid as a string, and the name and avatar fall back to
         // empty strings when no user info is loaded.
         baseIMMessageBean = UserInfoBean.INSTANCE.getSetBaseIMMiddleBeanListener().getListener();
        baseIMMessageBean.setSenderId(String.valueOf(UserInfoBean.INSTANCE.getUId()));
         if(UserInfoBean.INSTANCE.getMUserInfo()!=null){
             nickName = UserInfoBean.INSTANCE.getMUserInfo().getNickName();
             avatarUrl = UserInfoBean.INSTANCE.getMUserInfo().getAvatar();
         }else{
             nickName = "";
             avatarUrl = "";
         }

    }

    /**
     * 基础消息
     *
     * @param baseIMMessageBean
     */
    public IMMessage(BaseIMMiddleBean baseIMMessageBean) {
        // The bean is kept as given; nickName, avatarUrl and timElem stay null until parseFrom
        // runs.
        this.baseIMMessageBean = baseIMMessageBean;
    }

    /**
     * Called after the bean constructor for received messages. For own messages getMUserInfo must
     * be non-null here, because it is dereferenced without the fallback the no-argument
     * constructor has.
     */
    public IMMessage parseFrom() {
        if (isSelf()) {
            baseIMMessageBean.setSenderId(String.valueOf(UserInfoBean.INSTANCE.getUId()));
            nickName = UserInfoBean.INSTANCE.getMUserInfo().getNickName();
            avatarUrl = UserInfoBean.INSTANCE.getMUserInfo().getAvatar();
        } else {
            // For other senders the fields are written inside the callback, so they hold values
            // only once the bean has invoked it.
            getSenderProfile(new Function1<IMUserProfile, Unit>() {
                @Override
                public Unit invoke(IMUserProfile profile) {
                        baseIMMessageBean.setSenderId(profile.getIdentifier());
                        nickName = profile.getNickName();
                        avatarUrl = profile.getFaceUrl();
                    return null;
                }
            });

        }
        // The element is parsed only when the bean holds one; a null element leaves timElem null
        // and skips parseIMMessage.
        Object obj = baseIMMessageBean.getTimElem();

        if (obj != null) {
            timElem = (T) baseIMMessageBean.getTimElem();
            parseIMMessage(timElem);
        }

        return this;
    }

    /**
     * 构建消息基础builder
     *
     * @return
     */
    public abstract BaseIMMiddleBean buildTimMsg();

    /**
     * 解析TIMMessage 中的自定义内容（增value）
     */
    protected abstract void parseIMMessage(T timElem);

    /**
     * 获取当前会话的基础会话类型
     *
     * @return
     */
    public IMConversationType getConvType() {
        // A null bean reports Invalid instead of throwing.
        if (baseIMMessageBean == null) {
            return IMConversationType.Invalid;
        }
        return baseIMMessageBean.getImConversationType();
    }

    /**
     * 获取消息类型
     *
     * @return
     */
    public ImMessageType getMsgType() {
        return baseIMMessageBean.getImMessageType();
    }

    /**
     * 会话界面显示内容
     *
     * @return
     */
    public abstract String getConvShowContent();

    public T getTimElem() {
        return timElem;
    }

    /**
     * 是否是自己发送的消息
     *
     * @return true 是
     */
    public boolean isSelf() {
        return baseIMMessageBean.isSelfSend();
    }

    /**
     * 获取消息id
     *
     * @return
     */
    public String getMsgId() {
        return baseIMMessageBean.getMessageUniqueId();
    }


    /**
     * 获取状态
     *
     * @return
     */
    public IMMessageStatus getSendStatus() {
        return baseIMMessageBean.getImMessageStatus();
    }

    /**
     * 设置消息已读
     */
    public void setRead() {
        baseIMMessageBean.setMsgRead();
    }

    public boolean isTheSame(IMMessage msg) {
        // The bean receives the whole other IMMessage and decides equality itself.
        return baseIMMessageBean.isSameMessage(msg);
    }

    public boolean remove() {
        // Returns false when there is no bean to remove.
        if (baseIMMessageBean != null) {
            return baseIMMessageBean.remove();
        }
        return false;
    }

    /**
     * 获取发送人信息
     *
     * @return
     */
    public String getSender() {
        return baseIMMessageBean.getSenderId();
    }

    public void getSenderProfile(Function1<IMUserProfile, Unit> callBack){
        baseIMMessageBean.getSenderProfile(callBack);
    }



    /**
     * 是否需要已读回执
     *
     * @return
     */
    public boolean needMsgAck() {
        // Defaults to no read receipt; subclasses may override it.
        return false;
    }

    /**
     * 保存消息
     */
    public abstract void save();

}
