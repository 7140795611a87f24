/*
 * Orders two EncodingState values by ascending bitCount, so the state using fewer bits sorts
 * first.
 */
package app.bitstream;

import java.util.Comparator;

public class BitCountComparator implements Comparator
{
	public BitCountComparator(EncodingTables tables) {
	}
	
	@Override public int compare(Object left, Object right) {
		EncodingState lhs = (EncodingState)left;
		EncodingState rhs = (EncodingState)right;
		return lhs.bitCount - rhs.bitCount;
	}
}
