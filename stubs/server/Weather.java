/*
 * Stand-in for the third-party weather data API that the app's remote config names under
 * weather.data_api (all, realtime, daily, moon). Served by the backend replacement (Server); the
 * answers are computed from the place and the time asked for: temperature from latitude, season
 * and hour; sky, humidity, pressure and wind from a seeded series for the place and day; the moon
 * from its synodic month.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Unlike a live weather service, whose readings and forecasts come from observed data, every
 * figure here is a pure function of the coordinates and the requested time, so the same place and
 * hour always give the same answer; the only alert it can ever raise is a wind alert derived from
 * its own wind figures, and its moonrise and moonset times ignore latitude entirely.
 */
final class Weather {
    private static final String[] SKY = {"CLEAR_DAY", "PARTLY_CLOUDY_DAY", "CLOUDY", "LIGHT_RAIN", "MODERATE_RAIN", "LIGHT_HAZE"};
    private static final String[] PHASES = {"新月", "蛾眉月", "上弦月", "盈凸月", "满月", "亏凸月", "下弦月", "残月"};
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    private static final int DAYS = 16;

    final double lng, lat;
    final ZonedDateTime now;

    Weather(String lonLat, ZonedDateTime now) {
        String[] p = lonLat == null ? new String[0] : lonLat.split(",");
        lng = p.length == 2 ? parse(p[0], 116.40) : 116.40;
        lat = p.length == 2 ? parse(p[1], 39.90) : 39.90;
        this.now = now;
    }

