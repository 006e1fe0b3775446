package com.galmeto.module.chat.conv

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.im.IMConversationItem
import com.im.libim.IMManagerUser
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.ut.SpUtil
import com.galmeto.base.constants.SPConstant

/**
 * The conversation list: fetched from the IM layer, with the conversations the user pinned marked
 * as top (topType 1). Pinned peers are kept in the user's preferences.
 */
class ConversationViewModel(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    companion object {
        private const val KEY_TOP_CONVERSATIONS = "top_conversations"
    }

    private val convListLiveData: MutableLiveData<ArrayList<IMConversationItem>> by lazy { MutableLiveData<ArrayList<IMConversationItem>>() }

    /** Whether any conversation has unread messages. */
    val unreadLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    private var resumed = false

    fun getCustomConvListLiveData(): MutableLiveData<ArrayList<IMConversationItem>> = convListLiveData

    /** Loads the conversations; [isNew] starts again from the newest. */
    fun startFetch(isNew: Boolean) {
        IMManagerUser.getIMMessageOperator()?.getConversationList({ list ->
            val top = topPeers()
            for (item in list) {
                item.topType = if (top.contains(item.peer)) 1 else 0
            }
            convListLiveData.value = list
        }, isNew)
    }

    /** Back on screen: the list is loaded again, as messages may have come meanwhile. */
    fun onResume() {
        if (!resumed) {
            resumed = true
            if (convListLiveData.value != null) startFetch(true)
        }
    }

    fun onPause() {
        resumed = false
    }

    fun getUnreadNum() {
        IMManagerUser.getIMMessageOperator()?.showRedPoint { hasUnread ->
            unreadLiveData.value = hasUnread
        }
    }

    fun addTopConversation(peer: String) {
        saveTopPeers(topPeers() + peer)
    }

    fun removeTopConversation(peer: String) {
        saveTopPeers(topPeers() - peer)
    }

    private fun topPeers(): Set<String> {
        val saved = SpUtil.get(SPConstant.User.spName).readString(KEY_TOP_CONVERSATIONS, "")
        return saved.split(',').filter { it.isNotEmpty() }.toSet()
    }

    private fun saveTopPeers(peers: Set<String>) {
        SpUtil.get(SPConstant.User.spName).saveData(KEY_TOP_CONVERSATIONS, peers.joinToString(","))
    }
}
