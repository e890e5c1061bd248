/* Stand-in for AndEngine, which no registry here serves: no OpenGL, so there are no buffers
   to manage. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
