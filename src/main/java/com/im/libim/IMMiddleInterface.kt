/*
 * Defines the abstract receiver for incoming group, group system, C2C custom, private and general
 * messages, plus a companion registry where listeners of each kind are added and removed. The
 * registry is held in the companion, so every subclass instance and caller shares the same
 * collections for the life of the process. Group and group system listeners are each kept twice,
 * in a set for membership and in a map that binds them to the group ids they follow, and each
 * add/remove pair updates both together. Nothing here dispatches messages to the listeners;
 * subclasses implement the receive methods.
 */
package com.im.libim

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage
import com.im.libim.iminterface.IMC2CPrivateMsgListener
import com.im.libim.iminterface.IMC2cExtraMsgLister
import com.im.libim.iminterface.IMGroupMsgListener
import com.im.libim.iminterface.IMGroupSystemMsgListener
import com.im.libim.iminterface.IMLinkMicInterface
import com.im.libim.iminterface.IMTIMCallBack

/**
 * 接收消息
 */
abstract class IMMiddleInterface {

    companion object {
        /**
         * 连麦相关的listener，支持多个
         */
        var imLinkMicListenerList = ArrayList<IMLinkMicInterface>()

        /**
         * C2c 自定义消息的回调
         */
        var imC2cExtraMsgListerList = arrayListOf<IMC2cExtraMsgLister>()

        /**
         * C2C 消息回调
         */
        var imC2cPrivateMsgListenerList = ArrayList<IMC2CPrivateMsgListener>()

        /**
         * 群消息listener和群id的绑定
         */
        var groupIdBindListenerMap = hashMapOf<IMGroupMsgListener, List<String>>()
        /**
         * A group listener is in this set exactly when it has an entry in groupIdBindListenerMap,
         * as long as only the add and remove functions below change the two collections.
         */
        var groupMsgListenerHashSet = hashSetOf<IMGroupMsgListener>()

        var groupSystemListenerListHashMap = hashMapOf<IMGroupSystemMsgListener, List<String>>()
        var groupSystemListenerHashSet = hashSetOf<IMGroupSystemMsgListener>()


        /**
         * 添加连麦的listener
         */
        fun addLinkMicListener(imLinkMicInterface: IMLinkMicInterface) {
            // The list allows duplicates, so adding the same listener twice registers it twice,
            // and one remove call takes out only the first copy.
            imLinkMicListenerList.add(imLinkMicInterface)

        }

        /**
         * 移除连麦的listenerr
         */
        fun removeLinkMicListener(imLinkMicInterface: IMLinkMicInterface) {
            imLinkMicListenerList.remove(imLinkMicInterface)

        }


        /**
         * 添加C2C extra消息监听
         */
        fun addC2cExtraMsgListener(cIMC2cExtraMsgLister: IMC2cExtraMsgLister) {
            imC2cExtraMsgListerList.add(cIMC2cExtraMsgLister)
        }

        /**
         * 移除C2C extra消息监听
         */
        fun removeC2cExtraMsgListener(cIMC2cExtraMsgLister: IMC2cExtraMsgLister) {
            imC2cExtraMsgListerList.remove(cIMC2cExtraMsgLister)
        }


        /**
         * 添加C2C 消息回调
         */
        fun addC2cPrivateMsgListener(imC2CPrivateMsgListener: IMC2CPrivateMsgListener) {
            imC2cPrivateMsgListenerList.add(imC2CPrivateMsgListener)
        }

        /**
         * 移除C2C 消息回调
         */
        fun removeC2cPrivateMsgListener(imC2CPrivateMsgListener: IMC2CPrivateMsgListener) {
            imC2cPrivateMsgListenerList.remove(imC2CPrivateMsgListener)
        }


        /**
         * 添加群消息监听
         */
        fun addGroupListener(groupMsgListener: IMGroupMsgListener, groupIdList: List<String>) {
            // The set guards the map, so a listener that is already registered keeps its original
            // group ids and a second call with a new list changes nothing; remove it first to
            // rebind it.
            if (groupMsgListenerHashSet.add(groupMsgListener)) {
                groupIdBindListenerMap[groupMsgListener] = groupIdList
            }
        }

        /**
         * 移除群消息监听
         */
        fun removeGroupListener(groupMsgListener: IMGroupMsgListener?) {
            // A null or unknown listener is a no-op on both collections.
            groupMsgListenerHashSet.remove(groupMsgListener)
            groupIdBindListenerMap.remove(groupMsgListener)
        }

        /**
         * 添加群系统消息监听
         */
        fun addGroupSystemListener(
            groupSystemListener: IMGroupSystemMsgListener,
            groupIdList: List<String>
        ) {
            // Same rule as addGroupListener: a repeated add for the same listener leaves its first
            // group id list in place.
            if (groupSystemListenerHashSet.add(groupSystemListener)) {
                groupSystemListenerListHashMap[groupSystemListener] = groupIdList
            }
        }

        /**
         * 移除群系统消息
         */
        fun removeGroupSystemListener(groupMsgListener: IMGroupSystemMsgListener?) {
            groupSystemListenerHashSet.remove(groupMsgListener)
            groupSystemListenerListHashMap.remove(groupMsgListener)
        }


        /**
         * 用户登录callback
         */
        var mTCLoginCallbackList = hashSetOf<IMTIMCallBack>()
        /**
         * Because the callbacks are kept in a set, registering the same callback repeatedly keeps
         * a single entry, and one unregister removes it.
         */
        fun registTCLoginCallback(tcLoginCallback: IMTIMCallBack, regist: Boolean) {
            if (regist) {
                mTCLoginCallbackList.add(tcLoginCallback)
            } else {
                mTCLoginCallbackList.remove(tcLoginCallback)
            }
        }


    }
    /**
     * 群聊新的消息
     */
    abstract fun receiveGroupMsg(imMessageBean: IMMessage<BaseIMMElem>)


    /**
     * 收到的新的群系统消息
     */
    abstract fun receiveGroupSystemMsg(imMessageBean: IMMessage<BaseIMMElem>)

    /**
     * 收到C2C的成员扩展消息
     */
    abstract fun receiveCustomMsg(imMessageBean: IMMessage<BaseIMMElem>)

    /**
     * 私信新的消息
     */
    abstract fun receivePrivateMsg(imMessageBean: IMMessage<BaseIMMElem>)

    /**
     * 通用新的消息
     */
    abstract fun onNewMessages(imMessageBean: IMMessage<BaseIMMElem>)


}
