/*
 * Adds nothing to SimpleToken; its constructor does nothing.
 */
package app.segment.codec;

public class EmptySegment extends SimpleToken {

  public EmptySegment() {

  }
}
