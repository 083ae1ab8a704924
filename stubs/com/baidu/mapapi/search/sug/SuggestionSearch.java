// Stand-in for the Baidu search SDK's SuggestionSearch: answers, on the main thread as the SDK
// does, with the stand-in data set's places whose name or address holds the keyword, those in the
// given city first (only those with citylimit); a blank keyword or no match is RESULT_NOT_FOUND
// with no suggestions.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        List<StandInPlaces.Place> found = new ArrayList<>();
        String city = option.city == null ? "" : option.city;
        for (StandInPlaces.Place place : StandInPlaces.search(option.keyword, null)) {
            if (StandInPlaces.inCity(place, city)) {
                found.add(place);
            }
        }
        if (!option.cityLimit) {
            for (StandInPlaces.Place place : StandInPlaces.search(option.keyword, null)) {
                if (!found.contains(place)) {
                    found.add(place);
                }
            }
        }
        SuggestionResult result = new SuggestionResult();
        for (StandInPlaces.Place place : found) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.address = place.address;
            info.city = place.city;
            info.district = place.district;
            info.pt = place.location;
            info.adCode = place.adCode;
            result.suggestions.add(info);
        }
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
