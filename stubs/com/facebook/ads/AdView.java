// Stand-in for Facebook's Audience Network SDK: an empty banner view that never loads an ad,
// so, empty and wrap_content high, it measures to no height and takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
