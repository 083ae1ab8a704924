// Stand-in for Umeng analytics' MobclickAgent. The served com.umeng.umsdk:common stores events
// for its own sender, which collects device identifiers (with its native companion, asms) and
// uploads them to Umeng's servers: nothing a Robolectric test on a machine without that network
// can run or observe. This stand-in keeps the events on the machine: it records each one
// (getRecordedEvents()) and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> EVENTS = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        synchronized (EVENTS) {
            EVENTS.add(eventId);
        }
    }

    /** The event ids logged so far, oldest first (stand-in only, for checks). */
    public static List<String> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
