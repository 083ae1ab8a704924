/*
 * Hilt_WeatherHomeFragment.inject casts the fragment component to this interface and calls
 * injectWeatherHomeFragment once, on the first attach, to fill the fragment's injected members.
 */
package com.teldalix.diaozk.feature.weather;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects WeatherHomeFragment.
 */
@OriginatingElement(topLevelClass = WeatherHomeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WeatherHomeFragment_GeneratedInjector {
  void injectWeatherHomeFragment(WeatherHomeFragment weatherHomeFragment);
}
