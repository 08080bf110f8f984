package fm;

import java.util.Arrays;

/**
 * Wraps an underlying linear array of shorts so it can grow dynamically.
 */
public class ShortCollection
{
	/**
	 * The array of shorts that this collection wraps.
	 */
	private short[] _list;
	
	/**
	 * The keeper of the length. The underlying list itself may have more
	 * allocated space than is actually used. This variable keeps track of how
	 * much of the list is actually used.
	 * 
	 * In the case of this short buffer, this variable is the holder of
	 * the number of items in the list.
	 */
	private int _length;
	
	/**
	 * Add an single item to the end of the array.
	 * @param item the item to add to the collection
	 */
	public void add(short item)
	{
		// Failures are logged and not thrown, so callers never see an exception and the collection
		// keeps whatever state it had reached.
		try { append(item); }
		catch (Exception x) { Log.error("Could not add(short).", x); }
	}
	
	/**
	 * Adds in a bunch of items at the end of the array.
	 * @param itemsToAdd the items to add.
	 */
	public void addRange(short[] itemsToAdd)
	{
		if (itemsToAdd != null)
			try { append(itemsToAdd, itemsToAdd.length); }
			catch (Exception x) { Log.error("Could not addRange(short[]).", x); }
	}
	
    /**
     * Adds in a bunch of items at the end of the array.
     * @param itemsToAdd The collection to add items from.
     */
	public void addRange(ShortCollection itemsToAdd)
	{
		if (itemsToAdd != null)
			try { append(itemsToAdd._list, itemsToAdd._length); }
			catch (Exception x) { Log.error("Could not addRange(ShortCollection).", x); }
	}
	
	/**
	 * Creates a new empty collection.
	 */
	public ShortCollection()
	{
	}
	
	/**
	 * Creates a new collection with a preexisting list of shorts in the
	 * underlying linear array. The preexisting list will be added to the
	 * collection, so that preexisting items can be inserted, removed, etc.
	 * @param list the preexisting items in the collection
	 */
	public ShortCollection(short[] list)
	{
		addRange(list);
	}
	
	/**
	 * Gets the item at the specified index. If the index exceeds the bounds
	 * of the array then the value 0 is returned.
	 */
	public short get(int index)
	{
		if (_list == null || index >= _length)
			return 0;
		else
			return _list[index];
	}
	
	/**
	 * Gets the number of shorts in the collection.
	 */
	public int getCount()
	{
		return _length;
	}
	
	/**
	 * Gets a range of data starting from an index and going a length of what
	 * is specified by length.
	 */
	public short[] getRange(int index, int length)
	{
        // Arrays.copyOfRange returns a new array, pads with zeros when index + length passes the
        // end of the backing array, and throws when index lies past its end. A null _list reads as
        // empty.
        return Arrays.copyOfRange(_list == null ? new short[0] : _list, index, index + length);
	}
	
	/**
	 * Starting at a certain index, insert a set of items, shifting the
	 * existing items from that index onwards out of the way. The underlying
	 * array can be resized if the new items exceed the range of the current
	 * array.
	 * @param index the index to start at
	 * @param itemsToInsert the items to insert
	 */
	public void insertRange(int index, short[] itemsToInsert)
	{
		if (itemsToInsert != null)
			try { insert(itemsToInsert, itemsToInsert.length, index); }
			catch (Exception x) { Log.error("Could not insertRange(int,short[]).", x); }
	}
	
    /**
     * Starting at a certain index, insert a set of items, shifting the
     * existing items from that index onwards out of the way. The underlying
     * array can be resized if the new items exceed the range of the current
     * array.
     * @param index The index to start at.
     * @param itemsToInsert The collection to pull data from.
     */
	public void insertRange(int index, ShortCollection itemsToInsert)
	{
		if (itemsToInsert != null)
			try { insert(itemsToInsert._list, itemsToInsert._length, index); }
			catch (Exception x) { Log.error("Could not insertRange(int,ShortCollection).", x); }
	}
	
	/**
	 * Removes a range of items, starting from an index and having a length of
	 * number of items.
	 * @param index the starting index to remove
	 * @param length the number of items to remove
	 */
	public void removeRange(int index, int length)
	{
		// The private remove takes the count first and the index second, the reverse of this
		// method's parameters.
		try { remove(length, index); }
		catch (Exception x) { Log.error("Could not removeRange(int,int).", x); }
	}
	
