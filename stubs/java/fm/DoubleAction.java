// Stand-in for the legacy fm helper library of the IceLink SDK, which no registry serves: written from the project's callers.
package fm;

public interface DoubleAction<T1, T2> {
    void invoke(T1 p1, T2 p2);
}
