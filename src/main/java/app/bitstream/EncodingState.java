package app.bitstream;

public final class EncodingState
{
	public static final EncodingState INITIAL = new EncodingState(EncodingOp.EMPTY, 0, 0, 0);
	
	public final EncodingOp op;
	public final int mode;
	public final int byteCount;
	public final int bitCount;
	
	public EncodingState(EncodingOp op, int mode, int byteCount, int bitCount)
	{
		this.op = op;
		this.mode = mode;
		this.byteCount = byteCount;
		this.bitCount = bitCount;
	}
	
	public EncodingState addByte(int plain)
	{
		EncodingOp op = this.op;
		int mode = this.mode;
		int bitCount = this.bitCount;
		
		// Work out how many bits to send
		int opBits;
		
		// Modes 2 and 4 switch to mode 0 first
		if((mode == 4) || (mode == 2))
		{
			// switchCodes entries pack the code in the low 16 bits and its bit length above them.
			int tmp = EncodingTables.switchCodes[mode][0];
			
			op = new BitField(op, tmp & 0xffff, tmp >> 16);
			bitCount += tmp >> 16;
			
			mode = 0;
		}
		
		// The 1st and 32nd byte of a run also pay for a length header (18 bits), the 63rd widens it by one bit (9), others take 8
		int byteCount = this.byteCount;
		opBits = ((byteCount == 0) || (byteCount == 31)) ? 18 : ((byteCount == 62) ? 9 : 8);
		byteCount++;
		
		EncodingState nextState = new EncodingState(op, mode, byteCount, bitCount + opBits);
		
		// A run is closed once it reaches 2078 bytes
		return (byteCount == 2078) ? nextState.closeRun(plain + 1) : nextState;
	}
	
	/**
	 * offset is one past the run's last byte: 4 open bytes closed at 10 cover bytes 6 to 9.
	 */
	public EncodingState closeRun(int offset)
	{
		int byteCount = this.byteCount;
		if (byteCount == 0)
		{
			return this; // No open run
		}
		
		EncodingOp op = this.op;
		op = new ByteRange(op, offset - byteCount, byteCount);
		
		return new EncodingState(op, mode, 0, bitCount);
	}
	
	/**
	 * byteCount drops to 0 without recording a range, so close any open run before calling this.
	 */
	public EncodingState emitCode(int targetMode, int code)
	{
		int bitCount = this.bitCount;
		
		EncodingOp op = this.op;
		
		int mode = this.mode;
		
		if(targetMode != mode)
		{
			int tmp = EncodingTables.switchCodes[mode][targetMode];
			
			op = new BitField(op, tmp & 0xffff, tmp >> 16);
			bitCount += tmp >> 16;
		}
		
		// Mode 2 uses 4-bit codes, the others 5
		int bits = (targetMode == 2) ? 4 : 5;
		op = new BitField(op, code, bits);
		
		return new EncodingState(op, targetMode, 0, bitCount + bits);
	}
	
	/**
	 * Uses the current mode's pair table plus a 5-bit length and never switches mode. Close any
	 * open run first.
	 */
	public EncodingState emitPair(int posEnc, int lenEnc)
	{
		EncodingOp op = this.op;
		int mode = this.mode;
		int bits = (mode == 2) ? 4 : 5;
		int code = EncodingTables.pairCodes[mode][posEnc];
		
		op = new BitField(op, code, bits);
		op = new BitField(op, lenEnc, 5);
		
		return new EncodingState(op, this.mode, 0, this.bitCount + bits + 5);
	}
	
	public boolean isBetterThan(EncodingState other)
	{
		// The cost of switching from this mode to other's mode counts against this state. Ties
		// count as better.
		int penalty = EncodingTables.switchCodes[mode][other.mode] >> 16;
		if((other.byteCount > 0) && ((byteCount == 0) || (byteCount > other.byteCount)))
			penalty += 10;
		
		return (bitCount + penalty) <= other.bitCount;
	}
	
	@Override public String toString() {
		return String.format("%s bits=%d bytes=%d", EncodingTables.modeNames[mode], bitCount, byteCount);
	}
}
