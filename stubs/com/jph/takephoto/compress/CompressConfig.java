// Stands in for com.jph.takephoto.compress.CompressConfig (TakePhoto library, not served):
// how far TakePhotoImpl shrinks a picture before handing it back.
package com.jph.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    /** Largest JPEG file, in bytes. */
    int maxSize = 100 * 1024;
    /** Longest side, in pixels. */
    int maxPixel = 1200;

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }
}
