/*
 * Keeps a process-wide map of named LiveData channels so components can publish and observe values
 * by string key. getChannel creates a channel on first request and returns the same instance for
 * that key afterwards, and remove drops it from the map. Each channel counts its writes in a
 * version field. Each observer wrapper records the version current when it subscribed, so values
 * written before observe are skipped unless the observer asked to be sticky, in which case it
 * receives the value last set through setStickyValue.
 */
package com.telrerel.lib_common.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;

public class LiveBus {

    private ConcurrentHashMap<String, StickyLiveData> channels = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the JVM creates the instance when Holder2 is first loaded, which happens on
     * the first getInstance call.
     */
    private static class Holder2 {
        static LiveBus instance = new LiveBus();
    }

    public static LiveBus getInstance() {
        return Holder2.instance;
    }

    public StickyLiveData getChannel(String targetChannel) {

        StickyLiveData liveData = channels.get(targetChannel);
        if (liveData == null) {
            liveData = new StickyLiveData<>(targetChannel);
            channels.put(targetChannel, liveData);
        }
        return liveData;
    }

    public void remove(String key) {
        StickyLiveData value = channels.get(key);
        if (value != null) {
            channels.remove(key);
        }
    }


    public class StickyLiveData<T> extends LiveData<T> {
        private T value;
        private String name;
        private int version = 0;

        public StickyLiveData(String targetChannel) {
            this.name = targetChannel;
        }

        @Override
        public void setValue(T t) {
            // The version is bumped before dispatch so wrappers compare against the new count when
            // onChanged runs; for postValue it is bumped on the caller thread before the
            // main-thread delivery.
            version++;
            super.setValue(t);
        }

        @Override
        public void postValue(T t) {
            version++;
            super.postValue(t);
        }

        /**
         * Stored separately so sticky observers can replay it, then also delivered as a normal
         * versioned write.
         */
        public void setStickyValue(T t) {
            value = t;
            setValue(t);
        }


        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observe(owner, observer, false);
        }

        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean sticky) {
            // Every observer is wrapped, so the version check below applies to all subscriptions
            // through this channel.
            super.observe(owner, new ObserverWrapper<T>(this, (Observer<T>) observer, sticky));
        }

        private class ObserverWrapper<T> implements Observer<T> {
            private Observer<T> observer;
            private boolean sticky;
            private int lastVersion = 0;
            private StickyLiveData<T> channel;

            public ObserverWrapper(StickyLiveData<T> channel, Observer<T> observer, boolean sticky) {
                this.channel = channel;
                this.observer = observer;
                this.sticky = sticky;
                // Snapshot of the channel's write count at subscription time; only writes made
                // after this point pass the check in onChanged.
                lastVersion = channel.version;
            }

            @Override
            public void onChanged(T t) {
                // LiveData replays its current value when an observer becomes active; that replay
                // carries no new write, so version equals lastVersion and it is dropped. Example:
                // subscribe at version 3, replay arrives with version 3 and is skipped; the next
                // setValue makes it 4, which is greater than 3, so it is delivered and lastVersion
                // becomes 4.
                if (lastVersion >= version) {
                    // A sticky observer gets the value from setStickyValue in place of the
                    // suppressed replay, if one was ever set.
                    if (sticky && channel.value != null) {
                        observer.onChanged(channel.value);
                    }
                    return;
                }
                lastVersion = version;
                observer.onChanged(t);
            }
        }
    }

}
