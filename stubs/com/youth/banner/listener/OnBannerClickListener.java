// Stands in for com.youth.banner.listener.OnBannerClickListener (youth banner 1.4, not served in
// this shape). Positions count from 1, as the app's listeners expect.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
