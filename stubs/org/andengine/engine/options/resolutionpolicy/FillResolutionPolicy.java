/* Stand-in for AndEngine, which no registry here serves: the camera fills the whole surface. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
