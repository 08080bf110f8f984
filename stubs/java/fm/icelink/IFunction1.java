// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/**
 * A function of one argument. An abstract class rather than an interface, so that a Kotlin lambda
 * passed to Future.then always means an IAction1.
 */
public abstract class IFunction1<T, R> {
    public abstract R invoke(T p);
}
