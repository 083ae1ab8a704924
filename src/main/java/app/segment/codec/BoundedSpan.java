/*
 * Keeps a two-ended span in step with text edits and converts it to and from bytes and start:end
 * text; each end has an offset and a length, with a flag for each value. Newline edits shift the
 * values of ends at or after the edit point, adjustCounts moves only flagged values, and write and
 * read share one field order after a tag byte.
 */
package app.segment.codec;

/**
 * A span written as {@code start:end}; each end has an offset, a length and two relative flags.
 */
public class BoundedSpan extends Segment implements Operator {
  /** logging */
  public static hj.e_2 LOG = hj.e_2.g(BoundedSpan.class);
  public int firstOffset;
  public int firstLength;

  public int secondOffset;
  public int secondLength;

  /**
   * An offset flag lets adjustCounts shift that offset and is packed as bit 0x4000 of the end's
   * offset word; a length flag does the same for lengths, using bit 0x8000.
   */
  public boolean firstOffsetFlag;
  public boolean firstLengthFlag;
  public boolean secondOffsetFlag;
  public boolean secondLengthFlag;

  public BoundedSpan() {}

  /**
   * For example, with only firstOffsetFlag and secondLengthFlag set, deltas of 2 and 1 move
   * firstOffset from 4 to 6 and secondLength from 7 to 8, and leave the other two values
   * unchanged.
   */
  @Override
  public void adjustCounts(int columnDelta, int lineDelta) {
    if (firstOffsetFlag) {
      firstOffset += columnDelta;
    }
    if (secondOffsetFlag) {
      secondOffset += columnDelta;
    }
    if (firstLengthFlag) {
      firstLength += lineDelta;
    }
    if (secondLengthFlag) {
      secondLength += lineDelta;
    }
  }

  /**
   * Only newline inserts count: an offset at or after atLine grows by one, so atLine 3 turns
   * offsets 3 and 5 into 4 and 6.
   */
  @Override
  public void onInsert(int atColumn, int atLine, boolean wasNewline) {
    if (!wasNewline) {
      return;
    }
    if (atLine <= firstOffset) {
      ++firstOffset;
    }
    if (atLine <= secondOffset) {
      ++secondOffset;
    }
  }
  /**
   * The first offset drops only when atLine is strictly before it, but the second drops when
   * atLine is at or before it, so atLine 3 turns offsets 3 and 5 into 3 and 4.
   */
  @Override
  public void onDelete(int atColumn, int atLine, boolean wasNewline) {
    if (!wasNewline) {
      return;
    }
    if (atLine < firstOffset) {
      --firstOffset;
    }
    if (atLine <= secondOffset) {
      --secondOffset;
    }
  }
  @Override
  public byte[] write() {
    byte[] data = new byte[9];
    // The tag is CODE_37's primary byte 37, or its alternate byte 101 when isAlternate() holds.
    data[0] = !isAlternate() ? SymbolCode.CODE_37.getByte() : SymbolCode.CODE_37.getAltByte();
    ej.i0_2.f(firstLength, data, 1);
    ej.i0_2.f(secondLength, data, 3);

    // Each end's offset shares one word with its two flags; for example, offset 5 with both flags
    // set gives 0xC005.
    int clamp = firstOffset;
    if (firstLengthFlag) {
      clamp |= 0x8000;
    }
    if (firstOffsetFlag) {
      clamp |= 0x4000;
    }
    ej.i0_2.f(clamp, data, 5);

    clamp = secondOffset;
    if (secondLengthFlag) {
      clamp |= 0x8000;
    }
    if (secondOffsetFlag) {
      clamp |= 0x4000;
    }
    ej.i0_2.f(clamp, data, 7);
    return data;
  }

  @Override
  public void appendTo(StringBuffer outbound) {
    ej.l_2.d(firstOffset, firstLength, outbound);
    outbound.append(':');
    ej.l_2.d(secondOffset, secondLength, outbound);
  }

