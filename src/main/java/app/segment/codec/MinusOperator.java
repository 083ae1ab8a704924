/*
 * Gives OperatorToken the symbol "-", length 4 and kind CODE_4.
 */
package app.segment.codec;

public class MinusOperator extends OperatorToken implements Operator {
  @Override public int getLength() {
    return 4;
  }

  @Override public String getSymbol() {
    return "-";
  }

  @Override public SymbolCode getKind() {
    return SymbolCode.CODE_4;
  }
}
