// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/** An action with an id: event lists remove a delegate by its id. */
public interface IActionDelegate1<T> extends IAction1<T> {
    String getId();
}
