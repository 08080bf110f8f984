package fm;

import java.util.Arrays;

/**
 * Custom collection type for holding {@code char} elements.
 */
public class CharacterCollection
{
  /**
   * Backing array. Its length is the capacity, which can exceed _length, so slots from _length
   * upward hold unused or stale values.
   */
  private char[] _list;

  /**
   * Gets the number of elements in the collection.
   */
  private int _length;

  /**
   * Adds the specified object to the collection.
   *
   * @param c The object to add.
   */
  public void add(char c)
  {
    // Failures are logged and swallowed, so callers never see an exception and the collection may
    // be left unchanged.
    try
    {
      append(c);
    }
    catch (Exception e)
    {
      Log.error("Could not add(char).", e);
    }
  }

  /**
   * Adds the specified collection of values to the collection.
   *
   * @param items The collection of values to add.
   */
  public void addRange(char[] items)
  {
    if (items != null)
    {
      try
      {
        append(items, items.length);
      }
      catch (Exception e)
      {
        Log.error("Could not addRange(char[]).", e);
      }
    }
  }

  /**
   * Adds the specified collection of values to the collection.
   *
   * @param items The collection of values to add.
   */
  public void addRange(CharacterCollection items)
  {
    if (items != null)
    {
      try
      {
        append(items._list, items._length);
      }
      catch (Exception e)
      {
        Log.error("Could not addRange(CharacterCollection).", e);
      }
    }
  }

  /**
   * Constructs an empty instance.
   */
  public CharacterCollection()
  {
  }

  /**
   * Constructs an instance using the specified collection.
   *
   * @param items The collection to use.
   */
  public CharacterCollection(char[] items)
  {
    addRange(items);
  }

  /**
   * Gets the object at the specified index.
   *
   * @param index The object index.
   */
  public char get(int index)
  {
    // Returns 0 when nothing has been added yet.
    return (_list == null || index >= _length) ? 0 : _list[index];
  }

  /**
   * Gets the number of elements in the collection.
   */
  public int getCount()
  {
    return _length;
  }

  /**
   * Inserts character values.
   *
   * @param index Insertion index.
   * @param items The collection of values to add.
   */
  public void insertRange(int index, char[] items)
  {
    if (items != null)
    {
      try
      {
        insert(items, items.length, index);
      }
      catch (Exception e)
      {
        Log.error("Could not insertRange(int,char[]).", e);
      }
    }
  }

  /**
   * Inserts character values.
   *
   * @param index Insertion index.
   * @param items The collection of values to add.
   */
  public void insertRange(int index, CharacterCollection items)
  {
    if (items != null)
    {
      try
      {
        insert(items._list, items._length, index);
      }
      catch (Exception e)
      {
        Log.error("Could not insertRange(int,CharacterCollection).", e);
      }
    }
  }

  /**
   * Removes the object(s) at the specified indexes.
   *
   * @param index The starting item index.
   * @param count The number of items to remove.
   */
  public void removeRange(int index, int count)
  {
    try
    {
      remove(count, index);
    }
    catch (Exception e)
    {
      Log.error("Could not removeRange(int,int).", e);
    }
  }

  /**
   * Converts the collection to a simple array value.
   */
  public char[] toArray()
  {
    // When capacity equals the count, the backing array itself is returned rather than a copy. For
    // example, exactly four add calls give capacity 4 and count 4.
    return (_list == null) ? new char[0] : (_list.length == _length ? _list : getRange(0, _length));
  }

  /**
   * Appends the specified object.
   *
   * @param c The object to append.
   */
  private void append(char c)
  {
    if (_list == null)
    {
      // The first single add allocates four slots, so the next three adds need no growth.
      _list = new char[4];
      _list[0] = c;
      _length = 1;
    }
    else
    {
      int length = _length + 1;

      if (length > _list.length)
      {
        char[] array = createBiggerArray(length);
        System.arraycopy(_list, 0, array, 0, _list.length);
        _list = array;
      }
      _list[_length] = c;
      _length += 1;
    }
  }

  /**
   * Appends the specified objects.
   *
   * @param items The array of objects to append.
   */
  private void append(char[] items, int length)
  {
    if (items != null)
    {
      if (_list == null)
      {
        // The first length items are copied, so the caller's array is not shared.
        _list = Arrays.copyOf(items, length);
        _length = length;
      }
      else
      {
        int oldLength = _length;
        int newLength = oldLength + length;

        if (newLength > _list.length)
        {
          char[] array = createBiggerArray(newLength);
          System.arraycopy(_list, 0, array, 0, _list.length);
          _list = array;
        }
        System.arraycopy(items, 0, _list, oldLength, length);
        _length = newLength;
      }
    }
  }

  /**
   * Inserts the specified objects.
   *
   * @param items The array of collection of values to insert.
   * @param index The insertion index.
   */
  private void insert(char[] items, int length, int index)
  {
    if (items != null)
    {
      if (_list == null)
      {
        // With no elements yet, index is ignored and the items are copied as in append.
        _list = Arrays.copyOf(items, length);
        _length = length;
      }
      else
      {
        int oldLength = _length;
        // An index outside 0.._length gives a negative length or position, so arraycopy throws
        // before _list or _length change.
        int remaining = oldLength - index;
        int newLength = oldLength + length;

        if (newLength > _list.length)
        {
          char[] array = createBiggerArray(newLength);
          System.arraycopy(_list, 0, array, 0, index);
          System.arraycopy(items, 0, array, index, length);
          System.arraycopy(_list, index, array, index + length, remaining);
          _list = array;
        }
        else
        {
          // Shift the tail before writing items, so the items do not overwrite elements still to
          // be moved. Example: [a,b,c] with [x] inserted at 1 moves b and c to slots 2 and 3, then
          // writes x to slot 1.
          System.arraycopy(_list, index, _list, index + length, remaining);
          System.arraycopy(items, 0, _list, index, length);
        }
        _length = newLength;
      }
    }
  }

  /**
   * Creates an array of at least the specified length, which is bigger than the array in use.
   *
   * @param length The array length.
   */
  private char[] createBiggerArray(int length)
  {
    // start from 1 so an empty backing array can still grow
    int newLength = Math.max(_list.length, 1);
    while (newLength < length) newLength *= 2;
    // Example: capacity 4 and a needed length of 9 grows 4 to 8 to 16.
    return new char[newLength];
  }

  /**
   * Removes the object at the specified indexes.
   *
   * @param index The item index.
   * @param count The number of items to remove.
   */
  private void remove(int count, int index)
  {
    // Parameters are (count, index), the reverse of removeRange. Vacated slots past the new
    // _length are not cleared.
    if (_list != null)
    {
      int oldLength = _length;
      int atIndex = index + count;
      int remaining = oldLength - atIndex;

      System.arraycopy(_list, atIndex, _list, index, remaining);
      _length -= count;
    }
  }

  /**
   * Gets a copy of the specified collection range.
   *
   * @param index  The starting index of the range.
   * @param length The range element count.
   */
  public char[] getRange(int index, int length)
  {
    return Arrays.copyOfRange(_list == null ? new char[0] : _list, index, index + length);
  }
}
