/*
 * Shows the user's conversation list in a RecyclerView with a pinned service-chat header, feed ads
 * mixed into the rows and a banner ad above. Rows arrive from ConversationViewModel's custom
 * conversation LiveData and from the IM refresh callback. Both paths run serviceChat first, which
 * lifts the admin conversation out of the list and into the header views, and then hand the rows
 * to SmartRefreshHelper. setViewData wires the views, registers the IM listeners and starts the
 * first refresh, and onDestroy unregisters them. Incoming private messages raise a system notice,
 * and long-pressing a C2C row opens a pop menu to pin, refresh or delete it.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.basebean.bean.ToDoBean
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.IMConversationItem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.msg.IMMessage
import com.example.libv2im.ImMessageListenerManager
import com.example.libv2im.V2MessageTool
import com.im.libim.IMManagerUser
import com.im.libim.IMMiddleInterface
import com.im.libim.iminterface.IMC2CPrivateMsgListener
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.ActivityManager
import com.quararen.widget.util.OnItemClickListener
import com.galmeto.base.BaseFragment
import com.galmeto.base.Noticehelper
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.adHelper.DrawListHelper
import com.galmeto.base.config.Constant
import com.galmeto.base.ext.getTime
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.module.chat.conv.ConversationListAdapter
import com.galmeto.module.chat.conv.ConversationPopMenu
import com.galmeto.module.chat.conv.ConversationViewModel
import com.tencent.imsdk.v2.V2TIMConversation
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.MessageHeadAdapter

import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class MessageFragmentSub : BaseFragment<ConversationViewModel>(),
    View.OnClickListener,ImMessageListenerManager.RefreshMessageListener{

    private var unreadFansList: List<ToDoBean> = mutableListOf()
    /**
     * Backs the rcvChat RecyclerView; its data list is the one that onRefreshConversationList
     * edits in place.
     */
    var messageAdapter = ConversationListAdapter()
    var messageHeadAdapter = MessageHeadAdapter()

    /**
     * Both helpers are lateinit and are assigned in setViewData, so they must not be touched
     * before it runs; bannerHelper is also destroyed in onDestroy.
     */
    lateinit var bannerHelper: BannerHelper
    lateinit var drawListHelper: DrawListHelper

    override fun initView(rootView: View?) {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_message_sub
    }

    override fun initData(argments: Bundle?) {


    }


    /**
     * Each LiveData emission is cleaned by serviceChat and sorted before it is shown. Because the
     * admin row is removed first, it never counts toward the ad thresholds below.
     */
    override fun observeLiveData() {

        viewModel.getCustomConvListLiveData().observe(this, Observer { data ->
            LogUtil.d("会话列表--》" + data?.size)
            serviceChat(data)
            sort(data)
            // Lists under three rows get no ads. Otherwise the ad count grows with size: 3 to 6
            // rows request 1, 7 to 13 request 2, and 14 or more request 3.
            if (data.size < 3) {
                smartRefreshHelper.onFetchDataFinish(data)
            } else {
                var adsize = 1
                if (data.size > 13) {
                    adsize = 3
                } else if (data.size > 6) {
                    adsize = 2
                }
                // If the ad load fails, the plain sorted list is shown, so the conversations
                // appear with or without ads.
                drawListHelper.loadListAd("953175905", object : DrawListHelper.Callback {
                    override fun onFail() {
                        smartRefreshHelper.onFetchDataFinish(data)
                    }

                    override fun onSucc(adList: MutableList<TTNativeExpressAd>?) {
                        // Ads go into a copy, so data itself never holds ad rows.
                        val newData = mutableListOf<IMConversationItem>()
                        newData.addAll(data)
                        // spread the returned ads over the conversation list
                        if (adList?.size == 3 && newData.size > 3) {
                            newData.add(3, IMConversationItem(1, adList!![0]))
                            newData.add(newData.size / 2+1, IMConversationItem(1, adList[1]))
                            newData.add(newData.size-2, IMConversationItem(1, adList[2]))
                        } else if (adList?.size == 2 && newData.size > 2) {
                            newData.add(2, IMConversationItem(1, adList!![0]))
                            if (newData.size >= 8) {
                                newData.add(8, IMConversationItem(1, adList[1]))
                            } else {
                                newData.add(newData.size, IMConversationItem(1, adList[1]))
                            }
                        } else if (adList?.size!! >= 1 && newData.size > 1) {
                            newData.add(1, IMConversationItem(1, adList!![0]))
                        }
                        smartRefreshHelper.onFetchDataFinish(newData)
                    }

                }, adsize)
            }
        })

    }


    /**
     * Assigned in setViewData. Every path that shows rows ends in onFetchDataFinish on this
     * helper.
     */
    lateinit var smartRefreshHelper: SmartRefreshHelper<IMConversationItem>

    /**
     * Assigns drawListHelper before the ad branch in observeLiveData can use it, and registers
     * this fragment with the IM listener lists that onDestroy clears.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        drawListHelper = DrawListHelper((activity as Activity), false)
        IMMiddleInterface.addC2cPrivateMsgListener(c2CPrivateMsgListener);

        ImMessageListenerManager.refreshMessageListenerList.add(this)
        ImMessageListenerManager.deleteConversation.add(this)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            requireActivity().finish()
        }

        smartRefreshHelper = SmartRefreshHelper(
            messageAdapter,
            requireView().findViewById(R.id.rcvChat),
            requireView().findViewById(R.id.refresh_layout),
            requireView().findViewById<CommonEmptyView>(R.id.emptyView),
            100,
            3,
            true
        ) {

            // A callback argument of 1 asks the view model for startFetch(true); any other value
            // asks for startFetch(false).
            if (it == 1) {
                viewModel.startFetch(true)
            } else {
                viewModel.startFetch(false)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcvChat).adapter =messageAdapter
        requireView().findViewById<RecyclerView>(R.id.rcvChat).layoutManager=LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)


        // The header is added to the adapter instead of being placed in the fragment layout. Its
        // time starts at the current clock, and tapping it opens the private chat with
        // Constant.ADMIN.
        val header = mInflater.inflate(R.layout.item_message_head_sub, null)
        header.findViewById<TextView>(com.djs.tv.chat.R.id.tvTime).setText(getTime(System.currentTimeMillis()))
        messageAdapter.addHeaderView(header)

        requireView().findViewById<RecyclerView>(R.id.rcvChat)
            .addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    // Plain taps open a C2C private chat keyed by the row's peer.
                    val showItem =
                        messageAdapter?.data?.get(position)!! as IMConversationItem
                    PRouter.openUrl(context, ARouter.getInstance().build("/message/private_chat")
                        .withSerializable(
                            "conv_type",
                            IMConversationType.C2C as Serializable
                        )
                        .withString("conv_peer", showItem.peer))
                }

                override fun onItemLongClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    event: MotionEvent,
                    position: Int
                ) {
                    // Only C2C rows get the pop menu. It is anchored at the touch x with y 0;
                    // other conversation types ignore the long press.
                    super.onItemLongClick(adapter, view, position)
                    (messageAdapter.getItem(position) as IMConversationItem?)?.let {
                        when (it.imConversationType) {
                            IMConversationType.C2C -> {
                                showOptionMenu(
                                    view!!,
                                    event.x.toInt(),
                                    0,
                                    position,
                                    it
                                )
                            }
                            else -> {

                            }

                        }
                    }
                }

                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    super.onItemChildClick(adapter, view, position)
                    // Tapping the avatar opens the user info page, except on the admin
                    // conversation.
                    if (view?.id == R.id.headIv) {
                        val showItem =
                            messageAdapter?.data?.get(position)!! as IMConversationItem
                        if (showItem.peer != Constant.ADMIN)
                            PRouter.openUrl(
                                context,
                                ARouter.getInstance().build("/main/USERINFOACTIVITY")
                                    .withString("account", showItem.peer),
                                null
                            )
                    }
                }
            }
            )

        messageHeadAdapter.setOnItemClickListener { adapter, view, position ->
            PRouter.openUrl(context, ARouter.getInstance().build("/message/private_chat")
                .withSerializable(
                    "conv_type",
                    IMConversationType.C2C as Serializable
                )
                .withString("conv_peer", (messageHeadAdapter.data[position] as UserInfoSubBean).userId))
        }


        header.setOnClickListener {
                  PRouter.openUrl(context, ARouter.getInstance().build("/message/private_chat")
                      .withSerializable(
                          "conv_type",
                          IMConversationType.C2C as Serializable
                      )
                      .withString("conv_peer", Constant.ADMIN))
        }

        // The banner is sized from the screen width in dp, with a height of half that width. For
        // example, a 360 dp screen requests 360 by 180.
        var widthPx = ScreenUtils.getScreenW(context)
        var widthDp = ScreenUtils.px2dip(context, widthPx)

        bannerHelper =
            BannerHelper(activity as Activity, requireView().findViewById<FrameLayout>(R.id.flAd) as ViewGroup)
        bannerHelper.loadExpressAd("953169568", widthDp,widthDp/2);

        smartRefreshHelper.refresh()
    }

    /**
     * Kept in a field so the same instance can be removed in onDestroy.
     */
    var c2CPrivateMsgListener: IMC2CPrivateMsgListener = object : IMC2CPrivateMsgListener {
        override fun receivePrivateMsg(imMessage: IMMessage<*>) {
            val appStatus = Utility.getAppSatus(
                context,
                context!!.packageName
            )
            val currentActivity = ActivityManager.get().currentActivity()
            // no notice while status is 1 and the private chat screen is on top
            if (appStatus == 1 && currentActivity.localClassName != "com.galmeto.module.chat.PrivateChatActivity" ||
                appStatus != 1
            ) {
                // Falls back to a generic title when the sender is not in the user cache.
                val user = IMManagerUser.getUserCacha(imMessage.sender)
                var uname = "您有一条新消息~"
                if (user != null) {
                    uname = user.nickName
                }
                val convShowContent = imMessage.convShowContent
                val peer = imMessage.baseIMMessageBean.senderId
                // The notice needs a host Activity, so a message that arrives while detached is
                // only logged.
                if (activity != null) {
                    Log.d("activity-->", "activity!=null peer:" + peer)
                    Noticehelper().sendNotice((activity) as Activity, uname, convShowContent, peer)
                } else {
                    Log.d("activity-->", "activity==null")
                }
            }
        }
    }

    /**
     * Orders rows by topType, highest first, so pinned rows with topType 1 come before those with
     * 0. Rows with equal topType are ordered by time, newest first. Null entries compare as equal.
     */
    @Synchronized
    private fun sort(currentList: MutableList<IMConversationItem>) {
        Collections.sort(currentList, object : Comparator<IMConversationItem?> {
            override fun compare(lhs: IMConversationItem?, rhs: IMConversationItem?): Int {
                if (lhs == null || rhs == null) return 0
                var result = rhs.topType - lhs.topType
                if (result == 0) {
                    result = (rhs.time - lhs.time).toInt()
                }
                return result
            }

        })
    }

    /**
     * Fills the service-chat header from the first row whose peer is Constant.ADMIN, then removes
     * that row from the list. tvTime is given time * 1000 because getTime takes milliseconds, as
     * in the header setup; a non-positive time clears the field. The unread badge shows only for
     * counts above zero.
     */
    private fun serviceChat(data: ArrayList<IMConversationItem>) {
        for (item in data) {
            if (item.peer?.equals(Constant.ADMIN) == true) {
                if (requireView().findViewById<TextView>(R.id.tvMsg) == null) {
                    continue
                }
                requireView().findViewById<TextView>(R.id.tvMsg).setText(item.message)
                if (item.time > 0) {
                    requireView().findViewById<TextView>(R.id.tvTime).setText(getTime(item.time * 1000))
                } else {
                    requireView().findViewById<TextView>(R.id.tvTime).setText("")
                }
                if (item.unReadMessageNum > 0) {
                    requireView().findViewById<TextView>(R.id.tvUnread).setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tvUnread).setText(item.unReadMessageNum.toString())
                } else {
                    requireView().findViewById<TextView>(R.id.tvUnread).setVisibility(View.GONE)
                }

                // The break right after the remove ends the for-each, so the loop never goes on
                // over the list it just changed.
                data.remove(item)
                break
            }
        }
    }

    override fun deleteConversation() {
    }

    override fun onDestroy() {
        super.onDestroy()
        IMMiddleInterface.removeC2cPrivateMsgListener(c2CPrivateMsgListener)
        ImMessageListenerManager.refreshMessageListenerList.remove(this)
        ImMessageListenerManager.deleteConversation.remove(this)
        bannerHelper.destroy()
    }

    /**
     * Merges IM updates into the adapter's current rows. Each conversation with a last message
     * either replaces the existing row for its peer, moved to the top, or is appended at the end
     * if no row matches. Conversations without a last message are skipped.
     */
    override fun onRefreshConversationList(
        v2TIMConversation: List<V2TIMConversation>,
        isNewConversation: Boolean
    ) {
        var data = messageAdapter.data as ArrayList<IMConversationItem>
        for (conv in v2TIMConversation) {
            var has = false
            for (i in 0 until data.size) {
                if (conv.lastMessage != null && data.get(i).peer == conv.lastMessage.userID) {
                    data.removeAt(i)
                    data.add(0, (IMManagerUser.getIMMessageOperator() as V2MessageTool).parseConversationItem(conv))
                    has = true
                }
            }

            if (!has && conv.lastMessage != null) {
                data.add((IMManagerUser.getIMMessageOperator() as V2MessageTool).parseConversationItem(conv))
            }
        }

        // Runs the same admin extraction as the LiveData path, but does not call sort, so moved
        // rows stay at the top.
        serviceChat(data)
        smartRefreshHelper.onFetchDataFinish(data)
    }

    /**
     * The view model's resume and pause hooks follow the fragment lifecycle, and the unread count
     * is requested again on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        viewModel.getUnreadNum()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onClick(v: View?) {
    }

    /**
     * The first callback syncs the pin state with the view model: topType 1 adds a top
     * conversation and 0 removes it. It then re-sorts the adapter. The second callback redraws the
     * row at pos, and the third removes it.
     */
    private fun showOptionMenu(
        anchor: View,
        x: Int,
        y: Int,
        pos: Int, convItem: IMConversationItem
    ) {
        ConversationPopMenu(requireActivity(), anchor, convItem, {
            if (it.topType == 1) {
                (viewModel).addTopConversation(it.peer)
            } else if (it.topType == 0) {
                (viewModel).removeTopConversation(it.peer)
            }
            messageAdapter.sortAndNotifyChange()
        }, {
            messageAdapter.refreshNotifyItemChanged(pos)
        }, {
            messageAdapter?.remove(pos)
        }
        ).show(x, y)
    }

    override fun unReadTotalNum(unReaNum: Long) {

    }

}
