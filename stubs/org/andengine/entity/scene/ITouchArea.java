/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.entity.scene;

public interface ITouchArea {
  boolean contains(float sceneX, float sceneY);

  float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);
}
