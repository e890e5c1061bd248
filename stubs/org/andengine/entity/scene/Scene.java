/* Stand-in for AndEngine, which no registry here serves: the background, update handlers,
   children and touch areas of a scene, with touches handed to its listeners. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene {
  private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
  private final List<RectangularShape> children = new ArrayList<>();
  private final List<ITouchArea> touchAreas = new ArrayList<>();
  private SpriteBackground background;
  private IOnSceneTouchListener onSceneTouchListener;
  private IOnAreaTouchListener onAreaTouchListener;

  public SpriteBackground getBackground() {
    return background;
  }

  public void setBackground(SpriteBackground background) {
    this.background = background;
  }

  public void registerUpdateHandler(IUpdateHandler updateHandler) {
    updateHandlers.add(updateHandler);
  }

  /**
   * Runs only the registered update handlers; AndEngine's Scene, as an Entity, also passes each
   * update on to its attached children.
   */
  public void onUpdate(float secondsElapsed) {
    for (IUpdateHandler updateHandler : updateHandlers) {
      updateHandler.onUpdate(secondsElapsed);
    }
  }

  public void attachChild(RectangularShape child) {
    children.add(child);
  }

  public boolean detachChild(RectangularShape child) {
    return children.remove(child);
  }

  public void registerTouchArea(ITouchArea touchArea) {
    touchAreas.add(touchArea);
  }

  public boolean unregisterTouchArea(ITouchArea touchArea) {
    return touchAreas.remove(touchArea);
  }

  public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
    onSceneTouchListener = listener;
  }

  public void setOnAreaTouchListener(IOnAreaTouchListener listener) {
    onAreaTouchListener = listener;
  }

  /** The last registered area under the touch gets it first; the scene listener gets the rest. */
  public boolean onSceneTouchEvent(TouchEvent event) {
    for (int i = touchAreas.size() - 1; i >= 0; i--) {
      ITouchArea area = touchAreas.get(i);
      if (area.contains(event.getX(), event.getY())) {
        float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
        if (onAreaTouchListener != null
            && onAreaTouchListener.onAreaTouched(event, area, local[0], local[1])) {
          return true;
        }
        break;
      }
    }
    return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, event);
  }
}
