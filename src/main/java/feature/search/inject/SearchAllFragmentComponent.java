package feature.search.inject;

import com.teldalix.diaozk.feature.community.search.list.SearchAllFragment;

import mi.e_2;

@ki.a_2(
    topLevelClass = SearchAllFragment.class
)
@e_2
@uh.e_2(wh.c_2.class)
public interface SearchAllFragmentComponent {
    /**
     * Takes exactly the class named as topLevelClass in the annotation.
     */
    void inject(SearchAllFragment searchAllFragment);
}
