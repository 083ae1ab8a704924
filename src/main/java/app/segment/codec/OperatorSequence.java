/*
 * TokenGroup whose operator factories return a new MinusOperator (binary) or MinusSegment (unary)
 * on each call; reset does nothing.
 */
package app.segment.codec;

public class OperatorSequence extends TokenGroup {

  /** logging */
  public static hj.e_2 LOG = hj.e_2.g(TokenGroup.class);

  public OperatorSequence() {
  }

  @Override
  public void reset() {
  }

  @Override public Node getBinaryOperator() {
    return new MinusOperator();
  }

  @Override public Node getUnaryOperator() {
    return new MinusSegment();
  }
}
