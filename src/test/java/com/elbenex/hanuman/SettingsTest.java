package com.elbenex.hanuman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Test
  public void showsItsRows() {
    LiveWallpaperSettings settings =
        Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
    PreferenceScreen screen = settings.getPreferenceScreen();
    assertTrue(((CheckBoxPreference) screen.findPreference("livewallpaper_motion")).isChecked());
    assertEquals("05", ((ListPreference) screen.findPreference("livewallpaper_testpattern")).getValue());
    assertEquals("More Apps", screen.findPreference("more").getTitle());
    assertEquals("Rate", screen.findPreference("ratings").getTitle());
    assertTrue(screen.getPreference(4) instanceof AdmobPreference);
  }
}
