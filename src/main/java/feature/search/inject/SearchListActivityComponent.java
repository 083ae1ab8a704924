/*
 * Hilt entry point installed in the activity component. Through it that component injects the
 * members of SearchListActivity.
 */
package feature.search.inject;

import com.teldalix.diaozk.feature.community.search.list.SearchListActivity;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SearchListActivity.class
)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface SearchListActivityComponent {
    void inject(SearchListActivity searchActivity);
}
