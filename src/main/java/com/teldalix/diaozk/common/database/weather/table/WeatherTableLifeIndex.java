/*
 * Holds a mutable record of a long id and seven strings, and each string is kept non-null. The
 * eight-argument constructor checks every string through Kotlin's Intrinsics before it assigns any
 * field. The mask constructor chooses between each argument and its default (0L for the id, "" for
 * strings) by bit, then delegates to the eight-argument constructor. The no-argument constructor
 * masks every argument, so each field starts empty. Fields are then changed only through the
 * setters, and @Keep asks Android shrinking to retain the class.
 */
package com.teldalix.diaozk.common.database.weather.table;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WeatherTableLifeIndex {

    /**
     * The checks all run before any assignment, so passing null for any string throws and leaves
     * no partly filled object.
     */
    public WeatherTableLifeIndex(long id, @NotNull String type, @NotNull String level, @NotNull String title, @NotNull String sub_title, @NotNull String desc, @NotNull String icon, @NotNull String bg_img) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(sub_title, "sub_title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(bg_img, "bg_img");
        this.id = id;
        this.type = type;
        this.level = level;
        this.title = title;
        this.sub_title = sub_title;
        this.desc = desc;
        this.icon = icon;
        this.bg_img = bg_img;
    }

    /**
     * The id is the only field without a null check; it defaults to 0 and setId accepts any long.
     */
    private long id;

    @NotNull
    private String type;

    @NotNull
    private String level;

    @NotNull
    private String title;

    @NotNull
    private String sub_title;

    @NotNull
    private String desc;

    @NotNull
    private String icon;

    @NotNull
    private String bg_img;

    /**
     * Each string setter rejects null under the name "<set-?>", so the field keeps its previous
     * non-null value when the check throws.
     */
    public final void setBg_img(@NotNull String bg_img) {
        Intrinsics.checkNotNullParameter(bg_img, "<set-?>");
        this.bg_img = bg_img;
    }

    public final void setDesc(@NotNull String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setIcon(@NotNull String icon) {
        Intrinsics.checkNotNullParameter(icon, "<set-?>");
        this.icon = icon;
    }

    public final void setLevel(@NotNull String level) {
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        this.level = level;
    }

    public final void setSub_title(@NotNull String sub_title) {
        Intrinsics.checkNotNullParameter(sub_title, "<set-?>");
        this.sub_title = sub_title;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public WeatherTableLifeIndex(long id, String type, String level, String title, String sub_title, String desc, String icon, String bg_img, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is id and bit 128 is bg_img, following argument order. For example, mask 130 (128
        // + 2) makes type and bg_img "", while level, title, sub_title, desc and icon must be
        // non-null or the delegated constructor throws.
        this((defaultsMask & 1) != 0 ? 0L : id, (defaultsMask & 2) != 0 ? "" : type, (defaultsMask & 4) != 0 ? "" : level, (defaultsMask & 8) != 0 ? "" : title, (defaultsMask & 16) != 0 ? "" : sub_title, (defaultsMask & 32) != 0 ? "" : desc, (defaultsMask & 64) != 0 ? "" : icon, (defaultsMask & 128) != 0 ? "" : bg_img);
    }

    public WeatherTableLifeIndex() {
        // Mask 255 sets all eight bits, so the seven null placeholders are swapped for "" and the
        // id for 0L before the checks run.
        this(0L, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 255, (DefaultConstructorMarker)null);
    }

    @NotNull
    public final String getBg_img() {
        return this.bg_img;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    @NotNull
    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    @NotNull
    public final String getLevel() {
        return this.level;
    }

    @NotNull
    public final String getSub_title() {
        return this.sub_title;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
