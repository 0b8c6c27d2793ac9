// Stand-in for lzy ImagePicker (not served): a picked image, passed between screens as an Intent extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;

    public ImageItem() {
    }
}
