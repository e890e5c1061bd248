/* Stand-in for the AppBrain SDK, which no registry here serves: no ad network, so an
   interstitial shows nothing. */
package com.appbrain;

import android.content.Context;

public class AppBrain {
  public static void addTestDevice(String deviceId) {
  }

  public static void initApp(Context context) {
  }

  public static AppBrain getAds() {
    return new AppBrain();
  }

  public boolean showInterstitial(Context context) {
    return false;
  }
}
