// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public interface IAction3<T1, T2, T3> {
    void invoke(T1 p1, T2 p2, T3 p3);
}
