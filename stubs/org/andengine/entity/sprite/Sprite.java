/* Stand-in for AndEngine, which no registry here serves: a shape of its texture region's size. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
  public Sprite(float x, float y, ITextureRegion textureRegion,
      VertexBufferObjectManager vertexBufferObjectManager) {
    super(x, y, textureRegion.getWidth(), textureRegion.getHeight());
  }
}
