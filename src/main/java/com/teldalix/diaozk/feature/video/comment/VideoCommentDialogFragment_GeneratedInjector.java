/*
 * Hilt_VideoCommentDialogFragment.inject casts its fragment component to this interface and calls
 * the one method on first attach, filling VideoCommentDialogFragment's @Inject repository field.
 */
package com.teldalix.diaozk.feature.video.comment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects VideoCommentDialogFragment.
 */
@OriginatingElement(topLevelClass = VideoCommentDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoCommentDialogFragment_GeneratedInjector {
  void injectVideoCommentDialogFragment(VideoCommentDialogFragment videoCommentDialogFragment);
}
