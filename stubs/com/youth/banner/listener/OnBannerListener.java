// Stand-in for Youth Banner 1.4.10 listener.OnBannerListener (com.youth.banner:banner, not served by any registry): page click with its position.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
