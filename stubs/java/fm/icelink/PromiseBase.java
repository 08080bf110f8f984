// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public class PromiseBase {
    /** Resolves when every future has resolved, rejects on the first rejection. */
    public static Future<Object> all(final Future[] futures) {
        final Promise<Object> promise = new Promise<Object>();
        if (futures.length == 0) {
            promise.resolve(null);
            return promise;
        }
        final int[] remaining = { futures.length };
        for (Future f : futures) {
            @SuppressWarnings("unchecked") Future<Object> future = (Future<Object>) f;
            future.addHandlers(r -> {
                synchronized (remaining) {
                    if (--remaining[0] > 0) return;
                }
                promise.resolve(null);
            }, promise::reject);
        }
        return promise;
    }
}
