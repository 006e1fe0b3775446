/*
 * Holds the task screen's data: a daily list and a one-off list of DailyTaskBean rows, a
 * TaskTopUserInfo summary with level and point figures, a GoldAutumnCard entry, and several int
 * flags for red dots, card purchase and unclaimed awards. The outer class and its three nested
 * types are all Serializable. Every field they hold must stay serializable too, or writing a whole
 * DailyTask fails. Nothing is computed here; each value is stored exactly as set, and the lists
 * are not copied or checked for null.
 */
package com.example.basebean.bean;

import java.io.Serializable;
import java.util.List;

public class DailyTask implements Serializable {


  /**
   * Flags in this class are ints, not booleans, and start at 0 until set.
   */
  private int isShowNewUserTask;
  private int newUserRedPoint;

  private List<DailyTaskBean> dailyTask; //每日任务列表
  private List<DailyTaskBean> onceTask;//一次性任务列表

  /**
   * The field is named goldenAutumnCard while its type is GoldAutumnCard; the accessors follow the
   * field name.
   */
  private GoldAutumnCard goldenAutumnCard;

  public List<DailyTaskBean> getDailyTask() {
    return dailyTask;
  }

  public void setDailyTask(List<DailyTaskBean> dailyTask) {
    this.dailyTask = dailyTask;
  }

  public List<DailyTaskBean> getOnceTask() {
    return onceTask;
  }

  public void setOnceTask(List<DailyTaskBean> onceTask) {
    this.onceTask = onceTask;
  }

  public GoldAutumnCard getGoldenAutumnCard() {
    return goldenAutumnCard;
  }

  public void setGoldenAutumnCard(GoldAutumnCard goldenAutumnCard) {
    this.goldenAutumnCard = goldenAutumnCard;
  }

  //是否购买卡片
  private int isBuyCard;

  public int getIsBuyCard() {
    return isBuyCard;
  }

  public void setIsBuyCard(int isBuyCard) {
    this.isBuyCard = isBuyCard;
  }

  public int getIsShowNewUserTask() {
    return isShowNewUserTask;
  }

  public void setIsShowNewUserTask(int isShowNewUserTask) {
    this.isShowNewUserTask = isShowNewUserTask;
  }

  public int getNewUserRedPoint() {
    return newUserRedPoint;
  }

  public void setNewUserRedPoint(int newUserRedPoint) {
    this.newUserRedPoint = newUserRedPoint;
  }

  /**
   * The backing field dailyRedPoint is declared further down; in Java the placement does not
   * affect these accessors.
   */
  public int getDailyRedPoint() {
    return dailyRedPoint;
  }

  public void setDailyRedPoint(int dailyRedPoint) {
    this.dailyRedPoint = dailyRedPoint;
  }

  private int dailyRedPoint;

  /**
   * An int flag like the red-dot values, starting at 0.
   */
  private int hasUnGetAward;

  public int getHasUnGetAward() {
    return hasUnGetAward;
  }

  public void setHasUnGetAward(int hasUnGetAward) {
    this.hasUnGetAward = hasUnGetAward;
  }

  private boolean isOnlyRefreshHead;// 只刷新头部

  /**
   * The boolean field isOnlyRefreshHead gets the getter isOnlyRefreshHead and the setter
   * setOnlyRefreshHead, which drops the is prefix.
   */
  public boolean isOnlyRefreshHead() {
    return isOnlyRefreshHead;
  }

  public void setOnlyRefreshHead(boolean onlyRefreshHead) {
    isOnlyRefreshHead = onlyRefreshHead;
  }

  /**
   * One task row. complete is a long while target is an int, so progress can go past int range but
   * the goal cannot. Nothing here compares or caps them: complete 1500 against target 1000 is
   * stored as is.
   */
  public static class DailyTaskBean implements Serializable{
    private String type;
    private String image;
    private long complete;
    private int target;
    private String award;
    /**
     * flag, addcoin, addexp, taskType and grabType start as empty strings, so their getters return
     * empty text until set, while type, image, award and desc start null.
     */
    private String flag = "";
    private String desc;
    private int status;
    private int canGetAmount;//达成目标后可以领取的数量
    private int baseAmount;
    private String addcoin = "";
    private String addexp = "";
    private int grabId;
    private String taskType= "";
    private String grabType= "";
    private int propId;
    private int zhishengling;
    private boolean is_time_span;
    private int totalGetAmount;


    public String getAddcoin() {
      return addcoin;
    }

    public void setAddcoin(String addcoin) {
      this.addcoin = addcoin;
    }

    public String getAddexp() {
      return addexp;
    }

    public void setAddexp(String addexp) {
      this.addexp = addexp;
    }

    public String getImage() {
      return image;
    }

    public void setImage(String image) {
      this.image = image;
    }


    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    /**
     * Returns progress as a long; comparing it with getTarget widens the int, so that comparison
     * cannot overflow.
     */
    public long getComplete() {
      return complete;
    }

