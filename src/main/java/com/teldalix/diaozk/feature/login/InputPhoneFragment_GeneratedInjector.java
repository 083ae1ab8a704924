/*
 * Because it is installed in the fragment component, that component implements this method, and a
 * caller casts the component to this interface to inject an InputPhoneFragment.
 */
package com.teldalix.diaozk.feature.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects InputPhoneFragment.
 */
@OriginatingElement(topLevelClass = InputPhoneFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InputPhoneFragment_GeneratedInjector {
  void injectInputPhoneFragment(InputPhoneFragment inputPhoneFragment);
}
