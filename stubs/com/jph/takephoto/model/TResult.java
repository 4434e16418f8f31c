// Stands in for com.jph.takephoto.model.TResult (TakePhoto library, not served): what
// TakePhotoImpl hands to TakePhoto.TakeResultListener.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    /** The taken picture; null when the take failed before a file existed. */
    public TImage getImage() {
        return image;
    }
}
