/*
 * Models one line of a live-room chat list, with public fields for the sender, badges, fan status,
 * member card and message text. It is Serializable, so a line can be stored or passed whole. Three
 * builder methods turn a UserInfo into a new line with a fixed action code: 261 from
 * setEnterRoomMedel, 268 from setVVipModel and 282 from setNewFanVipModel. Each builder ignores
 * the instance it is called on and returns a fresh object. The fan fields come from FanData's
 * companion, so they reflect whatever that shared state holds at the moment of the call.
 */
package com.example.basebean.bean;

import com.quararen.json.JsonUtil;

import java.io.Serializable;

public class ChatLineModel implements Serializable {


  public int userAction; // 行数据类型
  public String userId ="";  //当前行数据用户id
  public String headPic; // 用户头像
  public String normal_Msg;
  public String vipLevel; // vip等级
  public String nickName =""; // 当前用户昵称
  public String msg=""; // 消息内容
  public String honuorImg;
  public String memberImg;
  public boolean isMember;
  /**
   * Boxed Boolean, unlike the primitive isMember; it starts false but can be assigned null, so
   * unboxing it needs a null check.
   */
  public Boolean isFans= false ;
  public String fansName = "";
  public int fansLevel = 1; //默认一级
  public boolean is_good_number;//是否有靓号

  /*会员卡片图*/
  public String cardImg; //会员卡片
  public String cardType; //会员卡片类型

  /**
   * Starts empty, and none of the builders below sets it.
   */
  public String msgBodyContent = "";


  /**
   * Leaves out isMember, isFans, fansName, fansLevel, is_good_number, msgBodyContent and
   * effectChoose, so two lines that differ only there print the same.
   */
  @Override public String toString() {
    return "ChatLineModel{"
        + "userAction="
        + userAction
        + ", userId='"
        + userId
        + '\''
        + ", headPic='"
        + headPic
        + '\''
        + ", normal_Msg='"
        + normal_Msg
        + '\''
        + ", vipLevel='"
        + vipLevel
        + '\''
        + ", nickName='"
        + nickName
        + '\''
        + ", msg='"
        + msg
        + '\''
        + ", honuorImg='"
        + honuorImg
        + '\''
        + ", memberImg='"
        + memberImg
        + '\''
        + ", cardImg='"
        + cardImg
        + '\''
        + ", cardType='"
        + cardType
        + '\''
        + '}';
  }


  /**
   * Copies identity, avatar, member and good-number data from userInfo, fan data from FanData, and
   * the card from getStartCardInfo, which is dereferenced directly and so must return a non-null
   * object. It sets normal_Msg to a fixed entry text.
   */
  public ChatLineModel setEnterRoomMedel(UserInfo userInfo) {
    ChatLineModel chatLineModel = new ChatLineModel();
    // Action codes are plain int literals, so code reading a line must compare against the same
    // values, here 261.
    chatLineModel.userAction = 261;
    chatLineModel.nickName = userInfo.getNickname();
    chatLineModel.userId = userInfo.getUid();
    chatLineModel.headPic = userInfo.getAvatar();
    chatLineModel.normal_Msg = "进入了直播间";
    chatLineModel.isMember = userInfo.isMember();
    chatLineModel.isFans =  FanData.Companion.isFans();
    chatLineModel.fansLevel = FanData.Companion.getFansLevel();
    chatLineModel.fansName = FanData.Companion.getFansName();
    chatLineModel.is_good_number = userInfo.isIs_good_number();
    chatLineModel.memberImg = userInfo.getMemberImg();

    chatLineModel.cardImg = userInfo.getStartCardInfo().getCardImg();
    chatLineModel.cardType = userInfo.getStartCardInfo().getCardType();

    // msg becomes the JSON form of a freshly constructed MsgModel, so it carries only that class's
    // default values and nothing taken from userInfo.
    MsgModel msgModel = new MsgModel();
    String json = JsonUtil.toJson(msgModel);
    chatLineModel.msg = json;
    return chatLineModel;
  }

  //设置VIP至尊会员
  public ChatLineModel setVVipModel(UserInfo userInfo) {
    ChatLineModel chatLineModel = new ChatLineModel();
    chatLineModel.userAction = 268;
    chatLineModel.nickName = userInfo.getNickname();
    chatLineModel.userId = userInfo.getUid();
    chatLineModel.headPic = userInfo.getAvatar();
    // Here msg holds the VIP level string rather than JSON; this builder sets no card fields and
    // no normal_Msg, leaving them null.
    chatLineModel.msg = userInfo.getVip().getLevel();
    chatLineModel.isMember = userInfo.isMember();
    chatLineModel.isMember = userInfo.isMember();
    chatLineModel.isFans = FanData.Companion.isFans();
    chatLineModel.fansLevel = FanData.Companion.getFansLevel();
    chatLineModel.fansName = FanData.Companion.getFansName();
    chatLineModel.is_good_number = userInfo.isIs_good_number();
    chatLineModel.memberImg = userInfo.getMemberImg();
    return chatLineModel;
  }

  //进入房间的粉丝特效设置
  public ChatLineModel setNewFanVipModel(UserInfo userInfo) {
    ChatLineModel chatLineModel = new ChatLineModel();
    // Fills the same fields as setVVipModel plus the start card and the chosen effect; msg again
    // holds the VIP level, and getStartCardInfo must not return null.
    chatLineModel.userAction = 282;
    chatLineModel.nickName = userInfo.getNickname();
    chatLineModel.userId = userInfo.getUid();
    chatLineModel.headPic = userInfo.getAvatar();
    chatLineModel.msg = userInfo.getVip().getLevel();
    chatLineModel.isMember = userInfo.isMember();
    chatLineModel.isMember = userInfo.isMember();
    chatLineModel.isFans = FanData.Companion.isFans();
    chatLineModel.fansLevel = FanData.Companion.getFansLevel();
    chatLineModel.fansName = FanData.Companion.getFansName();
    chatLineModel.is_good_number = userInfo.isIs_good_number();
    chatLineModel.memberImg = userInfo.getMemberImg();

    chatLineModel.cardImg = userInfo.getStartCardInfo().getCardImg();
    chatLineModel.cardType = userInfo.getStartCardInfo().getCardType();
    // Read once from FanData's companion at build time; a later change there does not update a
    // line already built.
    chatLineModel.effectChoose = FanData.Companion.getEffectChoose();
    return chatLineModel;
  }


  /**
   * Declared after the builders but is an ordinary instance field; setNewFanVipModel is the only
   * builder that fills it, so in the other two it stays null.
   */
  public String effectChoose; //选择播放的特效
}
