// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

import java.util.ArrayList;

/** A future that its owner settles with resolve or reject. Only the first settle counts. */
public class Promise<T> extends Future<T> {
    private FutureState state = FutureState.Pending;
    private T result;
    private Exception exception;
    private final ArrayList<IAction1<T>> resolveHandlers = new ArrayList<IAction1<T>>();
    private final ArrayList<IAction1<Exception>> rejectHandlers = new ArrayList<IAction1<Exception>>();

    public synchronized FutureState getState() { return state; }

    public synchronized T getResult() { return result; }

    public synchronized Exception getException() { return exception; }

    protected void addHandlers(IAction1<T> onResolve, IAction1<Exception> onReject) {
        FutureState s;
        synchronized (this) {
            s = state;
            if (s == FutureState.Pending) {
                resolveHandlers.add(onResolve);
                rejectHandlers.add(onReject);
                return;
            }
        }
        if (s == FutureState.Resolved) onResolve.invoke(result);
        else onReject.invoke(exception);
    }

    public boolean resolve(T value) {
        ArrayList<IAction1<T>> handlers;
        synchronized (this) {
            if (state != FutureState.Pending) return false;
            state = FutureState.Resolved;
            result = value;
            handlers = new ArrayList<IAction1<T>>(resolveHandlers);
            resolveHandlers.clear();
            rejectHandlers.clear();
        }
        for (IAction1<T> h : handlers) h.invoke(value);
        return true;
    }

    public boolean reject(Exception ex) {
        ArrayList<IAction1<Exception>> handlers;
        synchronized (this) {
            if (state != FutureState.Pending) return false;
            state = FutureState.Rejected;
            exception = ex;
            handlers = new ArrayList<IAction1<Exception>>(rejectHandlers);
            resolveHandlers.clear();
            rejectHandlers.clear();
        }
        for (IAction1<Exception> h : handlers) h.invoke(ex);
        return true;
    }

    public static <T> Future<T> resolveNow() {
        return resolveNow(null);
    }

    public static <T> Future<T> resolveNow(T value) {
        Promise<T> p = new Promise<T>();
        p.resolve(value);
        return p;
    }

    public static <T> Future<T> rejectNow(Exception ex) {
        Promise<T> p = new Promise<T>();
        p.reject(ex);
        return p;
    }

    /** Runs the function and returns its future; a throw becomes a rejected future. */
    public static <T> Future<T> wrapPromise(IFunction0<Future<T>> function) {
        try {
            Future<T> f = function.invoke();
            return f == null ? Promise.<T>resolveNow() : f;
        } catch (Exception e) {
            return rejectNow(e);
        }
    }
}
