package com.telrerel.yxg;

import com.telrerel.yxg.network.chat.PushSocketManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test is a new process on a phone; here the last test's singletons live on. Before the next test's application
 * starts, the quote push client forgets the last test's screens: its 1 s delivery window would otherwise hand them a
 * push while no application exists (Symbol.copySymbol: "no application"). The indicator client is dropped, as a new
 * process has none. Registered in META-INF/services.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            for (String client : new String[]{"socket", "hkSocket"}) {
                Object socket = field(PushSocketManager.getInstance(), client);
                if (socket == null) continue;
                for (String map : new String[]{"subscriberKeys", "keySubscribers", "subscriberMarks"}) {
                    ((Map<?, ?>) field(socket, map)).clear();
                }
            }
            // nor has it the indicator client: a lost connection's reconnect, posted to the last test's main looper, died with it
            Object indicators = field(PushSocketManager.getInstance(), "tradePusher");
            if (indicators != null) {
                ((Map<?, ?>) field(indicators, "subscriptions")).clear();
                Field tradePusher = PushSocketManager.class.getDeclaredField("tradePusher");
                tradePusher.setAccessible(true);
                tradePusher.set(PushSocketManager.getInstance(), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