  /**
   * Works like onInsert but on the lengths; when secondLength is 0xFFFF, this method and
   * onDeleteLine leave the span untouched.
   */
  @Override
  public void adjustLines(int atColumn, int atLine, boolean wasNewline) {
    if (!wasNewline) {
      return;
    }
    if (secondLength == 0xFFFF) {
      return;
    }
    if (atLine <= firstLength) {
      ++firstLength;
    }
    if (atLine <= secondLength) {
      ++secondLength;
    }
  }

  /**
   * Uses the same split as onDelete: the first length drops only for a line strictly before it,
   * the second for a line at or before it.
   */
  @Override
  public void onDeleteLine(int atColumn, int atLine, boolean wasNewline) {
    if (!wasNewline) {
      return;
    }
    if (secondLength == 0xFFFF) {
      return;
    }
    if (atLine < firstLength) {
      --firstLength;
    }
    if (atLine <= secondLength) {
      --secondLength;
    }
  }

  /**
   * Reads eight bytes from offset in the order write places its values after the tag, and reports
   * 8 consumed.
   */
  @Override
  public int read(byte[] data, int offset) {
    firstLength = ej.i0_2.c(data[offset], data[offset + 1]);
    secondLength = ej.i0_2.c(data[offset + 2], data[offset + 3]);
    int clamp = ej.i0_2.c(data[offset + 4], data[offset + 5]);

    // The offset keeps only the low byte of the word, so 0xC005 reads back as offset 5 with both
    // flags true.
    firstOffset = clamp & 0xFF;
    firstOffsetFlag = (0x4000 & clamp) != 0;
    firstLengthFlag = (0x8000 & clamp) != 0;

    clamp = ej.i0_2.c(data[offset + 6], data[offset + 7]);
    secondOffset = (clamp & 0xFF);
    secondOffsetFlag = (0x4000 & clamp) != 0;
    secondLengthFlag = (0x8000 & clamp) != 0;

    return 8;
  }

  /**
   * Arguments come as the two character values, then the two line values, then the flags in that
   * same order; character values fill the offsets and line values fill the lengths.
   */
  public void setAll(
    int firstCharacter,
    int lastCharacter,
    int firstLine,
    int lastLine,
    boolean firstCharacterFlag,
    boolean lastCharacterFlag,
    boolean firstLineFlag,
    boolean lastLineFlag
  ) {
    firstOffset = firstCharacter;
    firstLength = firstLine;
    secondOffset = lastCharacter;
    secondLength = lastLine;
    firstOffsetFlag = firstCharacterFlag;
    firstLengthFlag = firstLineFlag;
    secondOffsetFlag = lastCharacterFlag;
    secondLengthFlag = lastLineFlag;
  }

  public BoundedSpan(String meta) {
    super();

    // Position of the ':' separating the two ends
    int firstSpan = meta.indexOf(":");

    hj.a_2.a(firstSpan != -1);

    // Only the first ':' splits the text, so "a:b:c" leaves "b:c" as the end half.
    String startSegment = meta.substring(0, firstSpan);
    String endSegment = meta.substring(1 + firstSpan);

    firstOffset = ej.l_2.g(startSegment);
    firstLength = ej.l_2.k(startSegment);
    secondOffset = ej.l_2.g(endSegment);
    secondLength = ej.l_2.k(endSegment);

    firstOffsetFlag = ej.l_2.m(startSegment);
    firstLengthFlag = ej.l_2.n(startSegment);
    secondOffsetFlag = ej.l_2.m(endSegment);
    secondLengthFlag = ej.l_2.n(endSegment);

  }

  @Override
  public void reset() {}

  public int getFirstOffset() {
    return firstOffset;
  }

  public int getFirstLength() {
    return firstLength;
  }

  public int getSecondOffset() {
    return secondOffset;
  }

  public int getSecondLength() {
    return secondLength;
  }
}
