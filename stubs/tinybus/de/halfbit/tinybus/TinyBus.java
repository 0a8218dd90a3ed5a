/*
 * Stand-in for the TinyBus library, which can't be had here: it is not served by any
 * registry this project reaches. Written from the app's calls; only what they use.
 */
package de.halfbit.tinybus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An event bus: {@link #post} hands an event to the {@link Subscribe} methods of every registered
 * object whose parameter type the event is an instance of, on the main thread.
 */
public class TinyBus {

    /** A source of events that posts to the bus it is wired to. */
    public abstract static class Wire {
        protected Context context;
        protected TinyBus bus;

        protected abstract void onStart();
    }

    private static final Map<Context, TinyBus> buses = new WeakHashMap<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object> subscribers = new ArrayList<>();

    private TinyBus(Context context) {
        this.context = context;
    }

    /** The bus of context, made on first use. */
    public static synchronized TinyBus from(Context context) {
        TinyBus bus = buses.get(context);
        if (bus == null) {
            bus = new TinyBus(context);
            buses.put(context, bus);
        }
        return bus;
    }

    /** Attaches wire to this bus and starts it. */
    public TinyBus wire(Wire wire) {
        wire.context = context;
        wire.bus = this;
        wire.onStart();
        return this;
    }

    public synchronized boolean hasRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** Delivers event now when called on the main thread, else as soon as the main thread is free. */
    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) deliver(event);
        else main.post(() -> deliver(event));
    }

    private void deliver(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            if (!hasRegistered(subscriber)) continue;
            for (Method method : subscriber.getClass().getMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class)) continue;
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length != 1 || !parameters[0].isInstance(event)) continue;
                try {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof java.lang.Error) throw (java.lang.Error) cause;
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
