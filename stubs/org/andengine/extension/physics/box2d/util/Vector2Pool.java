/* Stand-in for the Physics-Box2D extension of AndEngine, which no registry here serves: hands on to the
   pools of libGDX. */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

public class Vector2Pool {
  public static Vector2 obtain(float x, float y) {
    return Pools.obtain(Vector2.class).set(x, y);
  }

  public static void recycle(Vector2 vector) {
    Pools.free(vector);
  }
}
