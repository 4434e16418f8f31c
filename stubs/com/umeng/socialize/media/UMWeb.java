// Stands in for com.umeng.socialize.media.UMWeb (Umeng share, not served): a web page card to
// share. The share service is not rebuilt, so its content is not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
