/*
 * Produces a 16-character lowercase hex string from one 64-bit SecureRandom value.
 */
package in.syvavia.crypto;

import java.security.SecureRandom;

/**
 * Makes the random Keydata text sent beside each encrypted request.
 */
public class KeyGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    public String generate() {
        // %016x pads with zeros and prints negative values in two's complement; for example, 255
        // gives 00000000000000ff and -1 gives ffffffffffffffff.
        return String.format("%016x", RANDOM.nextLong());
    }
}
