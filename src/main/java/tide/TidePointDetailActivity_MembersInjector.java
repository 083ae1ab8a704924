/*
 * Sets the TideRepository field of a TidePointDetailActivity by direct assignment. The class has
 * only a private constructor and one static method.
 */
package tide;

import com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity;
import tide.TideRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of TidePointDetailActivity; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class TidePointDetailActivity_MembersInjector {
  private TidePointDetailActivity_MembersInjector() {
  }

  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity.repository")
  public static void injectRepository(TidePointDetailActivity instance, TideRepository repository) {
    instance.repository = repository;
  }
}
