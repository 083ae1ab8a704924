/*
 * Hilt entry point installed in the fragment component. Through it that component injects the
 * members of SearchAllFragment.
 */
package feature.search.inject;

import com.teldalix.diaozk.feature.community.search.list.SearchAllFragment;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SearchAllFragment.class
)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface SearchAllFragmentComponent {
    void inject(SearchAllFragment searchAllFragment);
}
