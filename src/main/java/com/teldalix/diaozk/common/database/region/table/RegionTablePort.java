/*
 * Holds a mutable record of a long id and seven strings, and each string is kept non-null. The
 * eight-argument constructor checks every string with Kotlin's Intrinsics before it stores
 * anything. The mask constructor picks a default (0L or "") for each argument whose bit is set,
 * then delegates to the eight-argument constructor. The no-argument constructor sets all eight
 * bits, so its null placeholders are replaced before they can be checked. Setters and getters read
 * and write the fields directly, and @Keep tells Android code shrinking to retain the class.
 */
package com.teldalix.diaozk.common.database.region.table;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RegionTablePort {

    /**
     * Each string is checked before any field is assigned, so a null argument throws and no
     * partial object is built; the long id needs no check.
     */
    public RegionTablePort(long id, @NotNull String port_id, @NotNull String port_name, @NotNull String city_id, @NotNull String status, @NotNull String nmdis_code, @NotNull String location, @NotNull String create_time) {
        Intrinsics.checkNotNullParameter(port_id, "port_id");
        Intrinsics.checkNotNullParameter(port_name, "port_name");
        Intrinsics.checkNotNullParameter(city_id, "city_id");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(nmdis_code, "nmdis_code");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(create_time, "create_time");
        this.id = id;
        this.port_id = port_id;
        this.port_name = port_name;
        this.city_id = city_id;
        this.status = status;
        this.nmdis_code = nmdis_code;
        this.location = location;
        this.create_time = create_time;
    }

    /**
     * The id has no null rule and no validation: setId stores any value, and the mask and
     * no-argument constructors default it to 0.
     */
    private long id;

    @NotNull
    private String port_id;

    @NotNull
    private String port_name;

    @NotNull
    private String city_id;

    @NotNull
    private String status;

    @NotNull
    private String nmdis_code;

    @NotNull
    private String location;

    @NotNull
    private String create_time;

    /**
     * Each string setter checks for null under the placeholder name "<set-?>", so a null is
     * rejected and the old value stays in place.
     */
    public final void setCity_id(@NotNull String city_id) {
        Intrinsics.checkNotNullParameter(city_id, "<set-?>");
        this.city_id = city_id;
    }

    public final void setCreate_time(@NotNull String create_time) {
        Intrinsics.checkNotNullParameter(create_time, "<set-?>");
        this.create_time = create_time;
    }

    public final void setLocation(@NotNull String location) {
        Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    public final void setNmdis_code(@NotNull String nmdis_code) {
        Intrinsics.checkNotNullParameter(nmdis_code, "<set-?>");
        this.nmdis_code = nmdis_code;
    }

    public final void setPort_id(@NotNull String port_id) {
        Intrinsics.checkNotNullParameter(port_id, "<set-?>");
        this.port_id = port_id;
    }

    public final void setPort_name(@NotNull String port_name) {
        Intrinsics.checkNotNullParameter(port_name, "<set-?>");
        this.port_name = port_name;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public RegionTablePort(long id, String port_id, String port_name, String city_id, String status, String nmdis_code, String location, String create_time, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits run in argument order from 1 for id to 128 for create_time. For example, mask 6 (2
        // + 4) gives port_id and port_name the value "", and the other six arguments pass through
        // unchanged, so those six must still be non-null strings.
        this((defaultsMask & 1) != 0 ? 0L : id, (defaultsMask & 2) != 0 ? "" : port_id, (defaultsMask & 4) != 0 ? "" : port_name, (defaultsMask & 8) != 0 ? "" : city_id, (defaultsMask & 16) != 0 ? "" : status, (defaultsMask & 32) != 0 ? "" : nmdis_code, (defaultsMask & 64) != 0 ? "" : location, (defaultsMask & 128) != 0 ? "" : create_time);
    }

    public RegionTablePort() {
        // 255 is 1+2+4+…+128, which covers all eight arguments, so every null placeholder becomes
        // "" and id becomes 0L; the marker argument is unused by the mask logic.
        this(0L, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 255, (DefaultConstructorMarker)null);
    }

    @NotNull
    public final String getCity_id() {
        return this.city_id;
    }

    @NotNull
    public final String getCreate_time() {
        return this.create_time;
    }

    public final long getId() {
        return this.id;
    }

    @NotNull
    public final String getLocation() {
        return this.location;
    }

    @NotNull
    public final String getNmdis_code() {
        return this.nmdis_code;
    }

    @NotNull
    public final String getPort_id() {
        return this.port_id;
    }

    @NotNull
    public final String getPort_name() {
        return this.port_name;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
