/*
 * Volley error listener that keeps a SplashActivity reference but does nothing when
 * onErrorResponse receives an error.
 */
package com.prirerel.btshdwallpaper;

class ConfigErrorListener implements com.android.volley.Response.ErrorListener {
    final SplashActivity activity;

    ConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
