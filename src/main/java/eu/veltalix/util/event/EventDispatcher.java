/*
 * Calls a named method reflectively on each registered listener, so one class serves any listener
 * interface. dispatchWithExceptions copies the listener list and resolves the method from the
 * runtime classes of the arguments. It then invokes that method on each listener in registration
 * order. dispatch wraps its checked exceptions as RuntimeException.
 */
package eu.veltalix.util.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class EventDispatcher< L > {

    /**
     * Duplicates are allowed, so a listener added twice is called twice.
     */
    private ArrayList<L> listeners = new ArrayList<L>(2);

    public void addListener(L listener) {
        listeners.add(listener);
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    public void clearListenerList() {
        listeners.clear();
    }

    
    public void dispatchWithExceptions(String eventMethod, Object... params )
        throws NoSuchMethodException, IllegalArgumentException {
        ArrayList<L> copiedList;
        synchronized (listeners) {
            // Iterating a copy means listeners added or removed during dispatch do not disturb the
            // current pass.
            copiedList = new ArrayList<L>(listeners);
        }
        Class[] paramClasses = makeClasses(params);
        for (L listener : copiedList) {
            Class<? extends Object> lClass = listener.getClass();
            // getMethod needs an exact public match on the arguments' runtime classes; Model
            // passes a PropertyChangeEvent, which matches propertyChange(PropertyChangeEvent). A
            // lookup or invocation failure ends the loop, so later listeners are not called.
            Method meth = lClass.getMethod(eventMethod, paramClasses);
            try {
                meth.setAccessible(true);
                meth.invoke(listener, params);
            } catch (IllegalAccessException iaex) {
                throw new RuntimeException("Illegal Access in EventDispatcher.dispatch(): " + iaex + " (" + params + ")",
                        iaex);
            } catch (InvocationTargetException ite) {
                throw new RuntimeException("Invocation Target Exception in EventDispatcher.dispatch(): " + ite + " (" +
                        params + ")", ite);
            }
        }
    }
    

    /**
     * Generic event dispatcher. Calls the given event method on every listener; the argument types are
     * taken from the given parameters. The listeners are copied to a temporary list first.
     *
     * @param eventMethod
     * @param params
     */
    public void dispatch(String eventMethod, Object... params) {
        try {
            dispatchWithExceptions(eventMethod, params);
        } catch (Exception e) {
            throw new RuntimeException("EventDispatcher.dispatch() Exception: " + e, e);
        }
    }

    private Class[] makeClasses(Object... params) {
        Class[] classes = new Class[params.length];
        int i = 0;
        for (Object param : params) {
            classes[i++] = param.getClass();
        }
        return classes;
    }

}
