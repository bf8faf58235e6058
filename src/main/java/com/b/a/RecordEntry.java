package com.b.a;

import java.io.DataOutputStream;

/**
 * One entry of a RecordBlock: up to four parts written one after another, then framed with the
 * entry's length and type.
 */
final class RecordEntry {
    /** A piece of an entry that can write itself; false when it could not. */
    interface Part {
        boolean writeTo(DataOutputStream out);
    }

    Part firstPart;
    Part secondPart;
    Part thirdPart;
    Part fourthPart;
    short length = 0;
    int type = 0;
}
