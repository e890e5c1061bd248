/* Stand-in for Leadbolt's AdController, which no registry here serves: no ad network, so it
   loads nothing. */
package com.mkfpsvfwsrrhwwtu;

import android.app.Activity;

public class AdController {
  public AdController(Activity activity, String sectionId) {
  }

  public void loadAd() {
  }
}
