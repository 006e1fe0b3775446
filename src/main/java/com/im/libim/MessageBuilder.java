/*
 * Collects message elements for one conversation and sends them in a single call. The conversation
 * type defaults to Group unless the two-argument constructor sets it. addElemOption returns the
 * builder for chaining, and send hands the type, the id and the element list to IMManagerUser's
 * message operator.
 */
package com.im.libim;

import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.msg.ElemOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class MessageBuilder {


    private String joinGroupId;
    private IMConversationType imConversationType = IMConversationType.Group;
    private List<ElemOption> elemList = new ArrayList<>();


    public MessageBuilder(String joinGroupId) {
        this.joinGroupId = joinGroupId;
    }

    public MessageBuilder(IMConversationType imConversationType,String joinGroupId) {
        this(joinGroupId);
        this.imConversationType = imConversationType;
    }

    public MessageBuilder addElemOption(ElemOption elemOption) {
        elemList.add(elemOption);
        return MessageBuilder.this;
    }

    public void send(final Function3<Boolean, Integer, String, Unit> callback) {
        IMManagerUser.INSTANCE.getIMMessageOperator().sendMessage4(imConversationType,joinGroupId, elemList, new Function3<Boolean, Integer, String, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, Integer integer, String s) {
                // A null callback is allowed: the send still happens and its result is dropped.
                if (callback!=null){
                    callback.invoke(aBoolean,integer,s);
                }
                return null;
            }
        });
    }

}
