/*
 * Hilt entry point on the fragment component. Hilt_CommunitySelectionFragment.inject casts the
 * component to this type and calls it at most once per fragment instance.
 */
package com.teldalix.diaozk.feature.community.selection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects CommunitySelectionFragment.
 */
@OriginatingElement(topLevelClass = CommunitySelectionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CommunitySelectionFragment_GeneratedInjector {
  void injectCommunitySelectionFragment(CommunitySelectionFragment communitySelectionFragment);
}
