package com.mathworks.util;

/**
 * The objBuffer class implements an dynamic array of objects.  It is useful for
 * builing a list of objects whose final length is unknown. This class provides various
 * operations for changing the size of the objBuffer, and getting, adding,
 * inserting, deleting, modifying, or copying ranges of data. All index arguments
 * are 0 based.
 * <p>
 * For performance reasons, client code may reach into the objBuffer and manipulate
 * the object array directly.
 * <p>
 * The objBuffer class provides for various modes of growing the object array.
 *
 */
public class ObjBuffer
{
	/**
	 * Default constructor
	 */
	public ObjBuffer()
	{
		// Starts with a capacity of 16 and an increment of 256.
		this( 16, 256 );
	}

	/**
	 * Construct with an initial capacity
	 * @param aInitialCapacity
	 */
	public ObjBuffer( int aInitialCapacity, int aIncrement )
	{
		super();

		// A zero capacity is accepted. The increment must be positive because the growth modes
		// divide by it.
		if ( aInitialCapacity < 0 )
			throw new IllegalArgumentException( "InitialCapacity (" + aInitialCapacity + ") must be > 0" );

		if ( aIncrement <= 0 )
			throw new IllegalArgumentException( "Increment (" + aIncrement + ") must be > 0" );

		// The growth factor and growth mode fields start at 0, so no preset capacity is used and
		// INCREMENT_MODE applies.
		fBuf = new Object[ aInitialCapacity ];
		fIncrement = aIncrement;
		fLength = 0;
	}

	/**
	 * Return the length of the buffer of objects.
	 * @return the length of the buffer of objects.
	 */
	public int length()
	{
		return fLength;
	}

	/**
	 * Sets the size of the buffer to the specified length.
	 * Also clears objects in the buffer as necessary.
	 * @param aNewSize
	 */
	public void setSize( int aNewSize )
	{
		setSize( aNewSize, true );
	}

	/**
	 * Sets the size of the buffer to the specified length.
	 * @param aNewSize The new length.
	 * @param aClearInactiveElements Whether inactive elements should be cleared.
	 */
	public void setSize( int aNewSize, boolean aClearInactiveElements )
	{
		if ( aNewSize < 0 )
			throw new IllegalArgumentException( "newSize (" + aNewSize + ") must be >= 0" );

		// Growing never clears slots. Objects left behind by an earlier shrink with
		// aClearInactiveElements false reappear within the new length.
		if ( aNewSize  > fLength )
		{
			ensureCapacity( aNewSize );
		}
		else
		{
			// Clears from the new size up to the full capacity, not just up to the old length.
			if ( aClearInactiveElements )
			{
				// Clear objects beyond new size.
				for ( int i = aNewSize; i < fBuf.length; i++ )
					fBuf[ i ] = NULL_VALUE;
			}
		}

		fLength = aNewSize;
	}

