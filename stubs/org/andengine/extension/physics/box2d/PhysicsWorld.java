/* Stand-in for the Physics-Box2D extension of AndEngine, which no registry here serves: it owns a real
   Box2D world of libGDX, steps it on each update and moves every connected shape to its body. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
  private static final int VELOCITY_ITERATIONS = 8;
  private static final int POSITION_ITERATIONS = 8;
  private final World world;
  private final PhysicsConnectorManager physicsConnectorManager = new PhysicsConnectorManager();

  public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
    world = new World(gravity, allowSleep);
  }

  @Override
  public void onUpdate(float secondsElapsed) {
    world.step(secondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    for (PhysicsConnector physicsConnector : physicsConnectorManager) {
      physicsConnector.onUpdate();
    }
  }

  public Body createBody(BodyDef bodyDef) {
    return world.createBody(bodyDef);
  }

  public void destroyBody(Body body) {
    world.destroyBody(body);
  }

  public void setGravity(Vector2 gravity) {
    world.setGravity(gravity);
  }

  public void registerPhysicsConnector(PhysicsConnector physicsConnector) {
    physicsConnectorManager.add(physicsConnector);
  }

  public void unregisterPhysicsConnector(PhysicsConnector physicsConnector) {
    physicsConnectorManager.remove(physicsConnector);
  }

  public PhysicsConnectorManager getPhysicsConnectorManager() {
    return physicsConnectorManager;
  }
}
