// Stand-in for Facebook's Audience Network SDK, which no registry here serves: it shows no ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
