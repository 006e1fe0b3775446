package com.example.libv2im

import com.example.basebean.bean.im.IMConversationItem

/**
 * Orders conversations with a higher topType (pinned) first, then the newest last message first.
 */
class SortComparator : Comparator<IMConversationItem> {
    override fun compare(o1: IMConversationItem, o2: IMConversationItem): Int {
        if (o1.topType != o2.topType) {
            return o2.topType.compareTo(o1.topType)
        }
        return o2.time.compareTo(o1.time)
    }
}
