// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public enum FutureState {
    Pending, Resolved, Rejected
}
