/* Stand-in for AndEngine, which no registry here serves: one accelerometer reading, as the
   sensor gives it. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
  private final float[] values = new float[3];

  public void setValues(float[] sensorValues) {
    System.arraycopy(sensorValues, 0, values, 0, values.length);
  }

  public float getX() {
    return values[0];
  }

  public float getY() {
    return values[1];
  }
}
