/*
 * Holds the static write the injector uses to set VideoCommentDialogFragment's repository from the
 * graph; it keeps no state and does no checks.
 */
package videocomment;

import com.teldalix.diaozk.feature.video.comment.VideoCommentDialogFragment;
import videocomment.VideoCommentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of VideoCommentDialogFragment; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class VideoCommentDialogFragment_MembersInjector {
  /**
   * Only static members; never instantiated.
   */
  private VideoCommentDialogFragment_MembersInjector() {
  }

  /**
   * The annotation records, by fully qualified name, the field this method writes.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.video.comment.VideoCommentDialogFragment.repository")
  public static void injectRepository(VideoCommentDialogFragment instance, VideoCommentRepository repository) {
    // A plain field assignment, so the field cannot be private.
    instance.repository = repository;
  }
}
