/* Stand-in for the Physics-Box2D extension of AndEngine, which no registry here serves: fixtures and box
   bodies for the real Box2D of libGDX. */
package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsFactory {
  public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
    final FixtureDef fixtureDef = new FixtureDef();
    fixtureDef.density = density;
    fixtureDef.restitution = elasticity;
    fixtureDef.friction = friction;
    return fixtureDef;
  }

  /** A box of the shape's size, centred where the shape's centre is. */
  public static Body createBoxBody(PhysicsWorld physicsWorld, RectangularShape shape,
      BodyDef.BodyType bodyType, FixtureDef fixtureDef) {
    final float halfWidth = shape.getWidth() / 2;
    final float halfHeight = shape.getHeight() / 2;
    final BodyDef bodyDef = new BodyDef();
    bodyDef.type = bodyType;
    bodyDef.position.set((shape.getX() + halfWidth) / PIXEL_TO_METER_RATIO_DEFAULT,
        (shape.getY() + halfHeight) / PIXEL_TO_METER_RATIO_DEFAULT);
    final Body body = physicsWorld.createBody(bodyDef);
    final PolygonShape box = new PolygonShape();
    box.setAsBox(halfWidth / PIXEL_TO_METER_RATIO_DEFAULT, halfHeight / PIXEL_TO_METER_RATIO_DEFAULT);
    fixtureDef.shape = box;
    body.createFixture(fixtureDef);
    box.dispose();
    return body;
  }
}