	/**
	 * Increase the capacity if necessary to ensure that it can hold at least
	 * the number of elements specified by the minimum capacity argument.
	 * <p>
	 * If the current capacity is less than the argument, then a new internal array is
	 * allocated with greater capacity. The new capacity is the growth factor if it
	 * exceeds the minimum capacity, otherwise it is determined by the growth mode.
	 * If the result is still less than the minimum capacity, the minimum capacity
	 * plus the increment is used.
	 * @param aMinCapacity The minimum required capacity
	 */
	public void ensureCapacity( int aMinCapacity )
	{
		int capacity;

		// Never shrinks; reduceCapacity is the only way to lower the capacity.
		if ( aMinCapacity > fBuf.length )
		{
			// determine the new capacity
			if ( fGrowthFactor > aMinCapacity )
			{
				capacity = fGrowthFactor;
			}
			else
			{
				switch ( fGrowthMode )
				{
					// Grow by increment (add an extra chunk to the existing capacity)
					case INCREMENT_MODE:
						// For example, a capacity of 16 with increment 256 gives 272. A result
						// still below the minimum is corrected after the switch.
						capacity = fBuf.length + fIncrement;
						break;

					// Grow the new capacity by the next multiple of the of increment
					case MODULO_INCREMENT_MODE:
						// Rounds the minimum up to a multiple of the increment: a minimum of 300
						// with increment 256 gives 512.
						capacity = ( ( aMinCapacity + fIncrement - 1 ) / fIncrement ) * fIncrement;
						break;

					// Grow by doubling. If the doubled capacity exceeds the increment,
					// round the min capacity up to the next multiple of the increment instead.
					case DOUBLE_MODE:
						// With increment 256, a capacity of 16 doubles to 32 and keeps it. A
						// capacity of 200 doubles to 400 > 256, so a minimum of 201 rounds up to
						// 256 instead.
						capacity = fBuf.length << 1;

						if ( capacity > fIncrement )
							capacity = ( ( aMinCapacity + fIncrement - 1 ) / fIncrement ) * fIncrement;

						break;

						// Grow by doubling. If twice the existing capacity isn't enough to accomadate
						// minimum capacity, then double as many times are necessary until capacity >= minCapacity.
					case DOUBLING_MODE:
						// The capacity > 0 test stops the loop for an empty array and when
						// shifting overflows to a negative value. For example, a capacity of 16
						// with minimum 100 becomes 32, then 64, then 128.
						capacity = fBuf.length << 1;

						// An empty array cannot double: the min capacity plus the increment is taken below.
						while ( capacity > 0 && aMinCapacity > capacity )
							capacity <<= 1;

					break;

					// Grow by quadring. If the quadrupled capacity exceeds the increment,
					// round the min capacity up to the next multiple of the increment instead.
					case QUAD_MODE:
						// With increment 256, a capacity of 16 becomes 64 and is kept because it
						// does not exceed the increment.
						capacity = fBuf.length << 2;

						if ( capacity  > fIncrement )
							capacity = ( ( aMinCapacity + fIncrement - 1 ) / fIncrement ) * fIncrement;

						break;

					// Invalid mode.
					default:
						// A capacity of 0 always leads to the minimum-plus-increment fallback
						// below.
						capacity = 0;
						break;
				}
			} // END else capacity not preset

			// If the new capacity is still not sufficient, then take the min capacity plus an extra chunk.
			if ( aMinCapacity > capacity )
				capacity = aMinCapacity + fIncrement;

			// allocate the new array and copy old array data in place
			Object[] oldArray = fBuf;

			// Copies the whole old capacity, not just fLength, so slots beyond the length carry
			// over.
			fBuf = new Object[ capacity ];

			System.arraycopy( oldArray, 0, fBuf, 0, oldArray.length );
		}
	}

	/**
	 * Reduce the capacity of the buffer to the specified length.
	 * If the specified capacity is greater than the current capacity, the capacity is increased instead.
	 * @param aMaxCapacity The new maximum capcity of the buffer
	 */
	public void reduceCapacity( int aMaxCapacity )
	{
		// Uses exactly aMaxCapacity and ignores the growth settings. A negative value throws
		// NegativeArraySizeException.
		if ( aMaxCapacity > fBuf.length )
		{
			ensureCapacity( aMaxCapacity );
		}
		else
		{
			Object[] oldArray = fBuf;

			fBuf = new Object[ aMaxCapacity ];
			System.arraycopy( oldArray, 0, fBuf, 0, aMaxCapacity );

			// Also reduce the length
			if ( fLength > aMaxCapacity )
			{
				fLength = aMaxCapacity;
			}
		}
	}

	/**
	 * Set the capacity increment. This value is used by all growth modes.
	 * @param aCapacityIncrement
	 */
	public void setCapacityIncrement( int aCapacityIncrement )
	{
		// Values of 0 or below are ignored, which keeps the divisor used by the growth modes
		// positive.
		if ( aCapacityIncrement > 0 )
		{
			fIncrement = aCapacityIncrement;
		}
	}

