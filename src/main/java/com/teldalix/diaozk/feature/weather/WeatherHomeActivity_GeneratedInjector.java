/*
 * Installed in the activity component. Casting that component to this interface and calling its
 * one method fills the injected members of WeatherHomeActivity.
 */
package com.teldalix.diaozk.feature.weather;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects WeatherHomeActivity.
 */
@OriginatingElement(topLevelClass = WeatherHomeActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WeatherHomeActivity_GeneratedInjector {
  void injectWeatherHomeActivity(WeatherHomeActivity weatherHomeActivity);
}
