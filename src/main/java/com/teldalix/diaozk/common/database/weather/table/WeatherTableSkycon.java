/*
 * Holds a mutable record of a long id, four non-null strings and two ints named score and extreme.
 * The seven-argument constructor checks only the four strings with Kotlin's Intrinsics, then
 * assigns all fields. The mask constructor replaces masked arguments with 0L, 0 or "", then
 * delegates to it. The no-argument constructor masks all seven arguments, so it yields empty
 * strings and zero numbers. Setters update fields in place, and @Keep asks Android shrinking to
 * retain the class.
 */
package com.teldalix.diaozk.common.database.weather.table;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WeatherTableSkycon {
    private long id;

    @NotNull
    private String skycon;

    @NotNull
    private String skycon_name;

    /**
     * score and extreme default to 0 and take any int through their setters, with no range check.
     */
    private int score;

    private int extreme;

    @NotNull
    private String guide_str_2;

    @NotNull
    private String guide_str_4;

    /**
     * String setters check for null under the name "<set-?>"; the int and long setters store their
     * value without any check.
     */
    public final void setGuide_str_2(@NotNull String guide_str_2) {
        Intrinsics.checkNotNullParameter(guide_str_2, "<set-?>");
        this.guide_str_2 = guide_str_2;
    }

    public final void setGuide_str_4(@NotNull String guide_str_4) {
        Intrinsics.checkNotNullParameter(guide_str_4, "<set-?>");
        this.guide_str_4 = guide_str_4;
    }

    public final void setSkycon(@NotNull String skycon) {
        Intrinsics.checkNotNullParameter(skycon, "<set-?>");
        this.skycon = skycon;
    }

    public final void setSkycon_name(@NotNull String skycon_name) {
        Intrinsics.checkNotNullParameter(skycon_name, "<set-?>");
        this.skycon_name = skycon_name;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public WeatherTableSkycon(long id, String skycon, String skycon_name, int score, int extreme, String guide_str_2, String guide_str_4, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits follow argument order, from 1 for id to 64 for guide_str_4. For example, mask 24 (8
        // + 16) zeroes score and extreme, and the five remaining arguments are passed through as
        // given.
        this((defaultsMask & 1) != 0 ? 0L : id, (defaultsMask & 2) != 0 ? "" : skycon, (defaultsMask & 4) != 0 ? "" : skycon_name, (defaultsMask & 8) != 0 ? 0 : score, (defaultsMask & 16) != 0 ? 0 : extreme, (defaultsMask & 32) != 0 ? "" : guide_str_2, (defaultsMask & 64) != 0 ? "" : guide_str_4);
    }

    public WeatherTableSkycon() {
        // 127 is 1+2+…+64, which covers all seven arguments, so the nulls become "" and the
        // numbers become 0.
        this(0L, (String)null, (String)null, 0, 0, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
    }

    public final int getExtreme() {
        return this.extreme;
    }

    @NotNull
    public final String getGuide_str_2() {
        return this.guide_str_2;
    }

    @NotNull
    public final String getGuide_str_4() {
        return this.guide_str_4;
    }

    public final long getId() {
        return this.id;
    }

    public final int getScore() {
        return this.score;
    }

    @NotNull
    public final String getSkycon() {
        return this.skycon;
    }

    @NotNull
    public final String getSkycon_name() {
        return this.skycon_name;
    }

    public final void setExtreme(int extreme) {
        this.extreme = extreme;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    /**
     * Only the four string arguments are checked, and the checks come before any assignment, so a
     * null string throws before any field is set.
     */
    public WeatherTableSkycon(long id, @NotNull String skycon, @NotNull String skycon_name, int score, int extreme, @NotNull String guide_str_2, @NotNull String guide_str_4) {
        Intrinsics.checkNotNullParameter(skycon, "skycon");
        Intrinsics.checkNotNullParameter(skycon_name, "skycon_name");
        Intrinsics.checkNotNullParameter(guide_str_2, "guide_str_2");
        Intrinsics.checkNotNullParameter(guide_str_4, "guide_str_4");
        this.id = id;
        this.skycon = skycon;
        this.skycon_name = skycon_name;
        this.score = score;
        this.extreme = extreme;
        this.guide_str_2 = guide_str_2;
        this.guide_str_4 = guide_str_4;
    }
}