	/**
	 * Set the growth factor.  This value overrides the growth modes, unless it is set to 0.
	 * @param aGrowthFactor
	 */
	public void setGrowthFactor( int aGrowthFactor )
	{
		// 0 turns the preset capacity off; negative values are ignored.
		if ( aGrowthFactor >= 0 )
		{
			fGrowthFactor = aGrowthFactor;
		}
	}

	/**
	 * Set the growth mode.
	 * @param aGrowthMode should be one of the *_MODE constants
	 */
	public void setGrowthMode( int aGrowthMode )
	{
		// Out-of-range modes are ignored and the current mode stays in effect.
		if ( aGrowthMode >= INCREMENT_MODE && aGrowthMode <= QUAD_MODE )
			fGrowthMode = aGrowthMode;
	}

	/**
	 * Append an object to the end of the buffer.
	 * @param aObj the object to be added to the end of the buffer.
	 */
	public void append( Object aObj )
	{
		insert( fLength, aObj );
	}

	/**
	 * Append an array of objects to the end of the buffer.
	 * @param aObjArray the object array to be added to the end of the buffer.
	 */
	public void append( Object[] aObjArray )
	{
		insert( fLength, aObjArray );
	}

	/**
	 * Insert an object at the specified index.
	 * @param aDstIndex the destination index where the object will be inserted.
	 * @param aObj the object to insert.
	 */
	synchronized public void insert( int aDstIndex, Object aObj )
	{
		// Reuses the shared one-element array so that inserting an object allocates nothing. The
		// synchronized modifier covers only this method.
		fSingletonArray[ 0 ] = aObj;
		replace( aDstIndex, aDstIndex, fSingletonArray );
		// Clears the shared array so it does not keep the inserted object reachable.
		fSingletonArray[ 0 ] = NULL_VALUE;
	}

	/**
	 * Inserts an array of objects at the specified index.
	 * @param aDstIndex the destination index where the object array will be inserted.
	 * @param aObjArray the object array to be inserted.
	 */
	public void insert( int aDstIndex, Object[] aObjArray )
	{
		replace( aDstIndex, aDstIndex, aObjArray );
	}

	/**
	 * Insert uninitialized space. The inserted space will be empty space until
	 * the objects are inserted.
	 * @param aDstIndex the destination index where the object array space will
	 * 		be inserted.
	 * @param aLength the length of the uninitialized space.
	 */
	public void insertSpace( int aDstIndex, int aLength )
	{
		// Ensure the buffer can hold the new segment
		ensureCapacity( fLength + aLength );

		// Shift the data above dst over to allow for insertion of new buffer segment
		System.arraycopy( fBuf, aDstIndex, fBuf, aDstIndex + aLength, fLength - aDstIndex );

		// Null fill the new space. It is not neccessary for code and stl performance,
		// but will help in garbage collection.
		for ( int k = 0; k < aLength; k++ )
			fBuf[ aDstIndex+ k ] = NULL_VALUE;

		// Increase the buffer length
		fLength += aLength;
	}

	/**
	 * Delete a range of data. The data from dstFirst to the end of buf
	 * will be shifted down so that the segment is removed.
	 * @param aDstFirstIndex The start index of the range to be removed
	 * @param aDstLastIndex The end index of the range to be removed
	 */
	public void delete( int aDstFirstIndex, int aDstLastIndex )
	{
		// Ranges are half-open, so the last index is excluded. For example, delete(2, 5) removes
		// the elements at 2, 3 and 4.
		replace( aDstFirstIndex, aDstLastIndex, EMPTY_ARRAY );
	}

