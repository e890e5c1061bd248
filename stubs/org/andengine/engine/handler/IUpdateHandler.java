/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
  void onUpdate(float secondsElapsed);
}
