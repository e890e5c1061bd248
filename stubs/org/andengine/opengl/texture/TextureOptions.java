/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.opengl.texture;

public class TextureOptions {
  public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
