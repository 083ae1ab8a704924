// Data set of the Baidu map/search/location stand-ins (no SDK class): the few places that the
// stand-in geocoder, POI search, suggestion search and location client answer from, with their
// names, addresses, administrative codes and BD-09 coordinates. The first one is the default fix.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StandInPlaces {

    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;
        /** Administrative code of the city (e.g. 110100). */
        public final int cityCode;
        /** Administrative code of the district (e.g. 110101). */
        public final int adCode;
        public final LatLng location;

        Place(String name, String city, String district, String street, String streetNumber,
              int cityCode, int adCode, double lng, double lat) {
            this.name = name;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.address = city + district + street + streetNumber;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.location = new LatLng(lat, lng);
        }
    }

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("天安门", "北京市", "东城区", "东长安街", "", 110100, 110101, 116.40396299999993, 39.9151190770278),
            new Place("北海公园", "北京市", "西城区", "文津街", "1号", 110100, 110102, 116.39551, 39.93136),
            new Place("什刹海", "北京市", "西城区", "羊房胡同", "23号", 110100, 110102, 116.39127, 39.94278),
            new Place("玉渊潭公园", "北京市", "海淀区", "西三环中路", "10号", 110100, 110108, 116.32212, 39.92180),
            new Place("十三陵水库", "北京市", "昌平区", "十三陵镇", "", 110100, 110114, 116.27861, 40.25834),
            new Place("怀柔水库", "北京市", "怀柔区", "京加路", "", 110100, 110116, 116.60143, 40.32415),
            new Place("密云水库", "北京市", "密云区", "溪翁庄镇", "", 110100, 110118, 116.99621, 40.51376),
            new Place("西湖", "杭州市", "西湖区", "龙井路", "1号", 330100, 330106, 120.15515, 30.25308),
            new Place("千岛湖", "杭州市", "淳安县", "千岛湖镇", "", 330100, 330127, 119.04227, 29.60878),
            new Place("滴水湖", "上海市", "浦东新区", "环湖西一路", "", 310100, 310115, 121.93105, 30.91107),
            new Place("青岛港", "青岛市", "市北区", "港青路", "6号", 370200, 370203, 120.32156, 36.09432),
            new Place("东湖", "武汉市", "武昌区", "沿湖大道", "16号", 420100, 420106, 114.42155, 30.56402)
    ));

    /** The default fix of the stand-in location client. */
    public static Place defaultPlace() {
        return PLACES.get(0);
    }

    /** Places within maxMeters of the point, nearest first. */
    public static List<Place> near(LatLng point, double maxMeters) {
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (distance(point, place.location) <= maxMeters) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(distance(point, a.location), distance(point, b.location)));
        return found;
    }

    /** Places whose name or address holds the keyword (a blank keyword matches none), in the given city if any. */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        for (Place place : PLACES) {
            if ((place.name.contains(key) || place.address.contains(key)) && (city == null || inCity(place, city))) {
                found.add(place);
            }
        }
        return found;
    }

    /** "北京" and "北京市" name the same city. */
    public static boolean inCity(Place place, String city) {
        return !city.isEmpty() && (place.city.contains(city) || city.contains(place.city));
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371008.8;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private StandInPlaces() {
    }
}
