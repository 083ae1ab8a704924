package app.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Both methods are meant for the main thread and take a listener that must not be null.
 */
public interface CloseableRegistry {
  /**
   * Callback fired when cleared.
   */
  interface OnClearedListener {
    void onCleared();
  }

  /**
   * Register to receive callback on cleared.
   *
   * @param listener - listener to fire.
   */
  @MainThread
  void register(@NonNull OnClearedListener listener);

  /**
   * Unregister from receipt of callback on cleared.
   */
  @MainThread
  void unregister(@NonNull OnClearedListener listener);
}
