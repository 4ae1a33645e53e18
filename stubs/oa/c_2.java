package oa;

import org.greenrobot.eventbus.EventBus;

/** Facade under the code's obfuscated name for EventBus's default bus: c() getDefault, k post, o register, q unregister. */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 c() { return INSTANCE; }

    public void k(Object event) { EventBus.getDefault().post(event); }

    public void o(Object subscriber) { EventBus.getDefault().register(subscriber); }

    public void q(Object subscriber) { EventBus.getDefault().unregister(subscriber); }
}
