package com.teltavio.app;

import android.content.Context;

/**
 * Any error on the primary request triggers a single fallback fetch that uses other listeners.
 */
class ConfigErrorListener implements com.a.b.v {
    final RemoteConfig config;
    final Context context;

    ConfigErrorListener(RemoteConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Logs the error and requests the fallback config.
     *
     * @param error The request error.
     */
    @Override
    public void a(com.a.b.ab error) {
        com.a.b.ac.b(RemoteConfig.TAG, "Error: " + error.getMessage());
        config.fetchFallbackConfig(context);
    }
}
