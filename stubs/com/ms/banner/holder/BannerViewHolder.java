package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Page creator of the Banner stand-in: makes the view of one page.
 */
public interface BannerViewHolder {
    View createView(Context context, int position, Object data);
}
