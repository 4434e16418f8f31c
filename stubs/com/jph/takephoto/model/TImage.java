// Stands in for com.jph.takephoto.model.TImage (TakePhoto library, not served): the files of one
// taken picture.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    /** The picked or captured picture, cropped when a crop was asked for. */
    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy, or null when compression is not enabled. */
    public String getCompressPath() {
        return compressPath;
    }
}
