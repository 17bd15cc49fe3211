/*
 * Reads bits from a byte array in one of three layouts chosen by the constructor; mode selects the
 * branch in readBit, readBits and skipBits. Mode 1 reads the most significant bit first, using
 * bytePosition and bitPosition as the cursor and limit as the end byte checked by
 * assertValidOffset. Every other mode reads the least significant bit first, using bitPosition as
 * the byte index, limit as the bit within that byte, and bytePosition as the byte length.
 * setPosition, byteAlign, readBytes, skipBytes and readAlignedBytes always use the mode-1
 * meanings.
 */
package unnamed;

import okhttp3.internal.Util;

/**
 * Wraps a byte array, providing a bit-wise read API.
 */
public final class BitReader {

  // 1: most significant bit first, bounded by limit.
  // 2: least significant bit first; bytePosition holds the length, bitPosition the byte
  //    offset and limit the bit offset.
  // 0: plain buffer holder.
  public final int mode;

  public byte[] data;

  public int bytePosition;
  public int bitPosition;
  public int limit;

  public BitReader() {
    mode = 1;
    // limit stays 0, so bitsLeft reports 0 until reset supplies data and a readable length.
    data = Util.EMPTY_BYTE_ARRAY;
  }

  public BitReader(byte[] storage) {
    mode = 2;
    this.data = storage;
    // bytePosition holds the byte length in this layout. bitPosition and limit start at 0, so
    // reading begins at bit 0 of byte 0.
    bytePosition = storage.length;
  }

  /**
   * Rewinds to bit 0 of byte 0. limit is the number of readable bytes and may be smaller than
   * data.length.
   */
  public void reset(int limit, byte[] data) {
    this.data = data;
    bytePosition = 0;
    bitPosition = 0;
    this.limit = limit;
  }

  public BitReader(int limit, byte[] data) {
    mode = 1;
    reset(limit, data);
  }

  public BitReader(int offset, int bitPosition) {
    mode = 0;
    this.bytePosition = offset;
    this.bitPosition = bitPosition;
    this.data = new byte[bitPosition * 2 - 1];
    this.limit = 0;
  }

  /** Sets the reader's position to the specified bit offset. */
  public void setPosition(int position) {
    // For example, position 21 gives byte 2, bit 5. The offset check throws if that lies beyond
    // limit.
    this.bytePosition = position / 8;
    this.bitPosition = position - (bytePosition * 8);
    assertValidOffset();
  }

  /** Returns the current bit offset. */
  public int getBitPosition() {
    return bytePosition * 8 + bitPosition;
  }

  /**
   * Returns the current byte offset.
   *
   * @throws IllegalStateException If the current position is not byte aligned.
   */
  public int getBytePosition() {
    Checks.checkState(bitPosition == 0);
    return bytePosition;
  }

  /**
   * Returns the number of bits yet to be read.
   */
  public int bitsLeft() {
    // For example, limit 4 at byte 1, bit 3 gives (4 - 1) * 8 - 3 = 21 bits.
    return (limit - bytePosition) * 8 - bitPosition;
  }

  /** Moves to the start of the next byte unless already byte aligned. */
  public void byteAlign() {
    // An already aligned position is left as it is, so repeated calls do not skip a byte.
    if (bitPosition == 0) {
      return;
    }
    bitPosition = 0;
    bytePosition++;
    assertValidOffset();
  }

  public boolean readBit() {
    switch (mode) {
      case 0:
      default:
        // Takes bit number limit, where 0 is the least significant bit, of byte data[bitPosition].
        boolean returnValue = ((data[bitPosition] & 0xFF) >> limit & 1) == 1;
        skipBits(1);
        return returnValue;
      case 1:
        // The mask 128 >> bitPosition picks bits from the top of the byte; for example,
        // bitPosition 2 tests 0x20.
        returnValue = (data[bytePosition] & (128 >> this.bitPosition)) != 0;
        advance();
        return returnValue;
    }
  }

  /**
   * Reads the given number of bits from the bit array, but returns them as an int.
   *
   * @param numBits The number of bits to read. Maximum 32.
   * @return The corresponding value.
   */
  public int readBits(int numBits) {
    switch (mode) {
      case 0:
      default:
        int byteIndex = bitPosition;
        // Read the bits that are contained in the currently read byte.
        int bitsToRead = Math.min(numBits, 8 - limit);
        int nextIndex = byteIndex + 1;
        int returnValue = ((data[byteIndex] & 0xFF) >> limit) & (0xFF >> (8 - bitsToRead));
        while (bitsToRead < numBits) {
          returnValue |= (data[nextIndex] & 0xFF) << bitsToRead;
          bitsToRead += 8;
          nextIndex++;
        }

        skipBits(numBits);
        return returnValue & (0xFFFFFFFF >>> (32 - numBits));
      case 1:
        // Returns early because numBits 0 would otherwise build the mask 0xFFFFFFFF >>> 32. Java
        // treats that as a shift by 0, so the mask would keep all bits.
        if (numBits == 0) {
          return 0;
        }

        // Adds the count to the bit offset, then consumes whole bytes while more than 8 bits
        // remain, each shifted up to its place in the result. Example: at bit 6 reading 4 bits,
        // the offset becomes 10. The loop takes data[b] << 2, then data[b+1] >> 6 supplies the
        // last 2 bits, the mask 0xF keeps 4 bits, and the cursor ends at byte b+1, bit 2.
        bitPosition += numBits;

        int returnValue2 = 0;
        while (bitPosition > 8) {
          bitPosition -= 8;
          returnValue2 |= (data[bytePosition++] & 0xFF) << bitPosition;
        }
        returnValue2 = (0xFFFFFFFF >>> (32 - numBits)) & (((data[bytePosition] & 0xFF) >> (8 - bitPosition)) | returnValue2);
        // An offset of exactly 8 means the read ended on a byte boundary, so the cursor moves to
        // the start of the next byte.
        if (bitPosition == 8) {
          bitPosition = 0;
          bytePosition++;
        }
        assertValidOffset();
        return returnValue2;
    }
  }

