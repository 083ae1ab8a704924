package weatherhome;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The Hilt view-model key of WeatherHomeViewModel: its binary class name, which must match the key
 * DaggerAppComponent maps its provider under.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class WeatherHomeViewModelKeys {
  private WeatherHomeViewModelKeys() {
  }

  public static String provideKeySet() {
    return "com.teldalix.diaozk.feature.weather.WeatherHomeViewModel";
  }
}
