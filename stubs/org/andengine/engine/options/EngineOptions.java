/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
  private final Camera camera;

  /**
   * Keeps only the camera; AndEngine's EngineOptions also keeps the other three arguments and
   * returns them from getters.
   */
  public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation,
      FillResolutionPolicy resolutionPolicy, Camera camera) {
    this.camera = camera;
  }

  public Camera getCamera() {
    return camera;
  }
}
