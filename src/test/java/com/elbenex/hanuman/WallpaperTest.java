package com.elbenex.hanuman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
  /** Drives the service's wallpaper engine as Android does: surface sized, created, shown. */
  static WallpaperService.Engine startEngine(WallpaperService service) {
    DisplayMetrics metrics = service.getResources().getDisplayMetrics();
    WallpaperService.Engine engine = service.onCreateEngine();
    engine.onSurfaceChanged(null, PixelFormat.RGBX_8888, metrics.widthPixels, metrics.heightPixels);
    engine.onSurfaceCreated(null);
    engine.onVisibilityChanged(true);
    return engine;
  }

  @Test
  public void nineSpritesFallAndRestInsideTheWalls() {
    LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
    startEngine(service);
    assertSame(service.mSpriteBG[0], service.scene.getBackground());
    ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
    float lowest = 0;
    for (Sprite face : service.face) {
      assertTrue(face.getX() >= 0 && face.getX() + face.getWidth() <= 480);
      assertTrue(face.getY() > 0 && face.getY() + face.getHeight() <= 800);
      assertEquals(0, ((Body) face.getUserData()).getLinearVelocity().len(), 1);
      lowest = Math.max(lowest, face.getY() + face.getHeight());
    }
    assertEquals(798, lowest, 10);
  }
}
