/* Stand-in for the Physics-Box2D extension of AndEngine, which no registry here serves. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
  public PhysicsConnector findPhysicsConnectorByShape(RectangularShape shape) {
    for (PhysicsConnector physicsConnector : this) {
      if (physicsConnector.getShape() == shape) {
        return physicsConnector;
      }
    }
    return null;
  }
}
