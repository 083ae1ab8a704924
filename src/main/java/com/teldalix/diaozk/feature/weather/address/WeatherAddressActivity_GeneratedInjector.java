/*
 * Hilt_WeatherAddressActivity.inject casts its activity component to this interface and calls
 * injectWeatherAddressActivity once, when a context first becomes available, to fill the
 * activity's injected fields.
 */
package com.teldalix.diaozk.feature.weather.address;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects WeatherAddressActivity.
 */
@OriginatingElement(topLevelClass = WeatherAddressActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WeatherAddressActivity_GeneratedInjector {
  void injectWeatherAddressActivity(WeatherAddressActivity weatherAddressActivity);
}
