/*
 * Installed in the activity component, this entry point exposes inject for
 * DalbeTorCommentAddActivity. Casting that component to this interface and calling inject fills
 * the activity's injected fields.
 */
package commentadd;

import com.teldalix.diaozk.feature.fishing_pond.comment_add.DalbeTorCommentAddActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects DalbeTorCommentAddActivity.
 */
@OriginatingElement(topLevelClass = DalbeTorCommentAddActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FishingPondCommentAddComponent {
  void inject(DalbeTorCommentAddActivity dalbeTorCommentAddActivity);
}
