package app.image.sizing;

import android.text.TextUtils;

import annotation.NonNull;
import annotation.Nullable;

import java.util.Collection;

/**
 * Static argument checks. Each one returns its argument unchanged, so a check can be used inline
 * in an assignment or a constructor call.
 */
public final class Preconditions {

  /**
   * Ensures that a String is not null or empty.
   *
   * @param value The String to check.
   * @return The same String that is passed in.
   * @see #checkNotNullWithMessage(Object, String)
   */
  @NonNull
  public static String checkNotEmpty(@Nullable String value) {
    // TextUtils.isEmpty is true for both null and a zero-length string, so this one test rejects
    // both.
    if (TextUtils.isEmpty(value)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    return value;
  }

  /**
   * Ensure that a collection is not empty.
   *
   * @param value The collection to check.
   * @return The same collection that is passed in.
   * @see #checkNotEmpty(String)
   * @see #checkNotNullWithMessage(Object, String)
   */
  @NonNull
  public static <T extends Collection<Y>, Y> T checkNotEmptyCollection(@NonNull T value) {
    // The collection itself must not be null. A null value fails on the isEmpty call with a
    // NullPointerException, not an IllegalArgumentException.
    if (value.isEmpty()) {
      throw new IllegalArgumentException("Must not be empty.");
    }
    return value;
  }

  /**
   * Ensure that an object reference is not null.
   *
   * @param value The object to check.
   * @return The same object that is passed in.
   * @see #checkNotNullWithMessage(Object, String)
   */
  @NonNull
  public static <T> T checkNotNull(@Nullable T value) {
    // Delegates so that a null argument always raises NullPointerException, while the other checks
    // raise IllegalArgumentException.
    return checkNotNullWithMessage(value, "Argument must not be null");
  }

  /**
   * Ensure the truth of an expression.
   *
   * @param isValid An expression to check.
   * @param message The message to use if the expression is false.
   */
  public static void checkArgument(boolean isValid, @NonNull String message) {
    if (!isValid) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Ensure that an object reference is not null.
   *
   * @param value   The object to check.
   * @param message The message to use if the object is null.
   * @return The same object that is passed in.
   */
  @NonNull
  public static <T> T checkNotNullWithMessage(@Nullable T value, @NonNull String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }

}
