/* Stand-in for the Physics-Box2D extension of AndEngine, which no registry here serves: ties a shape to a
   body, so the shape follows the body. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnector {
  /** Pixels of the camera to one metre of the world. */
  public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
  private final RectangularShape shape;
  private final Body body;
  private final boolean updatePosition;
  private final boolean updateRotation;

  public PhysicsConnector(RectangularShape shape, Body body, boolean updatePosition,
      boolean updateRotation) {
    this.shape = shape;
    this.body = body;
    this.updatePosition = updatePosition;
    this.updateRotation = updateRotation;
  }

  public RectangularShape getShape() {
    return shape;
  }

  public Body getBody() {
    return body;
  }

  void onUpdate() {
    if (updatePosition) {
      Vector2 position = body.getPosition();
      shape.setX(position.x * PIXEL_TO_METER_RATIO_DEFAULT - shape.getWidth() / 2);
      shape.setY(position.y * PIXEL_TO_METER_RATIO_DEFAULT - shape.getHeight() / 2);
    }
    if (updateRotation) {
      shape.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
    }
  }
}
