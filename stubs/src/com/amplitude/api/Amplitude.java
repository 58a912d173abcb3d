// Stand-in for the Amplitude analytics SDK (a remote service that needs a vendor key and would send
// traffic off this machine): it keeps, in this process, the events and user properties it is given.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Amplitude {

    private static final Amplitude INSTANCE = new Amplitude();

    /** The events logged so far, oldest first. */
    public final List<String> events = new ArrayList<>();
    /** The user properties set so far. */
    public final Map<String, Object> userProperties = new LinkedHashMap<>();

    public static Amplitude getInstance() {
        return INSTANCE;
    }

    /**
     * The key and context are ignored here; the Amplitude SDK needs both before it sends events.
     */
    public Amplitude initialize(Context context, String apiKey) {
        return this;
    }

    public Amplitude enableForegroundTracking(Application application) {
        return this;
    }

    public Amplitude setLogLevel(int logLevel) {
        return this;
    }

    public synchronized void logEvent(String event) {
        events.add(event);
    }

    /** A value set once is kept: a later setOnce of the same property leaves it as it is. */
    public synchronized void identify(Identify identify) {
        identify.setOnce.forEach(userProperties::putIfAbsent);
    }
}
