package it.aruba.adt.internal;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Ordered set of listeners (a listener added twice is kept once). Callbacks are invoked by method
 * name; the method is matched by name and argument count, since arguments arrive boxed.
 */
public class ListenerSet<T> {

    public final LinkedHashSet<T> m_aListeners = new LinkedHashSet<>();

    public synchronized void addListener(T listener) {
        if (listener != null) m_aListeners.add(listener);
    }

    public synchronized void removeListener(T listener) {
        m_aListeners.remove(listener);
    }

    public synchronized void clear() {
        m_aListeners.clear();
    }

    public synchronized boolean hasListeners() {
        return !m_aListeners.isEmpty();
    }

    public synchronized boolean isEmpty() {
        return m_aListeners.isEmpty();
    }

    /**
     * Calls methodName(args) on every listener; a listener without such a method is skipped, and
     * an exception thrown by one listener is rethrown unchecked.
     */
    public void invokeMethodOnAllListeners(String methodName, Object... args) {
        ArrayList<T> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(m_aListeners);
        }
        for (T listener : snapshot) {
            Method method = findMethod(listener.getClass(), methodName, args.length);
            if (method == null) continue;
            try {
                method.setAccessible(true);
                method.invoke(listener, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Method findMethod(Class<?> type, String name, int argCount) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == argCount) {
                return method;
            }
        }
        return null;
    }
}
