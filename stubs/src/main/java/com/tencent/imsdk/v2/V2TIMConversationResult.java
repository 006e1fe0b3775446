// Stand-in for the Tencent IM v2 SDK's V2TIMConversationResult (com.tencent.imsdk.v2): one page of the
// signed-in user's conversations (newest first) and the position the next page starts at.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Lacks the SDK's isFinished() last-page flag.
 */
public class V2TIMConversationResult {
    private final long nextSeq;
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(long nextSeq, List<V2TIMConversation> conversationList) {
        this.nextSeq = nextSeq;
        this.conversationList = conversationList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
