/*
 * Integer constants 0, 2, 4 and 8 under word names, with TWO marked deprecated.
 */
package app.flags;

public interface ExtendedFlags {
  public static final int ZERO = 0;
  @Deprecated public static final int TWO = 2;
  public static final int FOUR = 4;
  public static final int EIGHT = 8;
}
