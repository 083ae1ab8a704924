package feature.search.inject;

import com.teldalix.diaozk.feature.community.search.list.SearchListActivity;

import mi.e_2;

@ki.a_2(
    topLevelClass = SearchListActivity.class
)
@e_2
@uh.e_2(wh.a_2.class)
public interface SearchListActivityComponent {
    /**
     * Takes exactly the class named as topLevelClass in the annotation.
     */
    void inject(SearchListActivity searchActivity);
}
