// Stand-in for ZXing's com.google.zxing.aztec.encoder.HighLevelEncoder tables (LATCH_TABLE, SHIFT_TABLE, MODE_NAMES).
package app.bitstream;

import java.util.Arrays;

public final class EncodingTables {
    /** Modes 0..4: UPPER, LOWER, DIGIT, MIXED, PUNCT. */
    public static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /** Latch from mode [a] to mode [b]: bit count above 16 bits, the code in the low 16 bits. */
    public static final int[][] switchCodes = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
                    (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    /** Shift code from mode [a] for one character of mode [b], or -1 when there is none. */
    public static final int[][] pairCodes = new int[6][6];

    static {
        for (int[] table : pairCodes) {
            Arrays.fill(table, -1);
        }
        pairCodes[0][4] = 0;
        pairCodes[1][4] = 0;
        pairCodes[1][0] = 28;
        pairCodes[3][4] = 0;
        pairCodes[2][4] = 0;
        pairCodes[2][0] = 15;
    }

    private EncodingTables() {
    }
}
