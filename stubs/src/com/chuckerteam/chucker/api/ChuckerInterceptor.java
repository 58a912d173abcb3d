// Stand-in for Chucker's ChuckerInterceptor (HTTP traffic inspector): passes every request on
// unchanged; the builder takes the options callers set and ignores them.
package com.chuckerteam.chucker.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChuckerInterceptor implements Interceptor {

    public ChuckerInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder collector(ChuckerCollector collector) {
            return this;
        }

        public Builder maxContentLength(long length) {
            return this;
        }

        public Builder redactHeaders(Iterable<String> headerNames) {
            return this;
        }

        public Builder alwaysReadResponseBody(boolean enable) {
            return this;
        }

        public ChuckerInterceptor build() {
            return new ChuckerInterceptor(context);
        }
    }
}
