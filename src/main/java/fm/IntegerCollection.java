package fm;

import java.util.Arrays;

/**
 * Primitive int collection class.
 */
public class IntegerCollection
{
    /**
     * Backing array. Only the first _length slots hold elements. It is null until an add or insert
     * supplies values.
     */
    private int[] _list;
    private int _length;

    //region Add

    /**
     * Adds int value.
     *
     * @param value Value.
     */
    public void add(int value)
    {
        // Errors are logged instead of thrown, so this method never throws to callers.
        try
        {
            append(value);
        }
        catch (Exception exception)
        {
            Log.error("Could not add(int).", exception);
        }
    }

    /**
     * Adds range of int values.
     *
     * @param range Range of values.
     */
    public void addRange(int[] range)
    {
        if (range == null)
            return;

        try
        {
            append(range, range.length);
        }
        catch (Exception exception)
        {
            Log.error("Could not addRange(int[]).", exception);
        }
    }

    /**
     * Adds range of int values from another int collection.
     *
     * @param range Range of values.
     */
    public void addRange(IntegerCollection range)
    {
        if (range == null)
            return;

        try
        {
            append(range._list, range._length);
        }
        catch (Exception exception)
        {
            Log.error("Could not addRange(IntegerCollection).", exception);
        }
    }

    //endregion

    //region Constructors

    /**
     * Creates instance of {@code IntegerCollection}.
     */
    public IntegerCollection()
    {
        // Empty constructor.
    }

    /**
     * Creates instance of {@code IntegerCollection}.
     *
     * @param init Values.
     */
    public IntegerCollection(int[] init)
    {
        // A null array gives an empty collection. Otherwise the given array is copied in.
        addRange(init);
    }

    //endregion

    //region Get

    /**
     * Gets value at the provided index.
     *
     * @param index Index of the element.
     *
     * @return Element at the provided index.
     */
    public int get(int index)
    {
        return (_list == null || index >= _length) ? 0 : _list[index];
    }

    /**
     * Gets length of the list.
     *
     * @return List length.
     */
    public int getCount()
    {
        return _length;
    }

    /**
     * Gets range of elements.
     *
     * @param index Start index of the range.
     * @param count Number of elements from the start index.
     */
    public int[] getRange(int index, int count)
    {
        return Arrays.copyOfRange(_list == null ? new int[0] : _list, index, index + count);
    }

    //endregion

    //region Insert

    /**
     * Inserts range of values at the provided index.
     *
     * @param index  Index at which to insert given range.
     * @param values Values.
     */
    public void insertRange(int index, int[] values)
    {
        if (values == null)
            return;

        try
        {
            insert(values, values.length, index);
        }
        catch (Exception exception)
        {
            Log.error("Could not insertRange(int,int[]).", exception);
        }
    }

    /**
     * Inserts range of values at the provided index.
     *
     * @param index  Index at which to insert given range.
     * @param values Values.
     */
    public void insertRange(int index, IntegerCollection values)
    {
        if (values == null)
            return;

        try
        {
            insert(values._list, values._length, index);
        }
        catch (Exception exception)
        {
            Log.error("Could not insertRange(int,IntegerCollection).", exception);
        }
    }

    //endregion

    //region Remove

    /**
     * Removes range of element from the collection.
     *
     * @param index Start index of the range.
     * @param count Number of elements from the start index.
     */
    public void removeRange(int index, int count)
    {
        try
        {
            remove(count, index);
        }
        catch (Exception exception)
        {
            Log.error("Could not removeRange(int,int).", exception);
        }
    }

    //endregion

    //region Other

    /**
     * Converts collection to the array of int values.
     *
     * @return Array of int values.
     */
    public int[] toArray()
    {
        if (_list == null)
            return new int[0];

        // If the backing array is exactly full it is handed out directly and shares writes with
        // this collection. Otherwise a copy of the first _length values is returned.
        return _list.length == _length ? _list : getRange(0, _length);
    }

    //endregion

    //region Private

    private void append(int value)
    {
        if (_list == null)
        {
            // The first single add allocates four slots, leaving room for three more adds without
            // growing.
            _list = new int[4];
            _list[0] = value;
            _length = 1;
        }
        else
        {
            int minSize = _length + 1;
            if (minSize > _list.length)
            {
                int[] biggerArray = createBiggerArray(minSize);
                System.arraycopy(_list, 0, biggerArray, 0, _list.length);
                _list = biggerArray;
            }

            _list[_length] = value;
            _length++;
        }
    }

    private void append(int[] values, int count)
    {
        if (values == null)
            return;

        if (_list == null)
        {
            // The first count values are copied, so the caller's array is not shared.
            _list = Arrays.copyOf(values, count);
            _length = count;
        }
        else
        {
            int minSize = _length + count;
            if (minSize > _list.length)
            {
                int[] biggerArray = createBiggerArray(minSize);
                System.arraycopy(_list, 0, biggerArray, 0, _list.length);
                _list = biggerArray;
            }

            // Copying starts at 0 and stops at count, so a source collection's unused capacity is
            // left out.
            System.arraycopy(values, 0, _list, _length, count);
            _length += count;
        }
    }

    private void insert(int[] values, int count, int index)
    {
        if (values == null)
            return;

        if (_list == null)
        {
            // An empty collection ignores index and copies values as in append.
            _list = Arrays.copyOf(values, count);
            _length = count;
        }
        else
        {
            int elementsAfterCount = _length - index;
            int minSize = _length + count;

            if (minSize > _list.length)
            {
                int[] biggerArray = createBiggerArray(minSize);
                // When growing, the three pieces are written directly into the new array, so the
                // tail is copied once.
                System.arraycopy(_list, 0, biggerArray, 0, index);
                System.arraycopy(values, 0, biggerArray, index, count);
                System.arraycopy(_list, index, biggerArray, index + count, elementsAfterCount);
                _list = biggerArray;
            }
            else
            {
                // Shifting the tail first keeps it from being overwritten by the inserted values.
                System.arraycopy(_list, index, _list, index + count, elementsAfterCount);
                System.arraycopy(values, 0, _list, index, count);
            }

            _length += count;
        }
    }

    private void remove(int count, int index)
    {
        if (_list == null)
            return;

        // For _length 8, index 1 and count 2, the five elements at 3..7 move to 1..5 and _length
        // becomes 6.
        int elementsAfterCount = _length - (index + count);
        System.arraycopy(_list, index + count, _list, index, elementsAfterCount);
        _length -= count;
    }

    private int[] createBiggerArray(int minSize)
    {
        // Start from at least 1 so an empty backing array can still grow.
        int currentListLength = Math.max(_list.length, 1);
        // Capacity keeps doubling until it fits: 4 with minSize 9 gives 8, then 16.
        while (currentListLength < minSize)
            currentListLength *= 2;

        return new int[currentListLength];
    }

    //endregion
}
