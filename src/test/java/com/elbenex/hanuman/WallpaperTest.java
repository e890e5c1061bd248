/*
 * Runs LiveWallpaper's engine under Robolectric on a 600x1000 surface through simulated time.
 * start() adds a fake accelerometer, sets up the service and drives its engine. tilt() feeds that
 * sensor, touch() maps camera points to surface pixels, and idle() advances the main looper.
 * Results are read from the service's sprites, background and physics world.
 */
package com.elbenex.hanuman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * At Robolectric's default medium density a dp is one pixel, so the display is 600x1000 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class WallpaperTest {
  /**
   * This is the same file LiveWallpaperSettings writes, so tests can set preferences before or
   * during a run.
   */
  private final SharedPreferences settings = RuntimeEnvironment.getApplication()
      .getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
  private LiveWallpaper service;
  private WallpaperService.Engine engine;
  private Sensor accelerometer;

  /** Drives the service's wallpaper engine as Android does: surface sized, created, shown. */
  static WallpaperService.Engine startEngine(WallpaperService service) {
    DisplayMetrics metrics = service.getResources().getDisplayMetrics();
    WallpaperService.Engine engine = service.onCreateEngine();
    // The surface takes the display's full pixel size; no SurfaceHolder is passed.
    engine.onSurfaceChanged(null, PixelFormat.RGBX_8888, metrics.widthPixels, metrics.heightPixels);
    engine.onSurfaceCreated(null);
    engine.onVisibilityChanged(true);
    return engine;
  }

  private void start() {
    accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
    shadowOf(sensorManager()).addSensor(accelerometer);
    service = Robolectric.setupService(LiveWallpaper.class);
    engine = startEngine(service);
  }

  private SensorManager sensorManager() {
    return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
  }

  private void tilt(float x, float y) {
    // Readings go in x, y, z order with z zero; the world's gravity takes x and y unchanged, so
    // tilt(0, 9.8f) pulls straight down the scene.
    shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder
        .newBuilder(accelerometer, new float[] {x, y, 0}).setTimestamp(1).build());
  }

  /** A touch at camera coordinates, sent in the surface's pixels (600x1000 here). */
  private void touch(float x, float y) {
    // Scales by 600/480 and 1000/800, so touch(240, 400) lands at pixel (300, 500), the surface
    // centre.
    engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
        x * 600 / 480, y * 1000 / 800, 0));
  }

  private static void idle(double seconds) {
    // Advances the main looper's clock by whole milliseconds, running each task that falls due;
    // idle(0.6) is 600 ms.
    ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  private int background() {
    // Gives the position of the scene's current background in mSpriteBG, or -1 if it is none of
    // them.
    return java.util.Arrays.asList(service.mSpriteBG).indexOf(service.scene.getBackground());
  }

  private float[] heights() {
    float[] y = new float[9];
    for (int i = 0; i < 9; i++) {
      y[i] = service.face[i].getY();
    }
    return y;
  }

  /** Whether a flower rose by more than 50 pixels since the heights were taken. */
  private boolean jumped(float[] before) {
    for (int i = 0; i < 9; i++) {
      // Scene y grows downward, so a rise shows as a smaller y.
      if (service.face[i].getY() < before[i] - 50) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void startsWithTheSettingsFile() {
    settings.edit().putBoolean("livewallpaper_motion", false)
        .putString("livewallpaper_testpattern", "10").commit();
    start();
    // With the interval "10" and motion off, the background is still 0 at 9.5 s and 1 at 10.5 s,
    // and no flower rises at that change.
    tilt(0, 9.8f);
    idle(9.5);
    float[] before = heights();
    assertEquals(0, background());
    idle(1);
    assertEquals(1, background());
    assertFalse(jumped(before));
  }

  @Test
  public void nineSpritesFromTheAssetsFallAndRestInsideTheWalls() {
    start();
    assertEquals(0, background());
    assertEquals(64, service.face[0].getWidth(), 0);
    assertEquals(96, service.face[8].getHeight(), 0);
    idle(3);
    // A leaning pile may still topple later, so rest is a moment when every flower is still.
    float fastest = 1;
    // The loop starts above the 0.5 limit and allows up to 40 half-second steps, 20 s more, for
    // the pile to settle.
    for (int i = 0; i < 40 && fastest > 0.5f; i++) {
      idle(0.5);
      fastest = 0;
      for (Sprite face : service.face) {
        fastest = Math.max(fastest, ((Body) face.getUserData()).getLinearVelocity().len());
      }
    }
    assertTrue("at rest", fastest <= 0.5f);
    float lowest = 0;
    for (Sprite face : service.face) {
      assertTrue(face.getX() >= 0 && face.getX() + face.getWidth() <= 480);
      assertTrue(face.getY() > 0 && face.getY() + face.getHeight() <= 800);
      lowest = Math.max(lowest, face.getY() + face.getHeight());
    }
    assertEquals(798, lowest, 10);
  }

  @Test
  public void timerAdvancesTheBackgroundAndJumpsAFlower() {
    start();
    tilt(0, 9.8f);
    touch(240, 400);
    // With default settings the first change falls between 4.5 s and 5.1 s; heights taken just
    // before it show whether a flower jumps then.
    idle(4.5);
    float[] before = heights();
    idle(0.6);
    assertEquals(1, background());
    assertTrue("the single flower jumps", jumped(before));
    // At 40.1 s in all, the background is back at index 0.
    idle(35);
    assertEquals(0, background());
  }

  @Test
  public void touchOnEmptySpaceDropsTheNextFlower() {
    start();
    idle(4);
    touch(240, 200);
    List<?> children = ReflectionHelpers.getField(service.scene, "children");
    // The scene holds four children before any flower drops; each touch on empty space attaches
    // the next flower, in face order, at y 0.
    assertEquals(4 + 1, children.size());
    assertEquals(0, service.face[0].getY(), 0);
    touch(240, 200);
    assertEquals(4 + 2, children.size());
    assertEquals(0, service.face[1].getY(), 0);
  }

  @Test
  public void touchOnAFlowerJumpsItAgainstTheTilt() {
    start();
    idle(4);
    tilt(2, 9);
    Sprite peacock = service.face[8];
    touch(peacock.getX() + 48, peacock.getY() + 48);
    // With a tilt x of 2, the jump's x velocity is -100, against the tilt, and its y velocity of
    // -450 points up the scene.
    assertEquals(new Vector2(-100, -450), ((Body) peacock.getUserData()).getLinearVelocity());
    assertEquals(9, ReflectionHelpers.<List<?>>getField(service.scene, "children").size() - 4);
  }

  @Test
  public void tiltBecomesTheWorldsGravity() {
    start();
    tilt(-4, 2);
    World world = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "mPhysicsWorld"), "world");
    assertEquals(new Vector2(-4, 2), world.getGravity());
  }

  @Test
  public void settingsChangeAppliesWhileRunning() {
    start();
    tilt(0, 9.8f);
    settings.edit().putBoolean("livewallpaper_motion", false)
        .putString("livewallpaper_testpattern", "10").commit();
    idle(4.5);
    float[] before = heights();
    // The first change still comes by 5.5 s, now with no jump; the next comes between 14.5 s and
    // 15.5 s, 10 s later, so the new interval holds from then on.
    idle(1);
    assertEquals(1, background());
    assertFalse(jumped(before));
    idle(9);
    assertEquals(1, background());
    idle(1);
    assertEquals(2, background());
  }
}
