/*
 * Shows the live wallpaper's info screen with a banner ad, a preview image read from the app's
 * assets, and buttons that open the system live wallpaper chooser or a store search. onCreate
 * builds one AdRequest and uses it for both the banner and an interstitial. The Start button shows
 * the interstitial when it has loaded, and closing that ad opens the chooser, so the user reaches
 * the chooser either way. A failed interstitial load falls back to the AdController ad. Back
 * presses count usage in private SharedPreferences named after the package, and either show a
 * rating dialog or show an AppBrain interstitial and finish.
 */
package com.elbenex.hanuman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mkfpsvfwsrrhwwtu.AdController;

import java.io.IOException;
import java.io.InputStream;

public class LiveWallpaperLauncher extends Activity {
 
	 SharedPreferences prefs;
	private static final String AD_UNIT_ID_INTERSTITIALS = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
   public static final String TAG = "BAHAI";
  /**
   * Holds this instance so the anonymous dialog and ad listeners can reach the Activity for
   * preferences, ads and store links.
   */
  private Activity activity;
   private InterstitialAd interstitial;
   private AdController leadboltInterstitial;
   AdView adView;
   
   @Override
   public void onCreate (Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView (R.layout.wallpaper_info);
      activity = this;
      AppBrain.addTestDevice("c30cac61611567e9");
		// AppBrain must be initialised here, before onBackPressed and the dialog buttons call
		// AppBrain.getAds().
		AppBrain.initApp(getApplicationContext());
		adView = findViewById(R.id.adViewHome);
		
		// This one request, with the listed test devices registered to receive test ads, is reused
		// for both the banner and the interstitial.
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
      leadboltInterstitial = new AdController (this, "YOUR_LEADBOLT_SECTION_ID");
      interstitial = new InterstitialAd(activity);
      interstitial.setAdUnitId(AD_UNIT_ID_INTERSTITIALS);
      // The listener is set before loadAd below, so it also receives the callbacks for that first
      // load.
      interstitial.setAdListener(new AdListener() {
			
         @Override
         public void onAdLoaded() {
            Log.e(TAG, "Showing INterstitials");
         }
         
         @Override
			public void onAdFailedToLoad(int errorCode) {
         	super.onAdFailedToLoad(errorCode);
         	// On an AdMob failure the AdController ad is loaded instead; isLoaded() stays false,
         	// so Start goes straight to the chooser.
         	leadboltInterstitial.loadAd();
     				Log.e("Ads failed to load : ", "Loading Leadbolt Interstitial");
         }

         @Override
         public void onAdClosed () {
            super.onAdClosed();
            // Closing the interstitial that Start showed continues to the wallpaper chooser, which
            // Start itself skipped.
            startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
         }	
		});
      interstitial.loadAd(adRequest);
      
      ImageView imv = findViewById (R.id.imvSettings);
      // Preview the live wallpaper's background image.
      try {
         // If the asset cannot be opened or read, the exception is only printed and the ImageView
         // keeps whatever the layout gave it.
         InputStream is = getAssets().open("gfx/bg5.jpg");
         Bitmap bitmap = BitmapFactory.decodeStream (is);
         is.close ();
         imv.setImageBitmap (bitmap);
      } catch (IOException ioe) {
         ioe.printStackTrace ();
      }
  
      Button btnStart = findViewById (R.id.btnStart);
      Button btnMore = findViewById (R.id.btnMore);
      btnStart.setOnClickListener (new View.OnClickListener() {
         public void onClick (View v) {
         	 // Uses the interstitial only once it has finished loading; otherwise the chooser
         	 // opens at once.
         	 if (interstitial != null && interstitial.isLoaded())
           {
               interstitial.show();
           }
           else
         	 startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
         }
      });
      
      btnMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
         public void onClick (View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
	         intent.setData(Uri.parse("market://search?q=pub:Example Studio"));
	         startActivity(intent);
			}
		});
			
   }
   

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate (R.menu.app_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		
		// menu_rate opens this app's store page, and then still returns the superclass result like
		// any other item.
		switch (item.getItemId()) {
			case R.id.menu_rate:
		   {
		   	Intent intent2 = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse ("market://details?id=" + this.getPackageName());
            intent2.setData(uri);
            startActivity(intent2);
	      return super.onOptionsItemSelected (item);
		   }
			
			default:
				return super.onOptionsItemSelected (item);
		}
	}
   
	/**
	 * The banner is paused before the superclass call, resumed after it, and destroyed before it.
	 */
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
   	// Reads the preferences file named after the package, the same file the dialog buttons write
   	// to.
   	SharedPreferences prefs = getSharedPreferences(getPackageName(),
			Context.MODE_PRIVATE);
	// The defaults apply on first use: count 1, a prompt every 2nd press, prompting enabled.
	int appCount = prefs.getInt("UsageCount", 1);
	int frequency = prefs.getInt("frequency", 2);
	boolean enabled = prefs.getBoolean("enabled", true);
	   if(enabled)
	   {
		// The count is stored one higher before the check, so the check uses the old value.
		// Example: 1 % 2 = 1 gives an ad and finish; the next time 2 % 2 = 0 shows the dialog.
		prefs.edit().putInt("UsageCount", appCount+1).commit();
		// Once frequency is set to 3, the dialog appears only when the stored count is a multiple
		// of 3, for example at 3, 6 and 9.
		if(appCount%frequency==0)
		{	
			showRatingDialog();
		}
		else
		{
			AppBrain.getAds().showInterstitial(this);
			finish();
		}
	   }
	   else
	   {
		   AppBrain.getAds().showInterstitial(this); 
		   finish();
	   }
   }
   
   void showRatingDialog()
   {
   	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means the dialog can only be left through its three buttons, and
		// each button does its own follow-up.
		builder.setMessage("Hopefully you're finding the application useful. If so, could you please rate this application.\nThank You!")
				.setCancelable(false)
				.setPositiveButton("Rate Now ",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Rate Now turns prompting off for good, so later back presses
								// skip the count and go to the ad-and-finish branch. The activity
								// is not finished here.
								SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
								prefs.edit().putBoolean("enabled", false).commit();
								Intent intent = new Intent(Intent.ACTION_VIEW);
								Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
								intent.setData(uri);
								startActivity(intent);
							}
						})
				.setNegativeButton("Later",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
								// Later keeps prompting at every 2nd back press, then shows an ad
								// and finishes.
								prefs.edit().putInt("frequency", 2).commit();
								AppBrain.getAds().showInterstitial(activity); 
								finish();
								
								}
						})
				.setNeutralButton("No,Thanks!",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
					// No, Thanks keeps prompting, but only at every 3rd back press.
					prefs.edit().putInt("frequency", 3).commit();
					AppBrain.getAds().showInterstitial(activity); 
					finish();	
					}
				})
			
				.setTitle("Rate the application").setIcon(R.drawable.rate);
		AlertDialog alert = builder.create();
		alert.show(); 
   }

}
