/*
 * Holds the static write the injector uses to set UserProfileActivity's requestRepository from the
 * graph; it keeps no state and does no checks.
 */
package userprofile;

import com.teldalix.diaozk.common.repository.RequestRepository;
import com.teldalix.diaozk.feature.user_profile.UserProfileActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of UserProfileActivity; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class UserProfileActivity_MembersInjector {
  /**
   * Only static members; never instantiated.
   */
  private UserProfileActivity_MembersInjector() {
  }

  /**
   * The annotation records, by fully qualified name, the field this method writes.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.user_profile.UserProfileActivity.requestRepository")
  public static void injectRequestRepository(UserProfileActivity instance, RequestRepository requestRepository) {
    // A plain field assignment, so the field cannot be private.
    instance.requestRepository = requestRepository;
  }
}
