/* Stand-in for AndEngine, which no registry here serves: logs the frames per second once a
   second. */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.debug.Debug;

public class FPSLogger implements IUpdateHandler {
  private int frames;
  private float seconds;

  @Override
  public void onUpdate(float secondsElapsed) {
    frames++;
    seconds += secondsElapsed;
    if (seconds >= 1) {
      Debug.d("FPS: " + frames / seconds);
      frames = 0;
      seconds = 0;
    }
  }
}
