// Stand-in for the Baidu search SDK's PoiSearch: a search in a city answers, on the main thread as
// the SDK does, with the stand-in data set's places in that city whose name or address holds the
// keyword, PAGE_SIZE to a page counted from 0; nothing found is RESULT_NOT_FOUND with no places.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        List<StandInPlaces.Place> found = StandInPlaces.search(option.keyword, option.city);
        PoiResult result = new PoiResult();
        result.currentPageNum = option.pageNum;
        result.totalPageNum = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = option.pageNum * PAGE_SIZE;
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, found.size()); i++) {
            result.allPoi.add(PoiInfo.of(found.get(i)));
        }
        if (result.allPoi.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