	/**
	 * Replace a range in the buffer with the specified object.
	 * @param aDstFirstIndex the first index of the sequence to be replaced
	 * @param aDstLastIndex the last index of the sequence to be replaced
	 * @param aObj the new object that will replace the specified range
	 */
	public void replace( int aDstFirstIndex, int aDstLastIndex, Object aObj )
	{
		fSingletonArray[ 0 ] = aObj;
		replace( aDstFirstIndex, aDstLastIndex, fSingletonArray );
		fSingletonArray[ 0 ] = NULL_VALUE;
	}

	/**
	 * Insert an array of objects at the specified index and also delete a specified range.
	 * If, for example, the destFist and dstLast are equal and the length of the objArray
	 * is 1, this would effectively insert an object. Similarly, if the length of the objArray
	 * was 0, then this would effectively delete a range.
	 * @param aDstFirstIndex the first index of the sequence to be replaced
	 * @param aDstLastIndex the last index of the sequence to be replaced
	 * @param aObjArray the new object array that will replace the specified range
	 */
	public void replace( int aDstFirstIndex, int aDstLastIndex, Object[] aObjArray )
	{
		// Check the object array indices
		checkRange( aDstFirstIndex, aDstLastIndex );

		// Thrown even when the range checks are switched off.
		if ( aObjArray == null )
		{
			throw new IllegalArgumentException();
		}

		// Calc the change in buffer length
		int dstRange = aDstLastIndex - aDstFirstIndex;
		// For example, replace(2, 5, one-element array) gives a dstRange of 3 and a sizeChange of
		// -2.
		int sizeChange = aObjArray.length - dstRange;

		// Ensure the buffer can take this change
		ensureCapacity( fLength + sizeChange );

		// Shift the data above dst over to allow for insertion of new buffer segment
		System.arraycopy( fBuf, aDstLastIndex, fBuf, aDstLastIndex + sizeChange, fLength - aDstLastIndex );

		// copy new array into buffer
		System.arraycopy( aObjArray, 0, fBuf, aDstFirstIndex, aObjArray.length );

		// Null fill the remaining space. It is not neccessary for code and stl performance,
		// but will help in garbage collection.
		if ( sizeChange < 0 )
		{
			// After a shrinking shift, the last -sizeChange slots below the old length still hold
			// moved objects and are nulled here.
			for ( int k = fLength + sizeChange; k < fLength; k++ )
				fBuf[ k ] = NULL_VALUE;
		}


		// Increase the buffer length
		fLength += sizeChange;
	}

	/**
	 * Get the object at the specified index.
	 * @param aIndex
	 * @return the object at the specified index.
	 */
	public Object getAt( int aIndex )
	{
		// Checked only when Log.LOGGING is set. Otherwise an index past the length but within
		// capacity is read without error.
		checkIndex( aIndex );
		return fBuf[ aIndex ];
	}

	/**
	 * Set an object at the specified index.
	 * @param aIndex The index of the object.
	 * @param aObj The object to place at the index.
	 */
	public void setAt( int aIndex, Object aObj )
	{
		checkIndex( aIndex );
		fBuf[ aIndex ] = aObj;
	}

	/**
	 * Copy a range of data to the destination index. The data is shifted to
	 * the specified offset.
	 * @param aFirstIndex The source index
	 * @param aDstIndex The destination index
	 * @param aCount The range copy count
	 */
	public void copy( int aFirstIndex, int aDstIndex, int aCount )
	{
		// Only the source range is checked. The destination may extend past length(): capacity
		// grows, but fLength is left unchanged.
		checkRange( aFirstIndex, aFirstIndex + aCount );

		// Make sure dst can take the range of data
		ensureCapacity( aDstIndex + aCount );

		// Shift the the specified range to the destination offset
		System.arraycopy( fBuf, aFirstIndex, fBuf, aDstIndex, aCount );
	}

