/* Stand-in for AndEngine, which no registry here serves: no OpenGL, so loading uploads
   nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
  public BitmapTextureAtlas(TextureManager textureManager, int width, int height,
      TextureOptions textureOptions) {
  }

  public void load() {
  }
}
