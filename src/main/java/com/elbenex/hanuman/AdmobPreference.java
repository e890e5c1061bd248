/*
 * Shows a banner ad as a row in an Android settings screen instead of a title and summary. The
 * constructors only pass through to Preference and keep the context. onCreateView builds a new
 * AdView each time the framework asks for the row's view, then configures it and starts a load, so
 * no ad is requested until the row is shown.
 */
package com.elbenex.hanuman;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobPreference extends Preference {
  private AdView adView;
  Context context;

  public AdmobPreference(Context context) {
    super(context, null);
    this.context = context;
  }

  public AdmobPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  protected View onCreateView(ViewGroup parent) {
    // Creates the actual View for this section.
    adView = new AdView(getContext());
    adView.setAdSize(AdSize.BANNER);
    // The ad size and unit id must both be set before loadAd is called on the view.
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

    // Requests from the emulator and from each listed device get test ads instead of live ones.
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("CD3413D35DD70C3629CFFDDD1958387C")
        .addTestDevice("6E5BDFBC96D79D2D4619794BD742877C")
        .addTestDevice("54E0F3E154D9E50F5A5A695ABAEC217F")
        .addTestDevice("D358396043A9A232C55D613BBF9D3C98")
        .addTestDevice("26815B2ED7068AC3782822D0CEDBF634")
        .addTestDevice("A25AA9DF05CB0BABA42B9CA7CAE62E59")
        .addTestDevice("C704D3196D0C1AC5F60C2B1B0B5590BF")
        .addTestDevice("E92E42BFE558F416AC228690A8D3C865")
        .build();

    adView.loadAd(adRequest);

    return adView;

  }
}
