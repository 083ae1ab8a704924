/*
 * Holds the static setter Dagger calls to hand FeedbackActivity the RequestRepository from its
 * graph, by plain assignment and without reflection.
 */
package feedback;

import com.teldalix.diaozk.common.repository.RequestRepository;
import com.teldalix.diaozk.feature.mine.setting.feedback.FeedbackActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of FeedbackActivity; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class FeedbackActivity_MembersInjector {
  /**
   * Never instantiated; only the static method is used.
   */
  private FeedbackActivity_MembersInjector() {
  }

  /**
   * The annotation records which FeedbackActivity field this method writes, so the field keeps
   * that exact name.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.mine.setting.feedback.FeedbackActivity.requestRepository")
  public static void injectRequestRepository(FeedbackActivity instance, RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }
}
