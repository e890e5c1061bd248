/* Stand-in for AndEngine, which no registry here serves: reads each image's size from the
   app's assets; a missing asset fails. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
  private static String assetBasePath = "";

  public static void setAssetBasePath(String path) {
    assetBasePath = path;
  }

  /**
   * Ignores atlas, textureX and textureY and reads only the image size, whereas AndEngine also
   * places the image into the atlas there.
   */
  public static ITextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context,
      String assetPath, int textureX, int textureY) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    try (InputStream in = context.getAssets().open(assetBasePath + assetPath)) {
      BitmapFactory.decodeStream(in, null, options);
    } catch (IOException e) {
      throw new IllegalArgumentException("Failed loading asset: " + assetBasePath + assetPath, e);
    }
    return new ITextureRegion() {
      @Override
      public float getWidth() {
        return options.outWidth;
      }

      @Override
      public float getHeight() {
        return options.outHeight;
      }
    };
  }
}
