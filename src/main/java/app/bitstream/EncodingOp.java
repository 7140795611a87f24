/*
 * Base of a backward-linked chain of encoding steps, each holding its predecessor and writing its
 * own bits.
 */
package app.bitstream;

import util.bits.BitVector;

abstract public class EncodingOp
{
	/**
	 * Zero-width field with no predecessor that starts every chain.
	 */
	public static final EncodingOp EMPTY = new BitField(null, 0, 0);
	
	public final EncodingOp prev;
	
	public EncodingOp(EncodingOp prev) {
		this.prev = prev;
	}
	
	public abstract void write(BitVector bits, byte[] dataToEncode);
}
