/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
  private final Sprite sprite;

  public SpriteBackground(Sprite sprite) {
    this.sprite = sprite;
  }
}
