package fm;

import java.util.Arrays;

/**
 * Primitive float collection class.
 */
public class FloatCollection
{
    /**
     * Backing array. Only the first _length slots are elements; the rest is spare capacity. It
     * stays null until the first add or insert that has values.
     */
    private float[] _list;
    private int _length;

    //region Add

    /**
     * Adds float value.
     *
     * @param value Value.
     */
    public void add(float value)
    {
        // Failures are logged rather than thrown, so callers never get an exception from this
        // method.
        try
        {
            append(value);
        }
        catch (Exception exception)
        {
            Log.error("Could not add(float).", exception);
        }
    }

    /**
     * Adds range of float values.
     *
     * @param range Range of values.
     */
    public void addRange(float[] range)
    {
        if (range == null)
            return;

        try
        {
            append(range, range.length);
        }
        catch (Exception exception)
        {
            Log.error("Could not addRange(float[]).", exception);
        }
    }

    /**
     * Adds range of float values from another float collection.
     *
     * @param range Range of values.
     */
    public void addRange(FloatCollection range)
    {
        if (range == null)
            return;

        try
        {
            append(range._list, range._length);
        }
        catch (Exception exception)
        {
            Log.error("Could not addRange(FloatCollection).", exception);
        }
    }

    //endregion

    //region Constructors

    /**
     * Creates instance of {@code FloatCollection}.
     */
    public FloatCollection()
    {
        // Empty constructor.
    }

    /**
     * Creates instance of {@code FloatCollection}.
     *
     * @param init Values.
     */
    public FloatCollection(float[] init)
    {
        // A null array leaves the collection empty. A non-null array is copied in.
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
    public float get(int index)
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
    public float[] getRange(int index, int count)
    {
        return Arrays.copyOfRange(_list == null ? new float[0] : _list, index, index + count);
    }

    //endregion

    //region Insert

    /**
     * Inserts range of values at the provided index.
     *
     * @param index  Index at which to insert given range.
     * @param values Values.
     */
    public void insertRange(int index, float[] values)
    {
        if (values == null)
            return;

        try
        {
            insert(values, values.length, index);
        }
        catch (Exception exception)
        {
            Log.error("Could not insertRange(int,float[]).", exception);
        }
    }

    /**
     * Inserts range of values at the provided index.
     *
     * @param index  Index at which to insert given range.
     * @param values Values.
     */
    public void insertRange(int index, FloatCollection values)
    {
        if (values == null)
            return;

        try
        {
            insert(values._list, values._length, index);
        }
        catch (Exception exception)
        {
            Log.error("Could not insertRange(int,FloatCollection).", exception);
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
     * Converts collection to the array of float values.
     *
     * @return Array of float values.
     */
    public float[] toArray()
    {
        if (_list == null)
            return new float[0];

        // When the backing array is exactly full it is returned as is, so writes to the result
        // change this collection. Otherwise only the first _length values are copied out.
        return _list.length == _length ? _list : getRange(0, _length);
    }

    //endregion

    //region Private

    private void append(float value)
    {
        if (_list == null)
        {
            // The first single add reserves room for four, so the next three adds need no
            // reallocation.
            _list = new float[4];
            _list[0] = value;
            _length = 1;
        }
        else
        {
            int minSize = _length + 1;
            if (minSize > _list.length)
            {
                float[] biggerArray = createBiggerArray(minSize);
                System.arraycopy(_list, 0, biggerArray, 0, _list.length);
                _list = biggerArray;
            }

            _list[_length] = value;
            _length++;
        }
    }

    private void append(float[] values, int count)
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
                float[] biggerArray = createBiggerArray(minSize);
                System.arraycopy(_list, 0, biggerArray, 0, _list.length);
                _list = biggerArray;
            }

            // Only count values from position 0 are taken, so a source collection's spare capacity
            // is never appended.
            System.arraycopy(values, 0, _list, _length, count);
            _length += count;
        }
    }

    private void insert(float[] values, int count, int index)
    {
        if (values == null)
            return;

        if (_list == null)
        {
            // With no backing array yet, index is ignored and values are copied as in append.
            _list = Arrays.copyOf(values, count);
            _length = count;
        }
        else
        {
            int elementsAfterCount = _length - index;
            int minSize = _length + count;

            if (minSize > _list.length)
            {
                float[] biggerArray = createBiggerArray(minSize);
                // When growing, the head, the new values and the tail go straight to their final
                // places, so the tail moves only once.
                System.arraycopy(_list, 0, biggerArray, 0, index);
                System.arraycopy(values, 0, biggerArray, index, count);
                System.arraycopy(_list, index, biggerArray, index + count, elementsAfterCount);
                _list = biggerArray;
            }
            else
            {
                // The tail must shift right before the new values are written, or they would
                // overwrite elements still to be moved.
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

        // With _length 10, index 2 and count 3, the five elements at 5..9 move to 2..6 and _length
        // becomes 7.
        int elementsAfterCount = _length - (index + count);
        System.arraycopy(_list, index + count, _list, index, elementsAfterCount);
        _length -= count;
    }

    private float[] createBiggerArray(int minSize)
    {
        // Start from at least 1 so an empty backing array can still grow.
        int currentListLength = Math.max(_list.length, 1);
        // Capacity doubles until it fits: length 4 with minSize 11 gives 8, then 16.
        while (currentListLength < minSize)
            currentListLength *= 2;

        return new float[currentListLength];
    }

    //endregion
}
