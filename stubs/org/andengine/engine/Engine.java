/* Stand-in for AndEngine, which no registry here serves: no OpenGL; it holds the scene and runs
   the update handlers on each tick of the wallpaper's loop. */
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public class Engine {
  private final EngineOptions engineOptions;
  private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
  private Scene scene;

  public Engine(EngineOptions engineOptions) {
    this.engineOptions = engineOptions;
  }

  public EngineOptions getEngineOptions() {
    return engineOptions;
  }

  public void registerUpdateHandler(IUpdateHandler updateHandler) {
    updateHandlers.add(updateHandler);
  }

  public Scene getScene() {
    return scene;
  }

  public void setScene(Scene scene) {
    this.scene = scene;
  }

  public void onUpdate(float secondsElapsed) {
    for (IUpdateHandler updateHandler : updateHandlers) {
      updateHandler.onUpdate(secondsElapsed);
    }
    if (scene != null) {
      scene.onUpdate(secondsElapsed);
    }
  }
}
