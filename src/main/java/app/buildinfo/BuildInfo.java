/*
 * Holds fixed build constants: the application id, a release build type, and debugging switched
 * off.
 */
package app.buildinfo;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.example.calendar.lib.proguard";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG_ENABLED = false;
}
