// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public class ArrayExtensions {
    public static <T> int getLength(T[] array) {
        return array == null ? 0 : array.length;
    }
}