	/**
	 * Copy a range of the objBuffer data into the specified objArray.
	 * @param aFirstIndex The start index of the range to be copied
	 * @param aLastIndex The end index of the range to be copied.
	 * @param ioObjArray The objArray into which the objBuffer data will be copied.
	 * @param aDstIndex The destination index
	 */
	public void copyInto( int aFirstIndex, int aLastIndex, Object[] ioObjArray, int aDstIndex )
	{
		checkRange( aFirstIndex, aLastIndex );
		// The target array must have room from aDstIndex onward, or arraycopy throws
		// IndexOutOfBoundsException.
		System.arraycopy( fBuf, aFirstIndex, ioObjArray, aDstIndex, aLastIndex - aFirstIndex );
	}

	/**
	 * Get the raw object array contained in this class for performance.
	 * Any client that uses this method should be very careful not to alter any
	 * positions info
	 * or the length.
	 * @return The raw object array contained in this class.
	 */
	public Object[] getRawBuf()
	{
		// This is the live array: its length is the capacity, not length(). Growth and
		// reduceCapacity replace it, so a reference held across those calls goes stale.
		return fBuf;
	}

	// The resusable single object array.
	private final Object[]	fSingletonArray = new Object[1];

	/**
	 * Helper method to ensure that a range lies within the current length of the buffer.
	 * @param aFirstIndex
	 * @param aLastIndex
	 */
	private void checkRange( int aFirstIndex, int aLastIndex )
	{
		// Both ends may equal fLength because ranges are half-open. All of these checks run only
		// when Log.LOGGING is set.
		if ( Log.LOGGING )
		{
			if ( aFirstIndex > aLastIndex )
				throw new IllegalArgumentException();

			if ( aFirstIndex != fLength )
				checkHelper( aFirstIndex );

			if ( aLastIndex != fLength )
				checkHelper( aLastIndex );
		}
	}

	/**
	 * Helper method to ensure that an index lies within the current length of the buffer.
	 * @param aIndex
	 */
	private void checkIndex( int aIndex )
	{
		if ( Log.LOGGING )
		{
			checkHelper( aIndex );
		}
	}

	/**
	 * Helper method to ensure that an index lies within the current length of the buffer.
	 * @param aIndex
	 */
	private void checkHelper( int aIndex )
	{
		// Valid single indices run from 0 to fLength - 1.
		if ( aIndex < 0 || aIndex >= fLength )
			throw new IllegalArgumentException( "Invalid index (" + aIndex + ") should be in the range [0," + fLength + "]" );
	}

	// increment mode adds an increment to the array on every increase of the capacity.
	public static final int INCREMENT_MODE = 0;

	// modulo increment mode adds an increment as many times as necessary to accomadate the new minimum capacity.
	public static final int MODULO_INCREMENT_MODE = 1;

	// double mode doubles the size of the array on every increase. If the doubled capacity
	// exceeds the increment, the capacity is rounded up to a multiple of the increment instead.
	public static final int DOUBLE_MODE	= 2;

	// doubling mode doubles the size of the array as many times as necessary to accomadate the new minimum capacity.
	public static final int DOUBLING_MODE	= 3;

	// quad mode quadruples the size of the array on every increase. If the quadrupled capacity
	// exceeds the increment, the capacity is rounded up to a multiple of the increment instead.
	public static final int QUAD_MODE	= 4;

	private Object[] 	fBuf;				// the object array
	/**
	 * Slots from fLength up to fBuf.length lie outside the contents.
	 */
	private int			fLength; 			// current length of the buffer, <= buf.length
	private int			fIncrement; 		// increment for buf capacity
	/**
	 * Used as a target capacity when greater than the requested minimum; 0 means unused.
	 */
	private int			fGrowthFactor;		// factor determining growth of buf
	private int			fGrowthMode;		// the growth mode

	private static final Object NULL_VALUE = null;
	/**
	 * One shared empty array serves every delete, since replacing a range with it removes that
	 * range.
	 */
	private static final Object[] EMPTY_ARRAY = new Object[0];
}
