// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public abstract class IFunctionDelegate1<T, R> extends IFunction1<T, R> {
    public abstract String getId();
}
