package com.teldalix.diaozk.common.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The line under the community and video tab titles; its callers set its mode, size, offset and
 * colour.
 */
public class CommunityTabIndicator extends LinePagerIndicator {

    public CommunityTabIndicator(Context context) {
        super(context);
    }
}
