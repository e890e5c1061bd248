/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
  public Rectangle(float x, float y, float width, float height,
      VertexBufferObjectManager vertexBufferObjectManager) {
    super(x, y, width, height);
  }
}
