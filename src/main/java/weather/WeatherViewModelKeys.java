package weather;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The Hilt view-model key of WeatherViewModel: its binary class name, which must match the key
 * DaggerAppComponent maps its provider under.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class WeatherViewModelKeys {
  private WeatherViewModelKeys() {
  }

  public static String provideKeySet() {
    return "com.teldalix.diaozk.module.weahter.WeatherViewModel";
  }
}
