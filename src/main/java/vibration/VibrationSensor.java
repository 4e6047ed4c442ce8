/*
 * Listens to the accelerometer at the fastest rate from construction until unregister is called,
 * turning each event into per-axis change values. Each reading optionally has a running average
 * subtracted, is differenced against the previous reading, passed through scaleValue to cut a dead
 * zone and shrink small motions, and stored in the volatile filtered fields that the getters
 * return. baseline and deadZone are static, so every instance and IntensitySpannable share them.
 */
package vibration;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class VibrationSensor {
  public static float deadZone = 0.036f;

  public static float baseline = 0.1f;
  /**
   * Overwritten by each nonzero scaleValue call: 4 when the magnitude after the dead zone is at
   * most 1, otherwise 1.
   */
  public float scale = 1f;


  private boolean filterEnabled = false;

  // Measurement in m/s^2
  volatile float lastX = 0;
  volatile float lastY = 0;
  volatile float lastZ = 0;

  volatile float rawX = 0;
  volatile float rawY = 0;
  volatile float rawZ = 0;
  volatile float filteredX = 0;
  volatile float filteredY = 0;
  volatile float filteredZ = 0;

  /**
   * Per-axis running averages, updated only while filterEnabled is set.
   */
  private float[] lowPass = new float[]{0f, 0f, 0f};

  private SensorEventListener listener;
  private SensorManager sensorManager;

  SensorEventListener getSensorEventListener() {
    return new SensorEventListener() {
      @Override
      public void onSensorChanged(SensorEvent event) {

        rawX = event.values[0];
        rawY = event.values[1];
        rawZ = event.values[2];

        if (filterEnabled) {
          // Each reading adds 10% to the average; subtracting the average leaves the fast-changing
          // part, so a steady reading on one axis drives its remainder toward 0.
          lowPass[0] = rawX*0.1f + 0.9f*lowPass[0];
          rawX -= lowPass[0];
          lowPass[1] = rawY*0.1f + 0.9f*lowPass[1];
          rawY -= lowPass[1];
          lowPass[2] = rawZ*0.1f + 0.9f*lowPass[2];
          rawZ -= lowPass[2];
        }

        // Differences against the previous reading, so a motionless device gives 0 regardless of
        // gravity; the first event compares against 0 and yields minus the full reading.
        float diffX = lastX - rawX;
        float diffY = lastY - rawY;
        float diffZ = lastZ - rawZ;

        // A NaN difference skips the update, leaving both the filtered value and lastX as they
        // were.
        if (!Float.isNaN(diffX)) {
          updateX(diffX);
        }
        if (!Float.isNaN(diffY)) {
          updateY(diffY);
        }
        if (!Float.isNaN(diffZ)) {
          updateZ(diffZ);
        }

      }

      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }
    };
  }

  public VibrationSensor(Context context) {

    lastX = 0;
    lastY = 0;
    lastZ = 0;


    this.listener = getSensorEventListener();

    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    sensorManager.registerListener(this.listener,
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        SensorManager.SENSOR_DELAY_FASTEST);
  }

  /** Stops the events; the owner calls this when it finishes with the sensor. */
  public void unregister() {
    // Passes the same listener object that was registered, which unregisterListener needs in order
    // to remove it.
    sensorManager.unregisterListener(this.listener);
  }

  public float getFilteredX() {
    return filteredX;
  }

  /**
   * Example: -0.5 loses the dead zone to become -0.464, is not below -1, so scale 4 gives -0.116;
   * 0.02 falls inside the dead zone and returns 0; exactly 0 skips both branches and leaves scale
   * unchanged.
   */
  public float scaleValue(float filtered) {
    // Removes the dead zone towards zero; magnitudes up to 1 are divided by 4.
    if (filtered < 0) {
      filtered -= Math.signum(filtered) * VibrationSensor.deadZone;
      if (filtered > 0) filtered = 0f;
      scale = (filtered < -1) ? 1f : 4f;
      filtered /= scale;
    }
    // After the negative branch the value is at most 0, so no input passes through both branches.
    if (filtered > 0) {
      filtered -=  Math.signum(filtered) * VibrationSensor.deadZone;
      if (filtered < 0) filtered = 0;
      scale = (filtered > 1) ? 1f : 4f;
      filtered /= scale;
    }
    return filtered;
  }

  public float getFilteredY() {
    return filteredY;
  }

  public float getFilteredZ() {
    return filteredZ;
  }

  public void updateX(float raw) {

    filteredX = raw;

    filteredX = scaleValue(filteredX);
    Log.v("x:", "" + filteredX);

    // Magnitudes under 0.004 after scaling count as no motion.
    if (Math.abs(filteredX) < 0.004f) filteredX = 0;

    // Stores the reading, not the difference, so the next event is differenced against it.
    lastX = rawX;
  }

  public void updateY(float raw) {

    filteredY = raw;

    filteredY = scaleValue(filteredY);
    Log.v("y:", "" + filteredY);

    // Reset to zero if condition below is true:
    if (Math.abs(filteredY) < 0.004f) filteredY = 0;

    lastY = rawY;
  }

  public void updateZ(float raw) {
    filteredZ = raw;

    filteredZ = scaleValue(filteredZ);
    Log.v("Z:", "" + filteredZ);

    if (Math.abs(filteredZ) < 0.004f) filteredZ = 0;

    lastZ = rawZ;
  }
}
