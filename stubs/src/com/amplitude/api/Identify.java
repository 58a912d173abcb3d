// Stand-in for the Amplitude SDK's user-property operations (see Amplitude.java): only setOnce.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {

    final Map<String, Object> setOnce = new LinkedHashMap<>();

    /**
     * A repeated property keeps the last value here; the Amplitude SDK ignores the repeat.
     */
    public Identify setOnce(String property, Object value) {
        setOnce.put(property, value);
        return this;
    }
}
