// Stand-in for the video cache library: no local caching proxy runs. getProxyUrl hands back
// the original URL so the player streams it directly; nothing is cached, so isCached is false
// and listeners never receive progress (registering one keeps no reference).
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public void registerCacheListener(CacheListener listener, String url) {
    }

    public void unregisterCacheListener(CacheListener listener) {
    }
}
