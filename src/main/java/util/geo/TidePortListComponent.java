package util.geo;

import com.teldalix.diaozk.feature.tide.port.TidePortListActivity;

import mi.e_2;

@ki.a_2(
        topLevelClass = TidePortListActivity.class
)
@e_2
@uh.e_2(wh.a_2.class)
public interface TidePortListComponent {
    /**
     * Takes exactly the class named as topLevelClass in the annotation.
     */
    void inject(TidePortListActivity listActivity);
}
