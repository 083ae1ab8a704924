package app.profile.di;

import com.teldalix.diaozk.feature.mine.profile.MyProfileActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * 入口注解
 */
@OriginatingElement(topLevelClass = MyProfileActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyProfileActivityInjector {
    /**
     * 注解注入对象
     */
    void inject(MyProfileActivity myProfileActivity);

}
