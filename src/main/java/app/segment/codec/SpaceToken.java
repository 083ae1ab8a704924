/*
 * Token that appends no text and whose reset does nothing.
 */
package app.segment.codec;

public class SpaceToken extends Token {
  @Override public void appendTo(StringBuffer buffer) {
  }

  @Override
  public void reset() {
    // no-op
  }
}