  /**
   * Reads {@code numBits} bits into {@code buffer}, starting at index 0.
   *
   * @param buffer Buffer to store the data.
   */
  public void readBytes(int numBits, byte[] buffer) {
    // Each output byte joins the low (8 - bitPosition) bits of one input byte with the top
    // bitPosition bits of the next, using the mode-1 cursor.
    int fullBytes = numBits >> 3;

    for (int i = 0; i < fullBytes; i++) {
      buffer[i] = (byte) (data[bytePosition++] << bitPosition);
      buffer[i] |= (byte) ((data[bytePosition] & 0xFF) >> (8 - bitPosition));
    }

    int lastBits = numBits & 7;
    if (lastBits == 0) {
      return;
    }

    // 0xFF >> lastBits keeps only the low (8 - lastBits) bits, clearing the top lastBits bits that
    // the new data is ORed into. The rest of that buffer byte is kept.
    buffer[fullBytes] &= 0xFF >> lastBits;

    // When the remaining bits cross a byte boundary, the tail of the current byte is taken first
    // and bitPosition goes negative. Example: at bit 6 with 4 bits left, it becomes -2, then +4
    // gives 2, so the top 2 bits of the next byte fill bits 4-5.
    if (bitPosition + lastBits > 8) {
      buffer[fullBytes] |= (byte) ((data[bytePosition++] & 0xFF) << bitPosition);
      bitPosition -= 8;
    }

    bitPosition += lastBits;
    byte nextByte = data[bytePosition];
    nextByte = (byte) ((nextByte & 0xFF) >> (8 - bitPosition));
    nextByte = (byte) (nextByte << (8 - lastBits));

    buffer[fullBytes] |= nextByte;

    if (bitPosition == 8) {
      bitPosition = 0;
      bytePosition++;
    }

    assertValidOffset();
  }

  /**
   * Skips a number of bits.
   *
   * @param numBits The number of bits to skip.
   */
  public void skipBits(int numBits) {
    switch (mode) {
      case 0:
      default:
        // Whole bytes advance the byte index held in bitPosition. The remaining bits go to the bit
        // offset in limit, which carries into the next byte once it passes 7.
        int leftOverBits = numBits / 8;
        bitPosition = bitPosition + leftOverBits;
        limit = limit + (numBits - (leftOverBits * 8));
        if (limit > 7) {
          bitPosition++;
          limit -= 8;
        }
        // The position may end exactly at the byte length held in bytePosition, but only at bit 0.
        boolean valid = bitPosition >= 0 && (bitPosition < this.bytePosition || bitPosition == this.bytePosition && limit == 0);
        Checks.checkState(valid);
        break;
      case 1:
        // Example: at byte 2, bit 6, skipping 11 bits adds 1 byte and 3 bits. That gives bit 9,
        // which carries over to byte 4, bit 1.
        int moreBytes = numBits / 8;
        bytePosition += moreBytes;
        bitPosition += numBits - (moreBytes * 8);
        if (bitPosition > 7) {
          bytePosition++;
          bitPosition -= 8;
        }
        assertValidOffset();
        break;
    }
  }

  /** Skips {@code bytes} worth of bits (equivalent to {@code skipBits(8 * bytes)}). */
  public void skipBytes(int numBytes) {
    // Requires byte alignment; unlike skipBits, it moves only bytePosition.
    Checks.checkState(bitPosition == 0);
    bytePosition += numBytes;
    assertValidOffset();
  }

  public long readLongBits(int numBits) {
    // Wider values read the high part first, so the earliest bits become the high bits; for
    // example, 40 bits are read as 8 high bits and then 32 low bits. Each part is masked to
    // unsigned so that a set bit 31 does not sign-extend.
    if (numBits <= 32) {
      return readBits(numBits)&0xFFFFFFFFL;
    } else {
      return ((readBits(numBits - 32)&0xFFFFFFFFL) << 32) | (readBits(32)&0xFFFFFFFFL);
    }
  }

  /**
   * Reads {@code length} bytes of data, writing it into {@code data} beginning at index 0 of the
   * array. The bit position must be byte-aligned.
   *
   * @param length The number of bytes to read.
   * @param buffer The array into which the read data is to be written.
   */
  public void readAlignedBytes(int length, byte[] buffer) {
    Checks.checkState(bitPosition == 0);
    // The copy starts at bytePosition. The range is checked against limit only after copying and
    // advancing.
    System.arraycopy(data, bytePosition, buffer, 0, length);
    bytePosition += length;
    assertValidOffset();
  }

  /** Skips a single bit. */
  public void advance() {
    bitPosition++;
    if (bitPosition == 8) {
      bitPosition = 0;
      bytePosition++;
    }
    assertValidOffset();

  }

  /**
   * Points the reader at asc.data with asc.limit readable bytes and starts at byte asc.length,
   * that is, at bit asc.length * 8.
   */
  public void resetFrom(FrameData asc) {
    byte[] storage = asc.data;
    reset(asc.limit, storage);
    setPosition(asc.length * 8);
  }

  public void assertValidOffset() {
    // It is fine for position to be at the end of the array, but no further.
    Checks.checkState(
        bytePosition >= 0
            && (bytePosition < limit || (bytePosition == limit && bitPosition == 0)));
  }
}
