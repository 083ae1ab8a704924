package dalbetor;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The Hilt view-model key of DalbeTorDetailViewModel: its binary class name, which must match the key
 * DaggerAppComponent maps its provider under.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class DalbeTorViewModelKeys {
  private DalbeTorViewModelKeys() {
  }

  public static String provideKeySet() {
    return "com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailViewModel";
  }
}
