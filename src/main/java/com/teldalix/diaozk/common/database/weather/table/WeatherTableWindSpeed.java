/*
 * Holds one row of a wind-speed table: a wind level, its low and high speed bounds as strings, a
 * score, an extreme value and a guide string, each exposed through getters and setters. The Kotlin
 * null checks in the constructor and the string setters keep every string field non-null. The
 * no-argument constructor goes through the masked constructor to build an instance holding only
 * default values.
 */
package com.teldalix.diaozk.common.database.weather.table;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the class and its members to be kept when the app is minified, so they are not removed or
 * renamed.
 */
@Keep
public final class WeatherTableWindSpeed {
    private long id;
    private int wind_level;
    @NotNull
    private String wind_speed_low;
    @NotNull
    private String wind_speed_high;
    private int score;
    private int extreme;
    @NotNull
    private String guide_str_3;

    public final void setGuide_str_3(@NotNull String guide_str_3) {
        // checkNotNullParameter throws on null, so the field keeps its non-null rule after
        // construction.
        Intrinsics.checkNotNullParameter(guide_str_3, "<set-?>");
        this.guide_str_3 = guide_str_3;
    }

    public final void setWind_speed_high(@NotNull String wind_speed_high) {
        Intrinsics.checkNotNullParameter(wind_speed_high, "<set-?>");
        this.wind_speed_high = wind_speed_high;
    }

    public final void setWind_speed_low(@NotNull String wind_speed_low) {
        Intrinsics.checkNotNullParameter(wind_speed_low, "<set-?>");
        this.wind_speed_low = wind_speed_low;
    }

    public WeatherTableWindSpeed(long id, int wind_level, @NotNull String wind_speed_low, @NotNull String wind_speed_high, int score, int extreme, @NotNull String guide_str_3) {
        super();
        // All three strings are checked before any field is assigned, so a null argument throws
        // instead of leaving a null field.
        Intrinsics.checkNotNullParameter(wind_speed_low, "wind_speed_low");
        Intrinsics.checkNotNullParameter(wind_speed_high, "wind_speed_high");
        Intrinsics.checkNotNullParameter(guide_str_3, "guide_str_3");
        this.id = id;
        this.wind_level = wind_level;
        this.wind_speed_low = wind_speed_low;
        this.wind_speed_high = wind_speed_high;
        this.score = score;
        this.extreme = extreme;
        this.guide_str_3 = guide_str_3;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public WeatherTableWindSpeed(long id, int wind_level, String wind_speed_low, String wind_speed_high, int score, int extreme, String guide_str_3, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, 1 for id through 64 for guide_str_3; for example, mask 5 (1
        // | 4) yields id 0 and wind_speed_low "" while the other arguments pass through.
        this((long)((mask & 1) != 0 ? 0L : id), (int)((mask & 2) != 0 ? 0 : wind_level), (String)((mask & 4) != 0 ? "" : wind_speed_low), (String)((mask & 8) != 0 ? "" : wind_speed_high), (int)((mask & 16) != 0 ? 0 : score), (int)((mask & 32) != 0 ? 0 : extreme), (String)((mask & 64) != 0 ? "" : guide_str_3));
    }

    public WeatherTableWindSpeed() {
        // Mask 127 sets all seven bits, so the nulls passed here are replaced by "" before the
        // null checks run, giving id 0, all ints 0 and all strings empty.
        this(0L, 0, (String)null, (String)null, 0, 0, (String)null, 127, (DefaultConstructorMarker)null);
    }

    public final int getExtreme() {
        return this.extreme;
    }

    /**
     * No range is enforced here or in the other int setters; any value is stored.
     */
    public final void setExtreme(int extreme) {
        this.extreme = extreme;
    }

    @NotNull
    public final String getGuide_str_3() {
        return this.guide_str_3;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final int getWind_level() {
        return this.wind_level;
    }

    public final void setWind_level(int wind_level) {
        this.wind_level = wind_level;
    }

    @NotNull
    public final String getWind_speed_high() {
        return this.wind_speed_high;
    }

    @NotNull
    public final String getWind_speed_low() {
        return this.wind_speed_low;
    }
}
