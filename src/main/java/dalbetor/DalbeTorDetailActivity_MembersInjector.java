/*
 * Writes the two injected fields of DalbeTorDetailActivity, weatherRepository and
 * requestRepository, by direct assignment. Each static method sets one field, and the private
 * constructor keeps the class from being instantiated.
 */
package dalbetor;

import app.weather.WeatherRepository;
import com.teldalix.diaozk.common.repository.RequestRepository;
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes the injected fields of DalbeTorDetailActivity; each field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class DalbeTorDetailActivity_MembersInjector {
  private DalbeTorDetailActivity_MembersInjector() {
  }

  /**
   * The annotation ties this method to the weatherRepository field that it assigns.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity.weatherRepository")
  public static void injectWeatherRepository(DalbeTorDetailActivity instance, WeatherRepository weatherRepository) {
    instance.weatherRepository = weatherRepository;
  }

  /**
   * The annotation ties this method to the requestRepository field that it assigns.
   */
  @InjectedFieldSignature("com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity.requestRepository")
  public static void injectRequestRepository(DalbeTorDetailActivity instance, RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }
}
