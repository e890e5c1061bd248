/*
 * Tests LiveWallpaperLauncher under Robolectric. Each test sets up the activity, then clicks its
 * buttons or calls its menu and back handlers. It then checks either the intents the activity
 * starts, read in order from its shadow, or the counters it keeps in shared preferences. Those
 * preferences persist across the several launchers one test may build.
 */
package com.elbenex.hanuman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode gives decoded bitmaps real pixels, which the preview check compares with
 * sameAs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
  /**
   * JUnit makes a new test instance for each test, so every test starts from its own freshly
   * set-up launcher.
   */
  private final LiveWallpaperLauncher launcher =
      Robolectric.buildActivity(LiveWallpaperLauncher.class).setup().get();

  private Intent started() {
    // Takes the oldest unread started intent off the shadow's queue, so consecutive calls see
    // consecutive starts; it gives null once none is left.
    return shadowOf(launcher).getNextStartedActivity();
  }

  @Test
  public void showsPreviewBannerAndButtons() throws Exception {
    assertTrue(launcher.findViewById(R.id.adViewHome) instanceof AdView);
    BitmapDrawable preview =
        (BitmapDrawable) ((ImageView) launcher.findViewById(R.id.imvSettings)).getDrawable();
    assertTrue(preview.getBitmap().sameAs(
        BitmapFactory.decodeStream(launcher.getAssets().open("gfx/bg5.jpg"))));
    assertEquals("Set Wallpaper", ((Button) launcher.findViewById(R.id.btnStart)).getText());
    assertEquals("More Apps", ((Button) launcher.findViewById(R.id.btnMore)).getText());
  }

  @Test
  public void startOpensTheChooserWithOrAfterTheInterstitial() {
    launcher.findViewById(R.id.btnStart).performClick();
    assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started().getAction());
    // InterstitialAd as built here never sets its loaded flag true, so reflection sets it; the
    // second click then meets an ad that reports itself loaded, whose show() clears the flag and
    // calls onAdClosed at once.
    ReflectionHelpers.setField(ReflectionHelpers.getField(launcher, "interstitial"), "loaded", true);
    launcher.findViewById(R.id.btnStart).performClick();
    assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started().getAction());
  }

  @Test
  public void moreAndRateOpenTheMarket() {
    launcher.findViewById(R.id.btnMore).performClick();
    assertEquals("market://search?q=pub:Example Studio", started().getDataString());
    // RoboMenu holds the items onCreateOptionsMenu adds, so menu_rate can be found and passed back
    // as a real selection.
    Menu menu = new RoboMenu(launcher);
    launcher.onCreateOptionsMenu(menu);
    launcher.onOptionsItemSelected(menu.findItem(R.id.menu_rate));
    assertEquals("market://details?id=com.elbenex.hanuman", started().getDataString());
  }

  /** Presses back on a new launcher and answers the rating dialog, if one comes, with button. */
  private LiveWallpaperLauncher back(int button) {
    // Clears the dialog Robolectric last recorded, so one left from an earlier press cannot pass
    // for one from this press.
    ShadowAlertDialog.reset();
    LiveWallpaperLauncher launcher = Robolectric.buildActivity(LiveWallpaperLauncher.class).setup().get();
    launcher.onBackPressed();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Button 0 means no dialog is expected; the AlertDialog BUTTON_ constants are all negative, so
    // 0 never names a button.
    assertEquals(button != 0, dialog != null);
    if (dialog != null) {
      dialog.getButton(button).performClick();
      // Runs work the click posted to the main looper before the caller reads preferences or
      // started intents.
      shadowOf(Looper.getMainLooper()).idle();
    }
    return launcher;
  }

  @Test
  public void backCountsAndAsksForARatingByTheRules() {
    // The counters live in preferences named after the package, shared by every launcher back()
    // builds, so values build up across the calls below.
    SharedPreferences prefs = launcher.getSharedPreferences(launcher.getPackageName(), Context.MODE_PRIVATE);
    assertTrue(back(0).isFinishing());
    assertEquals(2, prefs.getInt("UsageCount", 0));
    assertTrue(back(AlertDialog.BUTTON_NEUTRAL).isFinishing());
    assertEquals(3, prefs.getInt("frequency", 0));
    assertTrue(back(AlertDialog.BUTTON_NEGATIVE).isFinishing());
    assertEquals(2, prefs.getInt("frequency", 0));
    // Accepting keeps the launcher open, sets enabled false and opens the market page; the final
    // press then gets no dialog.
    LiveWallpaperLauncher rated = back(AlertDialog.BUTTON_POSITIVE);
    assertFalse(rated.isFinishing());
    assertFalse(prefs.getBoolean("enabled", true));
    assertEquals("market://details?id=com.elbenex.hanuman",
        shadowOf(rated).getNextStartedActivity().getDataString());
    assertTrue(back(0).isFinishing());
    assertEquals(5, prefs.getInt("UsageCount", 0));
  }
}
