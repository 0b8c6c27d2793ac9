/*
 * Names cache files for the videocache proxy. It keeps a readable tail of the URL when the last
 * dot lies past index 18; otherwise it uses the URL's MD5 plus a short extension.
 */
package com.jaltara.yumingshi.utlis;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

//以(视频名).扩展名作为文件名,并截取部分字段;否则使用MD5形式

public class MyFileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        int startPoint = url.lastIndexOf('.');
        int cutPointLenth = 18;
        // If the last '.' is at index 30, the result is substring(12): the 18 characters before
        // the dot, then the dot and the rest.
        if (url.length() > cutPointLenth && startPoint > cutPointLenth) {
            return url.substring(startPoint - cutPointLenth);
        }
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // An extension counts only if its dot comes after the last '/' and at most four characters
        // follow it. For example, ".../clip.mp4" gives "mp4".
        String extension = (dotIndex != -1) && (dotIndex > slashIndex) && !isExtensionTooLong(dotIndex, url)
                ? url.substring(dotIndex + 1, url.length())
                : "";
        return extension;
    }

    private boolean isExtensionTooLong(int dotIndex, String url) {
        // With the dot at 10 and length 16, five characters follow the dot, and 15 < 16 gives
        // true.
        return dotIndex + 1 + MAX_EXTENSION_LENGTH < url.length();
    }

}
