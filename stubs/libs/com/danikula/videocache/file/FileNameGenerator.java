// Stand-in for AndroidVideoCache 2.7.x (not served): names the cache file of a url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
