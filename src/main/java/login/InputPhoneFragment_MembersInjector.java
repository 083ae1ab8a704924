/*
 * Holds the static setter Dagger calls to put the graph's LoginRepository into InputPhoneFragment
 * by direct assignment.
 */
package login;

import app.login2.LoginRepository;
import com.teldalix.diaozk.feature.login.InputPhoneFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of InputPhoneFragment; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class InputPhoneFragment_MembersInjector {
  /**
   * Never instantiated; only the static method is used.
   */
  private InputPhoneFragment_MembersInjector() {
  }

  /**
   * The annotation records which InputPhoneFragment field this method writes.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.login.InputPhoneFragment.loginRepository")
  public static void injectLoginRepository(InputPhoneFragment instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
