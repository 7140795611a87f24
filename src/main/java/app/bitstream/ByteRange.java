/*
 * An encoding step that copies length plain bytes from start into the bit vector, 8 bits each,
 * preceded by an escape value of 31 in 5 bits and a length header; toString shows the inclusive
 * index range.
 */
package app.bitstream;

import util.bits.BitVector;

public final class ByteRange extends EncodingOp
{
	public final short start;
	public final short length;
	
	public ByteRange(EncodingOp prev, int start, int length)
	{
		super(prev);
		this.start = (short)start;
		this.length = (short)length;
	}
	
	@Override public void write(BitVector bits, byte[] plain)
	{
		int n = 0;
		
		while(n < length)
		{
			// A length header precedes the first byte, and the 32nd byte of runs up to 62 bytes
			if(n == 0 || ((n == 31) && (length <= 62)))
			{
				bits.appendBits(31, 5);
				
				if (length > 62)
				{
					// Runs over 62 bytes get a single header, a 16-bit count of length minus 31.
					bits.appendBits(length - 31, 16);
				}
				else
				{
					if (n == 0)
					{
						bits.appendBits(Math.min(length, 31), 5);
					}
					else
					{
						// The second header of a 32 to 62 byte run carries the rest; for length 40
						// the first header holds 31 and this one 9.
						bits.appendBits(length - 31, 5);
					}
				}
			}
			
			bits.appendBits(plain[start + n], 8);
			++n;
		}
	}
	
	@Override public String toString() {
		// The end index is inclusive, so start 3 with length 4 shows <3::6>.
		return "<" + start + "::" + (start + length - 1) + ">";
	}
}
