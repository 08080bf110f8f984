/*
 * Keeps a growable list of primitive booleans in a backing array whose capacity may exceed the
 * number of used slots. Public add, insert and remove methods delegate to private helpers that
 * copy into or shift within the array, growing it by doubling when needed. They catch any
 * exception and log it, so a failed call is logged rather than thrown.
 */
package fm;

import java.util.Arrays;

public class BooleanCollection {

    public void add(boolean value){
        try {
            append(value);
        }
        catch (Exception exception) {
            Log.error("Could not add(boolean).", exception);
        }
    }

    public void addRange(final boolean[] array){
        if (array != null) {
            try {
                append(array, array.length);
            } catch (Exception exception) {
                Log.error("Could not addRange(boolean[]).", exception);
            }
        }
    }

    public void addRange(final BooleanCollection collection){
        if (collection != null) {
            try {
                // Reads the source's backing array directly, passing its used length so spare
                // capacity is not copied.
                append(collection._list, collection._length);
            } catch (Exception exception) {
                Log.error("Could not addRange(BooleanCollection).", exception);
            }
        }
    }

    /**
     * Instantiates a new collection of type boolean.
     */
    public BooleanCollection(){

    }

    /**
     * Instantiates a new collection of type boolean.
     */
    public BooleanCollection(boolean[] array){
        addRange(array);
    }

    /**
     * Backing array; null until the first add. Only the first _length slots hold elements.
     */
    private boolean[] _list;

    private int _length;

    public boolean get(int index){
        // Indexes at or past the count read as false instead of throwing.
        if (_list == null || index >= _length) {
            return false;
        }
        return _list[index];
    }

    public int getCount(){
        return _length;
    }

    public boolean[] getRange(int index, int count){
        // The end index is index + count, e.g. getRange(2, 3) copies slots 2 to 4.
        return Arrays.copyOfRange(_list == null ? new boolean[0] : _list, index, (count + index));
    }

    public void insertRange(int index, final boolean[] array){
        if (array != null) {
            try {
                insert(array, array.length, index);
            } catch (Exception exception) {
                Log.error("Could not insertRange(int,boolean[]).", exception);
            }
        }
    }

    public void insertRange(int index, final BooleanCollection collection){
        if (collection != null) {
            try {
                insert(collection._list, collection._length, index);
            } catch (Exception exception) {
                Log.error("Could not insertRange(int,BooleanCollection).", exception);
            }
        }
    }

    public void removeRange(int index, int count){
        try {
            remove(count, index);
        } catch (Exception exception) {
            Log.error("Could not removeRange(int,int).", exception);
        }
    }

    public boolean[] toArray(){
        if (_list == null) {
            return new boolean[0];
        }
        // When capacity equals the count the backing array itself is returned, so writes to the
        // result change the collection; otherwise a trimmed copy is made.
        if (_list.length != _length) {
            return getRange(0, _length);
        }
        else {
            return _list;
        }
    }

    private void append(final boolean array){
        if (_list == null) {
            // The first element starts a capacity-4 array; the fifth append grows it to 8 via
            // createBiggerArray.
            _list = new boolean[4];
            _list[0] = array;
            _length = 1;
        }
        else {
            int newLength = _length + 1;
            if (newLength > _list.length) {
                // bigger array required
                boolean[] newList = createBiggerArray(newLength);
                System.arraycopy(_list, 0, newList, 0, _list.length);
                _list = newList;
            }
            _list[_length] = array;
            _length =  _length + 1;
        }
    }

    private void append(final boolean[] array, int length) {
        if (array != null) {
            // An empty collection takes an exact-size copy, so its capacity equals the count until
            // the next growth.
            if (_list == null) _list = Arrays.copyOf(array, length);
            else {
                int newLength = _length + length;
                if (newLength > _list.length) {
                    // bigger array required
                    boolean[] newList = createBiggerArray(newLength);
                    System.arraycopy(_list, 0, newList, 0, _list.length);
                    _list = newList;
                }
                System.arraycopy(array, 0, _list, _length, length);
            }
            _length =  _length + length;
        }
    }

    private void insert(final boolean[] array, int length, int at) {
        if (array != null) {
            if (_list == null) {
                _list = Arrays.copyOf(array, length);
            }
            else {
                // Number of existing elements from at onward that must slide right by length.
                int lengthToCopy = _length - at;
                int totalLength = _length + length;
                if (totalLength > _list.length) {
                    // bigger array required
                    boolean[] newList = createBiggerArray(totalLength);
                    // The growing path builds the new array in three pieces: prefix, inserted run,
                    // then the old tail moved past it.
                    System.arraycopy(_list, 0, newList, 0, at);
                    System.arraycopy(array, 0, newList, at, length);
                    System.arraycopy(_list, at, newList, at + length, lengthToCopy);
                    _list = newList;
                }
                else {
                    // The tail must be shifted first; copying the new run first would overwrite
                    // elements not yet moved. Example: count 5, at 2, length 3 moves slots 2-4 to
                    // 5-7, then fills 2-4.
                    System.arraycopy(_list, at, _list, at + length, lengthToCopy);
                    System.arraycopy(array, 0, _list, at, length);
                }
            }
            _length =  _length + length;
        }
    }

    private void remove(int length, int at) {
        if (_list != null) {
            // Example: count 6, removeRange(1, 2) copies slots 3-5 down to 1-3 and sets the count
            // to 4; stale values stay beyond the count.
            int copyAt = at + length;
            int lengthToCopy = _length - copyAt;
            System.arraycopy(_list, copyAt, _list, at, lengthToCopy);
            _length = _length - length;
        }
    }

    private boolean[] createBiggerArray(int minimalSize){
        // start from at least 1 so doubling an empty backing array terminates
        int biggerSize = Math.max(_list.length, 1);
        while (biggerSize < minimalSize) {
            // Capacity doubles until it fits, e.g. capacity 4 needing 7 becomes 8.
            biggerSize = biggerSize * 2;
        }
        return new boolean[biggerSize];
    }
}
