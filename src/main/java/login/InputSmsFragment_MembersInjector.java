/*
 * Holds the static setter Dagger calls to put the graph's LoginRepository into InputSmsFragment by
 * direct assignment.
 */
package login;

import app.login2.LoginRepository;
import com.teldalix.diaozk.feature.login.InputSmsFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of InputSmsFragment; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class InputSmsFragment_MembersInjector {
  /**
   * Never instantiated; only the static method is used.
   */
  private InputSmsFragment_MembersInjector() {
  }

  /**
   * The annotation records which InputSmsFragment field this method writes.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.login.InputSmsFragment.loginRepository")
  public static void injectLoginRepository(InputSmsFragment instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
