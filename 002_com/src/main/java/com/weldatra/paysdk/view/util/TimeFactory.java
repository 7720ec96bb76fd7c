/*
 * Keeps one countdown per int index and sends its seconds to string listeners. creator hands out
 * the shared TimeFactory for an index. start posts tick on a main-looper Handler, which counts
 * secondsLeft down and reposts itself until 0, and cancel drops the pending tick. All three change
 * secondsLeft under the object's lock and report through its TimeChange.
 */
package com.weldatra.paysdk.view.util;

import android.os.Handler;
import android.os.Looper;

import com.weldatra.paysdk.stringcallback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The send-code countdowns, one per index: 0 forgot-password code, 1 register code, 2 bind-phone
 * code, 3 unbind / verify code. The listeners of a countdown get each tick as the seconds left,
 * and "0" at the end. Ticks run on the main looper.
 */
public class TimeFactory {

    /** Length of one countdown, in seconds. */
    private static final int SECONDS = 60;

    /**
     * An entry is added for each index asked for, and entries are never removed.
     */
    private static final Map<Integer, TimeFactory> timers = new HashMap<Integer, TimeFactory>();

    /**
     * Returns countdown {@code index}; the same object on every call.
     */
    public static synchronized TimeFactory creator(int index) {
        TimeFactory timer = timers.get(index);
        if (timer == null) {
            timer = new TimeFactory();
            timers.put(index, timer);
        }
        return timer;
    }

    private final TimeChange timeChange = new TimeChange();
    private Handler handler;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread under the same lock as start and cancel, so a restart can't
            // interleave with a tick; listeners are called while the lock is held.
            synchronized (TimeFactory.this) {
                secondsLeft--;
                timeChange.send(String.valueOf(secondsLeft));
                // Example: start sends "60"; ticks then send "59" down to "0" a second apart, and
                // the tick that sends "0" posts no more.
                if (secondsLeft > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    private TimeFactory() {
    }

    public TimeChange getTimeChange() {
        return timeChange;
    }

    /**
     * Starts the countdown, or starts it again from the full length. The listeners get the full
     * length at once.
     */
    public synchronized void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Without this, a restart would leave the old chain running beside the new one, and the
        // count would drop twice a second.
        handler.removeCallbacks(tick);
        secondsLeft = SECONDS;
        // This first value comes on the caller's thread; later ones come on the main thread.
        timeChange.send(String.valueOf(secondsLeft));
        handler.postDelayed(tick, 1000);
    }

    /**
     * Stops the countdown. The listeners get "0", as at the end, which gives the send-code button
     * back.
     */
    public synchronized void cancel() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        secondsLeft = 0;
        timeChange.send("0");
    }

    /**
     * The listeners of one countdown. A listener added twice is held once.
     */
    public static class TimeChange {
        private final List<StringCallback> listeners = new ArrayList<StringCallback>();

        public synchronized void addListener(StringCallback listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public synchronized void removeListener(StringCallback listener) {
            listeners.remove(listener);
        }

        public void register(StringCallback listener) {
            addListener(listener);
        }

        public void unregister(StringCallback listener) {
            removeListener(listener);
        }

        void send(String text) {
            List<StringCallback> copy;
            synchronized (this) {
                // Copied so a listener may add or remove listeners, itself included, while it is
                // being called.
                copy = new ArrayList<StringCallback>(listeners);
            }
            for (StringCallback listener : copy) {
                listener.handle(text);
            }
        }
    }
}
