/* Stand-in for AndEngine, which no registry here serves: no OpenGL, so there are no textures
   to manage. */
package org.andengine.opengl.texture;

public class TextureManager {
}
