/*
 * Maps integer codes to shared tag objects. Each constructor stores one to five codes, with the
 * first as primary, and registers the instance in the static CODE_MAP under every one of them.
 * fromCode can therefore find a tag by any of its codes, and it falls back to UNKNOWN. The byte
 * accessors return the primary code, or the second code when there is one, cast to a byte.
 */
package app.segment.codec;

import java.util.HashMap;

public class SymbolCode {

  /**
   * This field must come before the constants below because each constructor writes into it, and
   * static initializers run in text order; placed later, the map would still be null when the
   * first constructor runs.
   */
  public static HashMap CODE_MAP = new HashMap<>(20);
  public static final SymbolCode CODE_68 = new SymbolCode(68, 36, 100);
  public static final SymbolCode CODE_90 = new SymbolCode( 90, 58, 122);

  public static final SymbolCode CODE_22 = new SymbolCode(22);

  public static final SymbolCode CODE_23 = new SymbolCode(23);
  public static final SymbolCode CODE_28 = new SymbolCode(28);
  public static final SymbolCode CODE_29 = new SymbolCode(29);
  public static final SymbolCode CODE_30 = new SymbolCode(30);
  public static final SymbolCode CODE_31 = new SymbolCode(31);
  public static final SymbolCode CODE_42 = new SymbolCode(42, 74, 106);
  public static final SymbolCode CODE_44 = new SymbolCode(44, 76, 108);
  public static final SymbolCode CODE_45 = new SymbolCode(45, 77, 109);

  public static final SymbolCode CODE_38 = new SymbolCode(38, 70, 102);
  /**
   * CODE_37 lists 101 second and 69 third, so getAltByte returns 101, while CODE_38 puts 70
   * second.
   */
  public static final SymbolCode CODE_37 = new SymbolCode(37, 101, 69);
  public static final SymbolCode CODE_35 = new SymbolCode(35, 67, 99);

  public static final SymbolCode CODE_57 = new SymbolCode(57, 89);
  public static final SymbolCode CODE_59 = new SymbolCode(59, 91);

  public static final SymbolCode CODE_18 = new SymbolCode(18);
  public static final SymbolCode CODE_19 = new SymbolCode(19);
  public static final SymbolCode CODE_20 = new SymbolCode(20);
  public static final SymbolCode CODE_21 = new SymbolCode(21);
  public static final SymbolCode CODE_3 = new SymbolCode(3);
  public static final SymbolCode CODE_4 = new SymbolCode(4);
  public static final SymbolCode CODE_5 = new SymbolCode(5);
  public static final SymbolCode CODE_6 = new SymbolCode(6);
  public static final SymbolCode CODE_7 = new SymbolCode(7);
  public static final SymbolCode CODE_8 = new SymbolCode(8);
  public static final SymbolCode CODE_9 = new SymbolCode(9);
  public static final SymbolCode CODE_10 = new SymbolCode(10);
  public static final SymbolCode CODE_11 = new SymbolCode(11);
  public static final SymbolCode CODE_12 = new SymbolCode(12);
  public static final SymbolCode CODE_13 = new SymbolCode(13);
  public static final SymbolCode CODE_14 = new SymbolCode(14);
  public static final SymbolCode CODE_16 = new SymbolCode(16);
  public static final SymbolCode CODE_17 = new SymbolCode(17);
  public static final SymbolCode CODE_65 = new SymbolCode(65, 33, 97);
  public static final SymbolCode CODE_66 = new SymbolCode(66, 34, 98);
  public static final SymbolCode CODE_25 = new SymbolCode(25);
  public static final SymbolCode CODE_41 = new SymbolCode(41, 73, 105);
  /**
   * UNKNOWN registers 0xFFFF, so fromCode(0xFFFF) also returns it.
   */
  public static final SymbolCode UNKNOWN = new SymbolCode(0xFFFF);

  /**
   * If two tags register the same code, the later put replaces the earlier one, so the tag defined
   * last wins in fromCode.
   */
  public SymbolCode(int code) {
    codes = new int[] { code };
    CODE_MAP.put(new Integer(code), this);
  }

  /**
   * Returns a code tag, {@link app.segment.codec.SymbolCode#UNKNOWN} if unsupported.
   *
   * @param code - code to look up
   * @return the tag for the code, UNKNOWN if not supported
   */
  public static SymbolCode fromCode(int code) {
    // For example, fromCode(101) returns CODE_37, and fromCode(1) returns UNKNOWN because no
    // constant registers 1.
    SymbolCode codeValue = (SymbolCode) CODE_MAP.get(new Integer(code));
    if (null == codeValue) {
      codeValue = UNKNOWN;
    }
    return codeValue;
  }

  /**
   * Both codes lead to this tag; for example, CODE_57 answers to 57 and to 89.
   */
  public SymbolCode(int code, int altCode) {
    codes = new int[] { code, altCode };
    CODE_MAP.put(new Integer(code), this);
    CODE_MAP.put(new Integer(altCode), this);
  }

  public SymbolCode(int code, int altCode, int altCode2) {
    codes = new int[] { code, altCode, altCode2 };
    CODE_MAP.put(new Integer(code), this);
    CODE_MAP.put(new Integer(altCode), this);
    CODE_MAP.put(new Integer(altCode2), this);
  }
  public SymbolCode(int code, int altCode, int altCode2, int altCode3) {
    codes = new int[] { code, altCode, altCode2, altCode3 };
    CODE_MAP.put(new Integer(code), this);
    CODE_MAP.put(new Integer(altCode), this);
    CODE_MAP.put(new Integer(altCode2), this);
    CODE_MAP.put(new Integer(altCode3), this);
  }
  public SymbolCode(int code, int altCode, int altCode2, int altCode3, int altCode4) {
    codes = new int[] { code, altCode, altCode2, altCode3, altCode4 };
    CODE_MAP.put(new Integer(code), this);
    CODE_MAP.put(new Integer(altCode), this);
    CODE_MAP.put(new Integer(altCode2), this);
    CODE_MAP.put(new Integer(altCode3), this);
    CODE_MAP.put(new Integer(altCode4), this);
  }

  /** codes mapped to this tag */
  public final int[] codes;

  /**
   * The cast keeps only the low eight bits, so UNKNOWN's 0xFFFF becomes -1.
   */
  public byte getByte() {
    return (byte) codes[0];
  }

  /**
   * One-code tags fall back to their only code: CODE_22 gives 22 here and from getByte, while
   * CODE_57 gives 89 here and 57 from getByte.
   */
  public byte getAltByte() {
    return (byte) (codes.length > 1 ? codes[1] : codes[0]);
  }

  /**
   * getPrimaryByte and getSecondaryByte compute the same values as getByte and getAltByte.
   */
  public byte getPrimaryByte() {
    return (byte) codes[0];
  }

  public byte getSecondaryByte() {
    return (byte) (codes.length > 1 ? codes[1] : codes[0]);
  }
}
