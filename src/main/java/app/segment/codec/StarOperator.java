/*
 * Gives OperatorToken the symbol "*", length 3 and kind CODE_5.
 */
package app.segment.codec;

public class StarOperator extends OperatorToken implements Operator {

  @Override public int getLength() {
    return 3;
  }

  @Override public String getSymbol() {
    return "*";
  }

  @Override public SymbolCode getKind() {
    return SymbolCode.CODE_5;
  }
}
