/*
 * Wraps the IM library behind one process-wide singleton. init hands the library a V2MessageTool,
 * and login and logout pass through to the library's message operator. switchLogin runs init again
 * only after the asynchronous logout has finished. Guild do-not-disturb state lives in a static
 * in-memory map keyed by group id. Each update also writes one stored flag that is shared by all
 * groups, and isGuildMsgUnDisturb falls back to that flag for any group not in the map.
 */
package com.galmeto.im;

import android.content.Context;

import com.example.libv2im.V2MessageTool;
import com.im.libim.IMManagerUser;
import com.im.libim.IMMiddleInterface;
import com.im.libim.iminterface.IMTIMCallBack;
import com.quararen.logger.LogUtil;
import com.quararen.ut.SpUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class IMManager {
    private static IMManager instance = new IMManager();
    private String  TAG = IMManager.class.getSimpleName();
    private static Map<String,Boolean> guildMsgUnDisturbMap = new HashMap<>();
    private IMManager(){

    }
    public static  IMManager getInstance(){
        return instance;
    }
    public void init(Context context){
        IMManagerUser.INSTANCE.init(new V2MessageTool(),context);
    }
    public void registTCLoginCallback(IMTIMCallBack callBack, boolean ishave){
        IMMiddleInterface.Companion.registTCLoginCallback(callBack,ishave);
    }

    /**
     * An entry in the map wins. Otherwise the stored "msg_disturb" flag is returned, false by
     * default. That flag is not keyed by group, so it holds the value last saved for any group.
     */
    public static boolean isGuildMsgUnDisturb(String groupId){
        if(guildMsgUnDisturbMap.containsKey(groupId)){
            return guildMsgUnDisturbMap.get(groupId);
        }
        return SpUtil.get("config:guild").readBoolean("msg_disturb",false);
    }
    /**
     * The join result only goes to the log. No callback or return value tells the caller whether
     * the join worked.
     */
    public static void applyJoinGroup(final String groupId){
        IMManagerUser.INSTANCE.getIMMessageOperator().applyJoinGroup(groupId, new Function3<Boolean, Integer, String, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, Integer integer, String s) {
                LogUtil.d("applyJoinGroup-->"+groupId+" result-->"+aBoolean+" "+s+" "+integer);
                return null;
            }
        });

    }
    /**
     * The map entry is per group, but the stored flag is one shared value. After a restart empties
     * the map, every group reads the last value saved here.
     */
    public static void  updateGuildMsgUnDisturb(String groupId,boolean unDirturb){
        guildMsgUnDisturbMap.put(groupId,unDirturb);
        SpUtil.get("config:guild").saveData("msg_disturb",unDirturb);
    }
    public void imLogin(String uid,String sign){
       //登陆im
        IMManagerUser.INSTANCE.getIMMessageOperator().imLogin(uid,sign);
    }
    public  void logout(){
        // Skipped when no operator exists. The logout callback ignores its result, so the caller
        // cannot tell when logout has finished.
        if(IMManagerUser.INSTANCE.getIMMessageOperator()!=null){
            IMManagerUser.INSTANCE.getIMMessageOperator().loginOut(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    return null;
                }
            });
        }

    }

    /**
     * 切换用户时，退出后重新初始化
     * @param applicationContext
     */
    public void switchLogin(Context applicationContext) {
        /*
            因为退出也是异步的，需要退出后再初始化
         */
        IMManagerUser.INSTANCE.getIMMessageOperator().loginOut(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // init runs inside the logout callback, so the library is only set up again once
                // logout completes. It runs whatever the logout result was.
                init(applicationContext);

                return null;
            }
        });

    }
}
