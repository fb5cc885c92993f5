/*
 * Compresses a byte array with LZW, using codes that grow from 9 to 12 bits, and packs them low
 * bit first into a 255-byte buffer. The buffer is sent to the stream, behind a length byte, each
 * time it fills. write drives the dictionary and passes every code to writeBits, the single bit
 * sink. bitBuffer, bitCount and blockLen carry the partial state between calls. close only flushes
 * the wrapped stream.
 */
package app.lanrito.mpvex.ui.player;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Variable-width LZW encoder that writes its output as length-prefixed
 * sub-blocks of at most 255 bytes, terminated by a zero-length block.
 */
public final class LzwWriter implements Closeable {
    /**
     * Bits not yet forming a whole byte, oldest in the lowest positions; bitCount gives how many
     * there are, and it is below 8 whenever writeBits returns.
     */
    public int bitBuffer;
    public int bitCount;
    /**
     * Number of bytes in block waiting to be sent; it returns to 0 after each send, so it stays
     * between 0 and 254 between writes.
     */
    public int blockLen;
    public final BufferedOutputStream out;
    public final byte[] block;

    public LzwWriter(BufferedOutputStream out) {
        this.out = out;
        this.block = new byte[255];
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.out.flush();
    }

    public final void write(byte[] input) throws IOException {
        // Maps key (prefix code shifted left 8, OR next byte) to its assigned code; single bytes
        // are the implicit codes 0 to 255 and are never stored.
        HashMap hashMap = new HashMap(8192);
        // 256 is the clear code, 257 the end-of-information code
        writeBits(256, 9);
        // With empty input only the clear and end codes go out: 9 bits leave one byte and 1 bit,
        // then 9 more bits make 10, leaving another byte and 2 bits to pad.
        if (input.length == 0) {
            writeBits(257, 9);
            // Pads the pending bits to a full byte; the higher bits are zero because writeBits
            // shifted consumed bits out.
            if (this.bitCount > 0) {
                int lastByte = this.bitBuffer & 255;
                int pos = this.blockLen;
                this.blockLen = pos + 1;
                this.block[pos] = (byte) lastByte;
                // Sends the block at once if the padding byte filled it, so the next write never
                // indexes past 254.
                if (pos + 1 == 255 && pos + 1 > 0) {
                    OutputStream outputStream = this.out;
                    outputStream.write(pos + 1);
                    outputStream.write(this.block, 0, this.blockLen);
                    this.blockLen = 0;
                }
                this.bitBuffer = 0;
                this.bitCount = 0;
            }
            int pending = this.blockLen;
            if (pending > 0) {
                OutputStream outputStream2 = this.out;
                outputStream2.write(pending);
                outputStream2.write(this.block, 0, this.blockLen);
                this.blockLen = 0;
            }
            // The zero-length block ends the data for this write call.
            this.out.write(0);
            return;
        }
        int prefix = input[0] & 255;
        int nextCode = 258;
        int codeWidth = 9;
        for (int index = 1; index < input.length; index++) {
            int current = input[index] & 255;
            // Prefix codes stay below 4096 (12 bits), so the 20-bit key is unique for each prefix
            // and byte pair.
            int key = (prefix << 8) | current;
            Integer num = (Integer) hashMap.get(Integer.valueOf(key));
            if (num != null) {
                prefix = num.intValue();
            } else {
                // The longest known string has ended, so its code goes out at the current width
                // before the new entry is added.
                writeBits(prefix, codeWidth);
                if (nextCode < 4096) {
                    hashMap.put(Integer.valueOf(key), Integer.valueOf(nextCode));
                    nextCode++;
                    // Width rises one step after code (1 << width) is assigned; at width 9,
                    // assigning 512 makes nextCode 513 and the width becomes 10, stopping at 12.
                    if (nextCode == (1 << codeWidth) + 1 && codeWidth < 12) {
                        codeWidth++;
                    }
                } else {
                    // Dictionary full: emit a clear code and start over
                    writeBits(256, codeWidth);
                    hashMap = new HashMap(8192);
                    nextCode = 258;
                    codeWidth = 9;
                }
                prefix = current;
            }
        }
        // Sends the string still pending, then the end code, both at the width in effect at that
        // point.
        writeBits(prefix, codeWidth);
        writeBits(257, codeWidth);
        if (this.bitCount > 0) {
            int lastByte = this.bitBuffer & 255;
            int pos = this.blockLen;
            this.blockLen = pos + 1;
            this.block[pos] = (byte) lastByte;
            if (pos + 1 == 255 && pos + 1 > 0) {
                OutputStream outputStream3 = this.out;
                outputStream3.write(pos + 1);
                outputStream3.write(this.block, 0, this.blockLen);
                this.blockLen = 0;
            }
            this.bitBuffer = 0;
            this.bitCount = 0;
        }
        int pending = this.blockLen;
        if (pending > 0) {
            OutputStream outputStream4 = this.out;
            outputStream4.write(pending);
            outputStream4.write(this.block, 0, this.blockLen);
            this.blockLen = 0;
        }
        this.out.write(0);
    }

    public final void writeBits(int code, int width) throws IOException {
        // Places the code above the pending bits; with at most 7 pending and a width of at most
        // 12, no more than 19 bits are used. For example, 3 pending plus 9 gives 12, so one byte
        // goes out and 4 remain.
        int buffer = this.bitBuffer | (code << this.bitCount);
        this.bitBuffer = buffer;
        int count = this.bitCount + width;
        this.bitCount = count;
        while (count >= 8) {
            int lowByte = buffer & 255;
            int pos = this.blockLen;
            this.blockLen = pos + 1;
            this.block[pos] = (byte) lowByte;
            // A full block is sent right away, preceded by its length 255.
            if (pos + 1 == 255 && pos + 1 > 0) {
                OutputStream outputStream = this.out;
                outputStream.write(pos + 1);
                outputStream.write(this.block, 0, this.blockLen);
                this.blockLen = 0;
            }
            buffer >>>= 8;
            int remaining = this.bitCount - 8;
            this.bitCount = remaining;
            this.bitBuffer = buffer;
            count = remaining;
        }
    }
}
