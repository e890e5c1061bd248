/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Declares fewer hooks than AndEngine's interface: there is no onGameCreated or onGameDestroyed.
 */
public interface IGameInterface {
  EngineOptions onCreateEngineOptions();

  void onCreateResources(OnCreateResourcesCallback callback) throws Exception;

  void onCreateScene(OnCreateSceneCallback callback) throws Exception;

  void onPopulateScene(Scene scene, OnPopulateSceneCallback callback) throws Exception;

  void onResumeGame();

  void onPauseGame();

  interface OnCreateResourcesCallback {
    void onCreateResourcesFinished();
  }

  interface OnCreateSceneCallback {
    void onCreateSceneFinished(Scene scene);
  }

  interface OnPopulateSceneCallback {
    void onPopulateSceneFinished();
  }
}
