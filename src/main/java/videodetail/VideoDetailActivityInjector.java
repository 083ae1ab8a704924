/*
 * Hilt's generated activity component implements this entry point, so calling
 * injectVideoDetailActivity on it fills that activity's injected fields.
 */
package videodetail;

import com.teldalix.diaozk.feature.video.detail.VideoDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects VideoDetailActivity.
 */
@OriginatingElement(topLevelClass = VideoDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoDetailActivityInjector {
  void injectVideoDetailActivity(VideoDetailActivity videoDetailActivity);
}
