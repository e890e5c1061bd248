/* Stand-in for the Live-Wallpaper extension of AndEngine, which no registry here serves. No
   OpenGL and no drawing: the wallpaper Engine's callbacks drive the game. The first surface
   creates resources, scene and population; while visible a main-looper loop updates the engine
   about 60 times a second; touches reach the scene in camera units. */
package org.andengine.extension.ui.livewallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.camera.Camera;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Unlike AndEngine's live wallpaper service, which renders its scene through OpenGL, this one
 * draws nothing. The wallpaper Engine's callbacks only create the game on the first surface, step
 * the engine from a main-looper Handler about every 16 ms while visible, and pass scaled touches
 * to the scene.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
  private static final long FRAME_MILLIS = 16;
  protected org.andengine.engine.Engine mEngine;
  private final TextureManager textureManager = new TextureManager();
  private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
  private SensorEventListener accelerationSensorListener;

  @Override
  public void onCreate() {
    super.onCreate();
    mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
  }

  @Override
  public Engine onCreateEngine() {
    return new GameEngine();
  }

  public TextureManager getTextureManager() {
    return textureManager;
  }

  public VertexBufferObjectManager getVertexBufferObjectManager() {
    return vertexBufferObjectManager;
  }

  @Override
  public void onResumeGame() {
  }

  @Override
  public void onPauseGame() {
  }

  /** Hands each accelerometer reading on to the listener. */
  protected boolean enableAccelerationSensor(final IAccelerationListener listener) {
    final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    final AccelerationData accelerationData = new AccelerationData();
    accelerationSensorListener = new SensorEventListener() {
      @Override
      public void onSensorChanged(SensorEvent event) {
        accelerationData.setValues(event.values);
        listener.onAccelerationChanged(accelerationData);
      }

      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
        listener.onAccelerationAccuracyChanged(accelerationData);
      }
    };
    return sensorManager.registerListener(accelerationSensorListener,
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
  }

  protected void disableAccelerationSensor() {
    if (accelerationSensorListener != null) {
      ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(accelerationSensorListener);
    }
  }

  private class GameEngine extends Engine {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int surfaceWidth;
    private int surfaceHeight;
    private long lastUpdate;
    private final Runnable updateLoop = new Runnable() {
      @Override
      public void run() {
        final long now = SystemClock.uptimeMillis();
        mEngine.onUpdate((now - lastUpdate) / 1000f);
        lastUpdate = now;
        handler.postDelayed(this, FRAME_MILLIS);
      }
    };

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      super.onSurfaceChanged(holder, format, width, height);
      surfaceWidth = width;
      surfaceHeight = height;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
      super.onSurfaceCreated(holder);
      if (mEngine.getScene() != null) {
        return;
      }
      try {
        // Runs the three steps back to back and hands each one a callback that does nothing,
        // whereas AndEngine moves to the next step only when the game calls the callback it was
        // given.
        onCreateResources(() -> { });
        onCreateScene(scene -> mEngine.setScene(scene));
        onPopulateScene(mEngine.getScene(), () -> { });
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      handler.removeCallbacks(updateLoop);
      if (visible) {
        onResumeGame();
        lastUpdate = SystemClock.uptimeMillis();
        handler.postDelayed(updateLoop, FRAME_MILLIS);
      } else {
        onPauseGame();
      }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
      super.onTouchEvent(event);
      final Camera camera = mEngine.getEngineOptions().getCamera();
      if (mEngine.getScene() != null) {
        mEngine.getScene().onSceneTouchEvent(new TouchEvent(event.getActionMasked(),
            event.getX() * camera.getWidth() / surfaceWidth,
            event.getY() * camera.getHeight() / surfaceHeight));
      }
    }
  }
}
