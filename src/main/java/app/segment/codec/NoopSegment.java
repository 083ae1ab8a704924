/*
 * Segment that writes only the CODE_22 tag byte, appends no text, reads nothing and reports 0
 * bytes consumed.
 */
package app.segment.codec;

public class NoopSegment extends Segment implements Operator {

  @Override
  public byte[] write() {
    return new byte[] { SymbolCode.CODE_22.getByte() };
  }


  @Override
  public void appendTo(StringBuffer outbound) {
    // skip
  }

  @Override
  public void reset() {
    // no-op
  }

  @Override
  public int read(byte[] data, int offset) {
    return 0;
  }
}
