/*
 * Puts the RequestRepository dependency into DalbeTorCommentAddActivity by writing the field
 * directly. The class has only static methods, and its private constructor keeps it from being
 * instantiated.
 */
package commentadd;

import com.teldalix.diaozk.common.repository.RequestRepository;
import com.teldalix.diaozk.feature.fishing_pond.comment_add.DalbeTorCommentAddActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of DalbeTorCommentAddActivity; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class FishingPondCommentAddActivity_MembersInjector {
  private FishingPondCommentAddActivity_MembersInjector() {
  }

  /**
   * The annotation names the one activity field that this method assigns.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.fishing_pond.comment_add.DalbeTorCommentAddActivity.requestRepository")
  public static void injectRequestRepository(DalbeTorCommentAddActivity instance, RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }
}
