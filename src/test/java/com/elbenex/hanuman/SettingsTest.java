/*
 * Tests LiveWallpaperSettings through the list view of its preference screen. Rows are clicked or
 * built by position, and results are read from the wallpaper's shared preferences file or from the
 * next started intent.
 */
package com.elbenex.hanuman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private final LiveWallpaperSettings settings =
      Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
  /**
   * Rows by position, as the tests below use them: 0 motion checkbox, 1 test pattern list, 2 more
   * apps, 3 ratings, 4 banner.
   */
  private final ListView list = settings.getListView();

  private void click(int row) {
    // Goes through the list's item click listener as a tap would, passing the row's view, with
    // both position and id equal to the row.
    list.performItemClick(list.getChildAt(row), row, row);
  }

  @Test
  public void showsItsRowsAndStoresChanges() {
    PreferenceScreen screen = settings.getPreferenceScreen();
    assertTrue(((CheckBoxPreference) screen.findPreference("livewallpaper_motion")).isChecked());
    assertEquals("05", ((ListPreference) screen.findPreference("livewallpaper_testpattern")).getValue());
    assertEquals("More Apps", screen.findPreference("more").getTitle());
    assertEquals("Rate", screen.findPreference("ratings").getTitle());
    click(0);
    click(1);
    AlertDialog intervals = ShadowAlertDialog.getLatestAlertDialog();
    // Picking entry 1 of the interval list stores "10" in place of the default "05".
    intervals.getListView().performItemClick(null, 1, 1);
    // The preference posts the dialog's dismissal to a decor view that Robolectric never runs.
    intervals.dismiss();
    shadowOf(Looper.getMainLooper()).idle();
    // This is the same file WallpaperTest writes to steer the running wallpaper.
    SharedPreferences stored =
        settings.getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    assertFalse(stored.getBoolean("livewallpaper_motion", true));
    assertEquals("10", stored.getString("livewallpaper_testpattern", null));
  }

  @Test
  public void moreAndRatingsRowsOpenTheMarket() {
    click(2);
    assertEquals("market://search?q=pub:Example Studio",
        shadowOf(settings).getNextStartedActivity().getDataString());
    click(3);
    assertEquals("market://details?id=com.elbenex.hanuman",
        shadowOf(settings).getNextStartedActivity().getDataString());
  }

  @Test
  public void backCloses() {
    settings.onBackPressed();
    assertTrue(settings.isFinishing());
  }

  @Test
  public void admobRowIsABanner() {
    // Asks the adapter to build row 4 directly, with no old view to reuse.
    assertTrue(list.getAdapter().getView(4, null, list) instanceof AdView);
  }
}
