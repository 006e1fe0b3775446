/*
 * Holds precomputed EventBus subscriber metadata, keyed by subscriber class. The static block
 * fills the map once when the class loads, and getSubscriberInfo reads from it.
 */
package com.galbezo.sub;

import com.example.basebean.bean.event.MessageEvent;
import com.galbezo.sub.activity.main.VipActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // VipActivity is registered with a single handler, onEvent, which takes a MessageEvent.
        // The true flag tells EventBus to check superclass subscriber info as well.
        putIndex(new SimpleSubscriberInfo(VipActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MessageEvent.class),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Any class not added in the static block gets null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
