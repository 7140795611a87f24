/*
 * An encoding step that appends a fixed-width bit field to the output vector, with value and width
 * both narrowed to short; toString shows it as zero-padded binary.
 */
package app.bitstream;

import util.bits.BitVector;

public final class BitField extends EncodingOp
{
	public final short value;
	public final short bitCount;
	
	public BitField(EncodingOp prev, int value, int bitCount)
	{
		super(prev);
		this.value = (short)value;
		this.bitCount = (short)bitCount;
	}
	
	@Override public void write(BitVector bits, byte[] plain)
	{
		bits.appendBits(value, bitCount);
	}
	
	@Override public String toString() {
		// Setting the bit just above the masked value makes leading zeros print, and substring(1)
		// drops that marker; value 5 with width 4 gives 10101, shown as <0101>.
		String rawRepresentation = Integer.toBinaryString((value & ((1 << bitCount) - 1)) | (1 << bitCount) | (1 << bitCount));
		return "<" + rawRepresentation.substring(1) + ">";
	}
}
