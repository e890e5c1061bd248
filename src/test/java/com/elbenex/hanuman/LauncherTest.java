package com.elbenex.hanuman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
  @Test
  public void showsPreviewBannerAndButtons() {
    LiveWallpaperLauncher launcher =
        Robolectric.buildActivity(LiveWallpaperLauncher.class).setup().get();
    assertTrue(launcher.findViewById(R.id.adViewHome) instanceof AdView);
    BitmapDrawable preview =
        (BitmapDrawable) ((ImageView) launcher.findViewById(R.id.imvSettings)).getDrawable();
    assertEquals(480, preview.getBitmap().getWidth());
    assertEquals("Set Wallpaper", ((Button) launcher.findViewById(R.id.btnStart)).getText());
    assertEquals("More Apps", ((Button) launcher.findViewById(R.id.btnMore)).getText());
  }
}