	/**
	 * Gets the entire collection of items as a single short[] so that it
	 * can be used with other pieces of functionality. 
	 */
	public short[] toArray()
	{
		// A backing array that is exactly full is returned itself; otherwise only the first
		// _length items are copied out.
		if (_list == null)
			return new short[0];
		else if (_list.length == _length)
			return _list;
		else
			return getRange(0, this._length);
	}
	
	/// add a single item at the end of the list
	private void append(short item)
	{
		if (_list == null)
		{
			// The first single add allocates room for four items, so the next three adds need no
			// copy.
			_list = new short[4];
			_list[0] = item;
			_length = 1;
		}
		else
		{
			// can _list hold another item?
			// if not, then create a bigger list
			if (_length + 1 > _list.length)
			{
				// create a bigger list and copy everything over
				short[] biggerList = createBiggerArray(_length + 1);
				System.arraycopy(_list, 0, biggerList, 0, _list.length);
				_list = biggerList;
			}
			
			// put the piece of data at the end of the list
			_list[_length++] = item;
		}
	}
	
	/// add in a range of items at the end of this list
	private void append(short[] pieces, int length)
	{
		if (pieces != null)
		{
			if (_list == null)
			{
				_list = Arrays.copyOf(pieces, length);
				_length = length;
			}
			else
			{
				// can the list hold another piece of data?
				// if not, then create bigger list
				if (_length + length > _list.length)
				{
					// copy old list into bigger list
					short[] biggerList = createBiggerArray(_length + length);
					// Only slots below _length hold items, so copying the whole old array and then
					// writing from _length onward keeps every item.
					System.arraycopy(_list, 0, biggerList, 0, _list.length);
					_list = biggerList;
				}
				
				// add data from array onto end of list
				System.arraycopy(pieces, 0, _list, _length, length);
				_length += length;
			}
		}
	}
	
	/// insert a set of data into the _list
	/// start writing at the index, shifting the items from there onwards
	/// the array may be resized if the new length goes past the end of the
	/// range of the current _list
	private void insert(short[] pieces, int length, int index)
	{
		if (pieces != null)
		{
			if (_list == null)
			{
				_list = Arrays.copyOf(pieces, length);
				_length = length;
			}
			else
			{
				// does the length of the _list go past the end of the list?
				// if so then creating a new bigger array is needed 
				int oldLength = _length - index;
				// Example: _length 5, index 2 and 3 new items give oldLength 3 trailing items to
				// move and newLength 8.
				int newLength = _length + length;
				if (newLength > _list.length)
				{
                    // copy everything before index to new array
                    // copy everything from pieces into new array
                    // copy everything after the range of pieces onto new array
					short[] biggerList = createBiggerArray(newLength);
					// Building the new array in three slices places the trailing items straight at
					// index + length, so the old array never needs shifting.
					System.arraycopy(_list, 0, biggerList, 0, index);
					System.arraycopy(pieces, 0, biggerList, index, length);
					System.arraycopy(_list, index, biggerList, index + length, oldLength);
					_list = biggerList;
				}
				else
				{
                    // shift everything out of the way
					System.arraycopy(_list, index, _list, index + length, oldLength);
					// This must run after the shift, because copying pieces first would overwrite
					// the items at index before they moved.
					System.arraycopy(pieces, 0, _list, index, length);
				}
				_length += length;
			}
		}
	}
	
	/// removes a range of items, starting from an index and going a certain
	/// number of items. Nothing is shrunk from the underlying _list
	private void remove(int length, int index)
	{
		// System.arraycopy copies overlapping ranges as if through a temporary array, so sliding
		// the tail left within _list keeps its values. Example: _length 6, index 1, length 2 moves
		// items 3 to 5 down to 1 to 3 and leaves _length 4.
		if (_list != null)
		{
			// copy a range of data over itself to delete lines
			System.arraycopy(_list, index + length, _list, index, _length - (index + length));
			_length -= length;
		}
	}
	
	/// creates a new bigger array, e.g. if the list needs to grow
	private short[] createBiggerArray(int minimumLength)
	{
		// increase upto the new minimum; start from at least 1 so doubling grows
		int newSize = Math.max(_list.length, 1);
		// Capacity grows by doubling from the current size. Example: capacity 4 with minimum 5
		// gives 8, and with minimum 9 gives 16.
		while (newSize < minimumLength)
		{
			newSize *= 2;
		}
		
		// return a new array at least as big as minimumLength
		return new short[newSize];
	}
}