    private static double parse(String s, double d) {
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return d; }
    }

    /** A repeatable value in [0,1) for this place (0.1 degree cells), a slot and a channel. */
    private double noise(long slot, int channel) {
        long h = Math.round(lng * 10) * 73856093L ^ Math.round(lat * 10) * 19349663L ^ slot * 83492791L ^ channel * 2654435761L;
        h ^= h >>> 33; h *= 0xff51afd7ed558ccdL; h ^= h >>> 33;
        return (h >>> 11) / (double) (1L << 53);
    }

    /** Smooth value between hourly slots of a seeded series. */
    private double series(ZonedDateTime t, int channel, int period) {
        long hours = t.toEpochSecond() / 3600;
        long slot = Math.floorDiv(hours, period);
        double f = (hours - slot * period) / (double) period;
        return noise(slot, channel) * (1 - f) + noise(slot + 1, channel) * f;
    }

    double temperature(ZonedDateTime t) {
        double season = Math.cos(2 * Math.PI * (t.getDayOfYear() - 200) / 365.0) * (lat >= 0 ? 1 : -1);
        double base = 28 - 0.55 * Math.max(0, Math.abs(lat) - 15) + season * (4 + Math.abs(lat) * 0.3);
        double day = -Math.cos(2 * Math.PI * (t.getHour() - 3) / 24.0) * 4.5;
        return round1(base + day + (series(t, 1, 24) - 0.5) * 4);
    }

    String skycon(ZonedDateTime t) {
        double v = series(t, 2, 6);
        String s = SKY[Math.min(SKY.length - 1, (int) (v * v * SKY.length * 1.1))];
        boolean night = t.getHour() < 6 || t.getHour() >= 19;
        return night ? s.replace("_DAY", "_NIGHT") : s;
    }

    /** The sky's name as the app shows it. */
    String skyName(ZonedDateTime t) {
        String s = skycon(t).replaceAll("_(DAY|NIGHT)$", "");
        String[] names = {"晴", "多云", "阴", "小雨", "中雨", "轻度雾霾"};
        for (int i = 0; i < SKY.length; i++) if (SKY[i].startsWith(s)) return names[i];
        return s;
    }

    double humidity(ZonedDateTime t) {
        double rain = skycon(t).contains("RAIN") ? 0.25 : 0;
        return round2(Math.min(0.98, 0.35 + series(t, 3, 8) * 0.4 + rain));
    }

    double pressure(ZonedDateTime t) { return Math.round(100300 + series(t, 4, 12) * 2400); }

    double windSpeed(ZonedDateTime t) { return round1(series(t, 5, 4) * series(t, 6, 24) * 40); }

    double windDirection(ZonedDateTime t) { return Math.round(series(t, 7, 12) * 360) % 360; }

    private JsonObject point(String key, ZonedDateTime t, double v) {
        JsonObject o = new JsonObject();
        o.addProperty(key, t.format(HOUR));
        o.addProperty("value", v);
        return o;
    }

    JsonObject wind(ZonedDateTime t) {
        JsonObject o = new JsonObject();
        o.addProperty("speed", windSpeed(t));
        o.addProperty("direction", windDirection(t));
        return o;
    }

    JsonObject realtime() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("skycon", skycon(now));
        o.addProperty("temperature", temperature(now));
        o.addProperty("humidity", humidity(now));
        o.addProperty("pressure", pressure(now));
        o.add("wind", wind(now));
        return o;
    }

    JsonObject hourly() {
        String[] keys = {"skycon", "temperature", "humidity", "pressure", "cloudrate", "wind"};
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, new JsonArray());
        JsonArray aqi = new JsonArray();
        ZonedDateTime t = now.truncatedTo(ChronoUnit.DAYS);
        for (int i = 0; i < (DAYS - 1) * 24; i++, t = t.plusHours(1)) {
            JsonObject sky = new JsonObject();
            sky.addProperty("datetime", t.format(HOUR));
            sky.addProperty("value", skycon(t));
            o.getAsJsonArray("skycon").add(sky);
            o.getAsJsonArray("temperature").add(point("datetime", t, temperature(t)));
            o.getAsJsonArray("humidity").add(point("datetime", t, humidity(t)));
            o.getAsJsonArray("pressure").add(point("datetime", t, pressure(t)));
            o.getAsJsonArray("cloudrate").add(point("datetime", t, round2(series(t, 2, 6))));
            JsonObject w = wind(t);
            w.addProperty("datetime", t.format(HOUR));
            o.getAsJsonArray("wind").add(w);
            JsonObject a = new JsonObject(), v = new JsonObject();
            v.addProperty("chn", Math.round(20 + series(t, 8, 12) * 130));
            v.addProperty("usa", Math.round(25 + series(t, 8, 12) * 140));
            a.addProperty("datetime", t.format(HOUR));
            a.add("value", v);
            aqi.add(a);
        }
        JsonObject air = new JsonObject();
        air.add("aqi", aqi);
        o.add("air_quality", air);
        o.addProperty("status", "ok");
        return o;
    }

    /** Daily entries from yesterday on; each day's sky is its most frequent daytime sky. */
    JsonObject daily() {
        JsonArray sky = new JsonArray(), temp = new JsonArray();
        ZonedDateTime d = now.truncatedTo(ChronoUnit.DAYS).minusDays(1);
        for (int i = 0; i < DAYS; i++, d = d.plusDays(1)) {
            double max = -99, min = 99, sum = 0;
            java.util.Map<String, Integer> count = new java.util.HashMap<>();
            for (int h = 0; h < 24; h++) {
                ZonedDateTime t = d.plusHours(h);
                double v = temperature(t);
                max = Math.max(max, v); min = Math.min(min, v); sum += v;
                if (h >= 8 && h <= 18) count.merge(skycon(t), 1, Integer::sum);
            }
            JsonObject s = new JsonObject();
            s.addProperty("date", d.format(HOUR));
            s.addProperty("value", count.entrySet().stream().max(java.util.Map.Entry.comparingByValue()).get().getKey());
            sky.add(s);
            JsonObject t = new JsonObject();
            t.addProperty("date", d.format(HOUR));
            t.addProperty("max", max);
            t.addProperty("min", min);
            t.addProperty("avg", round1(sum / 24));
            temp.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("skycon", sky);
        o.add("temperature", temp);
        return o;
    }

    /** A wind alert while the strongest wind of the next 24 hours reaches force 6 (39 km/h). */
    JsonObject alert() {
        JsonArray content = new JsonArray();
        double top = 0;
        for (int h = 0; h < 24; h++) top = Math.max(top, windSpeed(now.plusHours(h)));
        if (top >= 39) {
            JsonObject a = new JsonObject();
            a.addProperty("code", "0501");
            a.addProperty("title", "大风蓝色预警");
            a.addProperty("pubtimestamp", now.truncatedTo(ChronoUnit.HOURS).toEpochSecond());
            a.addProperty("description", "预计未来24小时内最大风速可达" + Math.round(top) + "公里/小时，请注意防范。");
            content.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("content", content);
        return o;
    }

    /** Moon phase and approximate rise/set (about 50 minutes later each day of its age). */
    JsonArray moon() {
        JsonArray list = new JsonArray();
        LocalDate day = now.toLocalDate().minusDays(1);
        ZonedDateTime newMoon = ZonedDateTime.of(2000, 1, 6, 18, 14, 0, 0, ZoneId.of("UTC"));
        for (int i = 0; i < DAYS; i++, day = day.plusDays(1)) {
            ZonedDateTime noon = day.atTime(12, 0).atZone(now.getZone());
            double age = ((noon.toEpochSecond() - newMoon.toEpochSecond()) / 86400.0) % 29.530589;
            int rise = (int) Math.round(6 * 60 + age * 50.5) % 1440, set = (rise + 12 * 60 + 25) % 1440;
            JsonObject m = new JsonObject();
            m.addProperty("date", day.toString());
            m.addProperty("phase_name", PHASES[(int) Math.floor((age / 29.530589) * 8 + 0.5) % 8]);
            m.addProperty("rise", String.format("%02d:%02d", rise / 60, rise % 60));
            m.addProperty("set", String.format("%02d:%02d", set / 60, set % 60));
            list.add(m);
        }
        return list;
    }

    /** The answer for one data_api kind: all, realtime, daily or moon. */
    JsonObject answer(String kind) {
        JsonObject o = new JsonObject(), result = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("server_time", now.toEpochSecond());
        JsonArray loc = new JsonArray();
        loc.add(lat);
        loc.add(lng);
        o.add("location", loc);
        switch (kind) {
            case "realtime" -> result.add("realtime", realtime());
            case "daily" -> result.add("daily", daily());
            case "moon" -> o.add("moon", moon());
            default -> {
                result.add("realtime", realtime());
                result.add("hourly", hourly());
                result.add("daily", daily());
                result.add("alert", alert());
                o.add("moon", moon());
            }
        }
        if (!"moon".equals(kind)) o.add("result", result);
        return o;
    }

    private static double round1(double v) { return Math.round(v * 10) / 10.0; }

    private static double round2(double v) { return Math.round(v * 100) / 100.0; }
}
