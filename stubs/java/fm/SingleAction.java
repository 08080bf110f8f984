// Stand-in for the legacy fm helper library of the IceLink SDK, which no registry serves: written from the project's callers.
package fm;

public interface SingleAction<T> {
    void invoke(T p);
}
