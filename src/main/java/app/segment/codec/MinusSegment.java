/*
 * Gives OperatorSegment the symbol "-", kind CODE_19 and length 2, and overrides reset so that the
 * child is not reset.
 */
package app.segment.codec;

public class MinusSegment extends OperatorSegment implements Operator {
  @Override
  public void reset() {
    // no-op
  }

  @Override
  public int getLength() {
    return 2;
  }

  @Override
  public String getSymbol() {
    return "-";
  }

  @Override
  public SymbolCode getKind() {
    return SymbolCode.CODE_19;
  }
}
