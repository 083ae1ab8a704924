/*
 * Compile-time constants marking a release build with the DEBUG flag turned off.
 */
package app.adapter;

public final class BannerViewConstants {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zhpan.bannerview";
  public static final String BUILD_TYPE = "release";
}
