/* Stand-in for AndEngine, which no registry here serves: a rectangle in camera units with a
   position, a size, a rotation and user data; it draws nothing. */
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;

public class RectangularShape implements ITouchArea {
  private float x;
  private float y;
  private final float width;
  private final float height;
  private float rotation;
  private Object userData;

  public RectangularShape(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public Object getUserData() {
    return userData;
  }

  public void setUserData(Object userData) {
    this.userData = userData;
  }

  @Override
  public boolean contains(float sceneX, float sceneY) {
    return sceneX >= x && sceneX <= x + width && sceneY >= y && sceneY <= y + height;
  }

  @Override
  public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
    return new float[] {sceneX - x, sceneY - y};
  }
}
