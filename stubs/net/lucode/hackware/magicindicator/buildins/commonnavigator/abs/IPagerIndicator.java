// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served by
// any registry here): the mark under the tab titles, drawn from the titles' positions.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in tab order, whose bounds the indicator follows. */
    void onTitleViewsProvide(List<View> titleViews);
}