    public void setComplete(long complete) {
      this.complete = complete;
    }

    public int getTarget() {
      return target;
    }

    public void setTarget(int target) {
      this.target = target;
    }

    public String getAward() {
      return award;
    }

    public void setAward(String award) {
      this.award = award;
    }

    public String getFlag() {
      return flag;
    }

    public void setFlag(String flag) {
      this.flag = flag;
    }

    public String getDesc() {
      return desc;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public int getCanGetAmount() {
      return canGetAmount;
    }

    public void setCanGetAmount(int canGetAmount) {
      this.canGetAmount = canGetAmount;
    }

    public int getBaseAmount() {
      return baseAmount;
    }

    public void setBaseAmount(int baseAmount) {
      this.baseAmount = baseAmount;
    }

    public String getTaskType() {
      return taskType;
    }

    public void setTaskType(String taskType) {
      this.taskType = taskType;
    }

    public int getGrabId() {
      return grabId;
    }

    public void setGrabId(int grabId) {
      this.grabId = grabId;
    }

    public String getGrabType() {
      return grabType;
    }

    public void setGrabType(String grabType) {
      this.grabType = grabType;
    }

    public int getPropId() {
      return propId;
    }

    public void setPropId(int propId) {
      this.propId = propId;
    }

    public int getZhishengling() {
      return zhishengling;
    }

    public void setZhishengling(int zhishengling) {
      this.zhishengling = zhishengling;
    }

    public int getTotalGetAmount() {
      return totalGetAmount;
    }

    public void setTotalGetAmount(int totalGetAmount) {
      this.totalGetAmount = totalGetAmount;
    }
  }


  /**
   * Header summary, set on its own and separately from the two task lists.
   */
  private TaskTopUserInfo userInfo;

  public TaskTopUserInfo getUserInfo() {
    return userInfo;
  }

  public void setUserInfo(TaskTopUserInfo userInfo) {
    this.userInfo = userInfo;
  }

  /**
   * Level and point figures for the header. No relation among point, thisPoint, thisLevelPoint and
   * nextLevelPoint is enforced or derived here, and each value is kept as set.
   */
  public static class TaskTopUserInfo implements Serializable{
    private int level;
    private int point;
    private int thisLevelPoint;
    private int thisPoint;
    private int nextLevelPoint;

    private int is_buyCards;// 是否可以购买
    private int is_max;// 是否最大等级
    private int store_point;
    private int will_up_level;

    /**
     * Both recommendation fields are strings that start null, unlike the int flags above, which
     * start at 0.
     */
    private String recommend_auid;
    private String recommend_name;

    public int getLevel() {
      return level;
    }

    public void setLevel(int level) {
      this.level = level;
    }

    public int getPoint() {
      return point;
    }

    public void setPoint(int point) {
      this.point = point;
    }

    public int getThisLevelPoint() {
      return thisLevelPoint;
    }

    public void setThisLevelPoint(int thisLevelPoint) {
      this.thisLevelPoint = thisLevelPoint;
    }

    public int getThisPoint() {
      return thisPoint;
    }

    public void setThisPoint(int thisPoint) {
      this.thisPoint = thisPoint;
    }

    public int getNextLevelPoint() {
      return nextLevelPoint;
    }

    public void setNextLevelPoint(int nextLevelPoint) {
      this.nextLevelPoint = nextLevelPoint;
    }

    public int getIs_buyCards() {
      return is_buyCards;
    }

    public void setIs_buyCards(int is_buyCards) {
      this.is_buyCards = is_buyCards;
    }

    public int getIs_max() {
      return is_max;
    }

    public void setIs_max(int is_max) {
      this.is_max = is_max;
    }

    public int getStore_point() {
      return store_point;
    }

    public void setStore_point(int store_point) {
      this.store_point = store_point;
    }

    public int getWill_up_level() {
      return will_up_level;
    }

    public void setWill_up_level(int will_up_level) {
      this.will_up_level = will_up_level;
    }

    public String getRecommend_auid() {
      return recommend_auid;
    }

    public void setRecommend_auid(String recommend_auid) {
      this.recommend_auid = recommend_auid;
    }

    public String getRecommend_name() {
      return recommend_name;
    }

    public void setRecommend_name(String recommend_name) {
      this.recommend_name = recommend_name;
    }

  }

  /**
   * Card entry whose flag is an int, unlike the String flag in DailyTaskBean, so code handling
   * both flags must treat the two types separately.
   */
  public static class GoldAutumnCard implements Serializable{
    private int flag;
    private String image;
    private String href;

    public int getFlag() {
      return flag;
    }

    public void setFlag(int flag) {
      this.flag = flag;
    }

    public String getImage() {
      return image;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public String getHref() {
      return href;
    }

    public void setHref(String href) {
      this.href = href;
    }
  }
}
