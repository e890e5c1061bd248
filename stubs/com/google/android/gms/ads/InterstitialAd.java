/* Stand-in for the Google Mobile Ads SDK, which no registry here serves. With no ad network
   every load fails, reported later on the main looper; nothing here marks an ad as loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
  /** No ad network: a load always fails with this code. */
  private static final int ERROR_CODE_NO_FILL = 3;
  private AdListener adListener = new AdListener() {};
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener listener) {
    adListener = listener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
  }

  public boolean isLoaded() {
    return loaded;
  }

  /** Shows nothing; the ad counts as closed at once. */
  public void show() {
    loaded = false;
    adListener.onAdClosed();
  }
}
