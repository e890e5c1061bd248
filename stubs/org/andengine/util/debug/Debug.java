/* Stand-in for AndEngine, which no registry here serves. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
  public static void d(String message) {
    Log.d("AndEngine", message);
  }
}
