// Stand-in for the video cache library: callback for caching progress of a proxied URL.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
