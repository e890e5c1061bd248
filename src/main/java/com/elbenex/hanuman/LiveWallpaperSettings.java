/*
 * Preference screen for the live wallpaper, laid out from R.xml.livewallpaper_settings and stored
 * in the SharedPreferences file named LiveWallpaper.SHARED_PREFS_NAME. onCreate loads an AdMob
 * interstitial, which falls back to the AdController ad when loading fails. It also links the
 * "more" and "ratings" entries to store intents. Pressing back shows the interstitial if it has
 * loaded, then leaves through the normal back handling.
 */
package com.elbenex.hanuman;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mkfpsvfwsrrhwwtu.AdController;

public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{ 	
	private static final String AD_UNIT_ID_INTERSTITIALS = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
   static final String TAG = "BAHAI";
   SharedPreferences prefs;
   AdView adView;
   private InterstitialAd interstitial;
   private AdController leadboltInterstitial;
   
   @Override
   protected void onCreate(Bundle icicle)
   {  	
   	
       super.onCreate(icicle);
       
       // The same test devices as on the launcher screen get test ads here.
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
       leadboltInterstitial = new AdController (this, "YOUR_LEADBOLT_SECTION_ID");
       interstitial = new InterstitialAd(this);
       interstitial.setAdUnitId(AD_UNIT_ID_INTERSTITIALS);
       interstitial.loadAd(adRequest);
   	
       // This listener is attached after loadAd has already started, so callbacks that arrive
       // before this line are not seen by it.
       interstitial.setAdListener(new AdListener() {
			
         @Override
         public void onAdLoaded() {
            Log.e(TAG, "Showing INterstitials");
         }
         
         @Override
			public void onAdFailedToLoad(int errorCode) {
         	super.onAdFailedToLoad(errorCode);
         	// A failed AdMob load starts the AdController ad instead. isLoaded() then stays false,
         	// and back just closes the screen.
         	leadboltInterstitial.loadAd();
     				Log.e("Ads failed to load : ", "Loading Leadbolt Interstitial");
         }
	});
       
       // The file name must be set before addPreferencesFromResource, so the inflated preferences
       // read and write that file rather than the default one.
       getPreferenceManager().setSharedPreferencesName(LiveWallpaper.SHARED_PREFS_NAME);
       addPreferencesFromResource(R.xml.livewallpaper_settings);
       
       // The registration lets onSharedPreferenceChanged receive every key written while this
       // screen's preferences are in use.
       getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
       // findPreference returns null when the XML has no entry with this key, and the listener
       // call on the next line would then throw. "ratings" below has the same requirement.
       Preference morePreferences = getPreferenceScreen().findPreference("more");
       morePreferences.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		
		@Override
		public boolean onPreferenceClick(Preference preference) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
           intent.setData(Uri.parse("market://search?q=pub:Example Studio"));
           startActivity(intent);
			return true;
		}
	});
       Preference   rate = getPreferenceScreen().findPreference("ratings");
       rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		@Override
		public boolean onPreferenceClick(Preference preference) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
         // Points at this app's own store page, built from the running package name.
         Uri uri = Uri.parse("market://details?id=" + getPackageName());
         intent.setData(uri);
         startActivity(intent);
			return true;
		}
	});
   }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		
	}
	
	public void onPause() {
      if (adView != null) {
    	   adView.pause();
      }
    	super.onPause();
   }


  public void onResume() {

      super.onResume();
      if (adView != null) {
         adView.resume();
      }
   }

   @Override
   public void onDestroy() {
      if (adView != null) {
   	   adView.destroy();
      }
	   super.onDestroy();
	}

   @Override
	public void onBackPressed() {
		// The interstitial opens over this screen, and super.onBackPressed then finishes the
		// activity in any case.
		if (interstitial != null && interstitial.isLoaded())
      {
      	
          interstitial.show();
      }
		super.onBackPressed();
	}
}
