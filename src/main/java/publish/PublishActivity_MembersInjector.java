/*
 * Sets the RequestRepository field of a PublishActivity by direct assignment. The class keeps no
 * state and has only a private constructor, so it is used solely through its static method.
 */
package publish;

import com.teldalix.diaozk.common.repository.RequestRepository;
import com.teldalix.diaozk.feature.publish.PublishActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of PublishActivity; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class PublishActivity_MembersInjector {
  private PublishActivity_MembersInjector() {
  }

  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.publish.PublishActivity.requestRepository")
  public static void injectRequestRepository(PublishActivity instance, RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }
}
