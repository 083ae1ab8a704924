/*
 * Hilt entry point on the fragment component. Hilt_CommunityMainFragment.inject casts the
 * component to this type and calls it once per fragment instance.
 */
package com.teldalix.diaozk.feature.community;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects CommunityMainFragment.
 */
@OriginatingElement(topLevelClass = CommunityMainFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CommunityMainFragment_GeneratedInjector {
  void injectCommunityMainFragment(CommunityMainFragment communityMainFragment);
}
