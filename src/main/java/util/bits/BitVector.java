/*
 * Growable bit sequence packed into int words, low bit first: bit i sits in word i/32 at position
 * i%32. Each append first grows the array through ensureCapacity, then advances bitCount. equals
 * and hashCode look only at the words that cover bitCount.
 */
package util.bits;

import java.util.Arrays;

/**
 * Simple bit vector class.
 */
public final class BitVector implements Cloneable {
	public int[] bits;
	/**
	 * Count of bits appended; array positions at or past it are spare capacity.
	 */
	public int bitCount;

	public BitVector() {
		bitCount = 0;
		bits = new int[1];
	}

	/**
	 * Keeps the given array reference, so later appends write into the caller's array until it has
	 * to grow.
	 */
	public BitVector(int[] bits, int bitCount) {
		this.bits = bits;
		this.bitCount = bitCount;
	}

	public void appendBit(boolean bit) {
		ensureCapacity(bitCount + 1);
		if (bit) {
			// Example: at bitCount 37 the bit goes to word 1 with mask 1<<5. Only true bits are
			// written, so a false bit relies on that slot already being zero.
			bits[bitCount / 32] |= 1 << (bitCount & 0x1F);
		}
		++bitCount;
	}

	public void appendBitArray(BitVector bitVector) {
		int bitArraySize = bitVector.bitCount;
		// Grows once up front, so the appendBit calls never reallocate. bitCount was read first,
		// so a.appendBitArray(a) copies only the original bits.
		ensureCapacity(bitCount + bitArraySize);
		for (int rr = 0; rr < bitArraySize; rr++) {
			appendBit(bitVector.get(rr));
		}
	}

	/**
	 * @param value
	 *            {@code int} containing bits to append
	 * @param numBits
	 *            bits from {@code value} to append
	 */
	public void appendBits(int value, int numBits) {
		if (numBits < 0 || numBits > 32) {
			throw new IllegalArgumentException("Num bits must be between 0 and 32");
		}

		ensureCapacity(bitCount + numBits);
		for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
			// The most significant of the numBits comes first: value 6 with numBits 3 appends 1,
			// 1, 0. numBits 0 appends nothing.
			appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
		}
	}

	public boolean get(int i) {
		// No check against bitCount: indexes inside the array read spare capacity, and indexes
		// past it throw ArrayIndexOutOfBoundsException.
		return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
	}

	public int getSizeInBytes() {
		// Rounds up, so 9 bits take 2 bytes.
		return (bitCount + 7) / 8;
	}

	public final void ensureCapacity(int size) {
		int[] bits = this.bits;
		// bits.length << 5 is the capacity in bits. The array grows to exactly the words needed:
		// size 33 with one word becomes two words.
		if (size > bits.length << 5) {
			int[] newBits = new int[(size + 31) / 32];
			System.arraycopy(bits, 0, newBits, 0, bits.length);
			this.bits = newBits;
		}
	}

	@Override
	public String toString() {
		// One character per bit, plus one space for each group of eight.
		StringBuilder result = new StringBuilder(1 + bitCount / 8 + bitCount);
		for (int rr = 0; rr < bitCount; rr++) {
			// A space opens every group of eight, so 10 bits with only bit 0 set print as "
			// X....... ..".
			if ((rr & 0x07) == 0) {
				result.append(' ');
			}
			result.append(get(rr) ? 'X' : '.');
		}
		return result.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BitVector))
			return false;
		BitVector other = (BitVector) o;
		// Only the words that hold bits are compared, not spare capacity.
		int words = (bitCount + 31) / 32;
		return this.bitCount == other.bitCount && Arrays.equals(Arrays.copyOf(this.bits, words), Arrays.copyOf(other.bits, words));
	}

	@Override
	public int hashCode() {
		return 31 * bitCount + Arrays.hashCode(Arrays.copyOf(bits, (bitCount + 31) / 32));
	}

	@Override
	public Object clone() {
		// The array is copied, so the clone and the original never share storage.
		return new BitVector(bits.clone(), bitCount);
	}
}
