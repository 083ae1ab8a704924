/*
 * Writes the activity's single injected field, requestRepository, by direct assignment. The static
 * method needs no instance of this class, and the private constructor prevents one.
 */
package dalbetor;

import com.teldalix.diaozk.common.repository.RequestRepository;
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorInfoReportActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of DalbeTorInfoReportActivity; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class DalbeTorInfoReportActivity_MembersInjector {
  private DalbeTorInfoReportActivity_MembersInjector() {
  }

  /**
   * The annotation names the field this method assigns.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorInfoReportActivity.requestRepository")
  public static void injectRequestRepository(DalbeTorInfoReportActivity instance, RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }
}
