/*
 * Checks that the bit count an EncodingState predicts matches the bits its op chain writes for a
 * three-byte text.
 */
package app.bitstream;

import static org.junit.Assert.assertEquals;

import java.util.ArrayDeque;

import org.junit.Test;

import util.bits.BitVector;

public class EncodingStateTest {

    @Test
    public void encodesTextIntoTheTablesBits() {
        byte[] text = {'a', 'B', (byte) 0xFF};
        // 'a' in LOWER (latch from UPPER), 'B' by a shift to UPPER, then one byte in a binary run.
        EncodingState state = EncodingState.INITIAL.emitCode(1, 2).emitPair(0, 3).addByte(2).closeRun(3);

        ArrayDeque<EncodingOp> ops = new ArrayDeque<>();
        // The ops link backward through prev, starting from the newest. Pushing each one onto the
        // deque reverses them, so they are written oldest first.
        for (EncodingOp op = state.op; op != null; op = op.prev) {
            ops.push(op);
        }
        BitVector bits = new BitVector();
        for (EncodingOp op : ops) {
            op.write(bits, text);
        }

        assertEquals(state.bitCount, bits.bitCount);
        assertEquals(" XXX..... X.XXX... ..XXXXXX X....XXX XXXXXX", bits.toString());
        assertEquals("LOWER bits=38 bytes=0", state.toString());
    }
}
