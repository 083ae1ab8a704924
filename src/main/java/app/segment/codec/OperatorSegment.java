/*
 * Wraps one child element with a prefix operator. Each edit, count and reset call goes straight to
 * getChildren()[0]. Text is the symbol followed by the child's text, and bytes are the child's
 * bytes followed by the kind byte. The child is attached by restore, and every forwarding method
 * indexes it, so restore must run first.
 */
package app.segment.codec;

import java.util.Stack;

/**
 * An operator applied to a single child element.
 */
public abstract class OperatorSegment extends Node implements Operator {

  public abstract String getSymbol();

  public abstract SymbolCode getKind();

  @Override
  public void adjustCounts(int atColumn, int atLine) {
    getChildren()[0].adjustCounts(atColumn, atLine);
  }

  @Override
  public void onInsert(int atColumn, int atLine, boolean wasNewline) {
    getChildren()[0].onInsert(atColumn, atLine, wasNewline);
  }

  @Override
  public void onDelete(int atColumn, int atLine, boolean wasNewline) {
    getChildren()[0].onDelete(atColumn, atLine, wasNewline);
  }

  @Override
  public byte[] write() {
    // Puts the kind byte after the operand, so child bytes {5, 6} become {5, 6, kind}.
    byte[] childData = getChildren()[0].write();
    byte[] result = new byte[childData.length + 1];
    System.arraycopy(childData, 0, result, 0, childData.length);
    result[childData.length] = getKind().getByte();
    return result;
  }

  @Override
  public void appendTo(StringBuffer outbound) {
    Element[] children = getChildren();
    outbound.append(getSymbol());
    children[0].appendTo(outbound);
  }

  @Override
  public void reset() {
    getChildren()[0].reset();
  }

  @Override
  public void adjustLines(int atColumn, int atLine, boolean wasNewline) {
    getChildren()[0].adjustLines(atColumn, atLine, wasNewline);
  }

  @Override
  public void onDeleteLine(int atColumn, int atLine, boolean wasNewline) {
    getChildren()[0].onDeleteLine(atColumn, atLine, wasNewline);
  }

  /**
   * Consumes no bytes, because the child arrives through restore instead.
   */
  @Override
  public int read(byte[] data, int offset) {
    return 0;
  }

  /**
   * Takes the top stack entry as the child; an empty Stack makes pop throw EmptyStackException.
   */
  @Override
  public void restore(Stack segmentStack) {
    addChild( (Element)segmentStack.pop());
  }
}
