// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/**
 * The result of an asynchronous operation. Handlers added with then/fail run once the future
 * settles, at once if it already has.
 */
public abstract class Future<T> {

    public abstract FutureState getState();

    public abstract T getResult();

    public abstract Exception getException();

    /** Adds handlers that run when this future resolves or rejects. */
    protected abstract void addHandlers(IAction1<T> onResolve, IAction1<Exception> onReject);

    public Future<T> then(IAction1<T> resolveAction) {
        return then(resolveAction, null);
    }

    /** The returned future settles like this one, after the action has run. */
    public Future<T> then(final IAction1<T> resolveAction, final IAction1<Exception> rejectAction) {
        final Promise<T> next = new Promise<T>();
        addHandlers(result -> {
            try {
                if (resolveAction != null) resolveAction.invoke(result);
                next.resolve(result);
            } catch (Exception e) {
                next.reject(e);
            }
        }, ex -> {
            try {
                if (rejectAction != null) rejectAction.invoke(ex);
            } finally {
                next.reject(ex);
            }
        });
        return next;
    }

    public <R> Future<R> then(IFunction1<T, Future<R>> resolveFunction) {
        return then(resolveFunction, null);
    }

    /** Chains a further operation: the returned future settles like the one the function returns. */
    public <R> Future<R> then(final IFunction1<T, Future<R>> resolveFunction, final IAction1<Exception> rejectAction) {
        final Promise<R> next = new Promise<R>();
        addHandlers(result -> {
            try {
                Future<R> inner = resolveFunction.invoke(result);
                if (inner == null) next.resolve(null);
                else inner.addHandlers(next::resolve, next::reject);
            } catch (Exception e) {
                next.reject(e);
            }
        }, ex -> {
            try {
                if (rejectAction != null) rejectAction.invoke(ex);
            } finally {
                next.reject(ex);
            }
        });
        return next;
    }

    public Future<T> fail(IAction1<Exception> rejectAction) {
        return then((IAction1<T>) null, rejectAction);
    }

    /** Blocks until the future settles; returns the result or throws the rejection. */
    public T waitForResult() throws Exception {
        final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        addHandlers(r -> latch.countDown(), e -> latch.countDown());
        latch.await();
        if (getState() == FutureState.Rejected) throw getException();
        return getResult();
    }
}
