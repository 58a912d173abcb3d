// Stand-in for Chucker's ChuckerCollector (stores inspected HTTP traffic): holds nothing.
package com.chuckerteam.chucker.api;

import android.content.Context;

public final class ChuckerCollector {
    public ChuckerCollector(Context context) {
    }
}
