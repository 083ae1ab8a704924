/*
 * Integer constants 0, 2 and 4; ExtendedFlags repeats them and adds 8.
 */
package app.flags;

public interface Flags {
  public static final int ZERO = 0;
  public static final int TWO = 2;
  public static final int FOUR = 4;
}
