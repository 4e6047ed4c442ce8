/*
 * Tests VibrationSensor's scaling and the listener that turns each event into filtered values,
 * calling the listener directly with built events.
 */
package vibration;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class VibrationSensorTest {

  VibrationSensor sensor = new VibrationSensor(RuntimeEnvironment.getApplication());

  void event(SensorEventListener listener, float x, float y, float z) {
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
  }

  @Test
  public void scaleValueRemovesTheDeadZoneAndDividesUpToOneByFour() {
    // The expected values fit removing a dead zone of 0.036 and then quartering what is at most 1:
    // (0.5 - 0.036) / 4 = 0.116.
    assertEquals(0.116f, sensor.scaleValue(0.5f), 1e-6);
    assertEquals(-0.116f, sensor.scaleValue(-0.5f), 1e-6);
    // 1.03 - 0.036 = 0.994 is at most 1, so it is quartered to 0.2485; 2.0 - 0.036 = 1.964 and
    // 1.04 - 0.036 = 1.004 exceed 1 and are not quartered.
    assertEquals(0.2485f, sensor.scaleValue(1.03f), 1e-6);
    assertEquals(1.964f, sensor.scaleValue(2.0f), 1e-6);
    assertEquals(-1.004f, sensor.scaleValue(-1.04f), 1e-6);
    assertEquals(1f, sensor.scale, 0f);
    // Inputs within the dead zone, up to and including 0.036, give exactly 0.
    assertEquals(0f, sensor.scaleValue(0.03f), 0f);
    assertEquals(0f, sensor.scaleValue(-0.036f), 0f);
  }

  @Test
  public void eventsGiveLastMinusCurrentSkipNaNAndClearTinyValues() {
    SensorEventListener listener = sensor.getSensorEventListener();
    // The last readings start at 0, so 0 - (-1) = 1 gives 0.241 and 0 - 1 = -1 gives -0.241.
    event(listener, -1f, 1f, 0.05f);
    assertEquals(0.241f, sensor.getFilteredX(), 1e-6);
    assertEquals(-0.241f, sensor.getFilteredY(), 1e-6);
    // 0.05 scales to 0.0035, under 0.004.
    assertEquals(0f, sensor.getFilteredZ(), 0f);

    // NaN leaves X as it was and keeps -1 as the last reading.
    event(listener, Float.NaN, 1f, -0.01f);
    assertEquals(0.241f, sensor.getFilteredX(), 1e-6);
    // Y repeats 1, so 1 - 1 = 0.
    assertEquals(0f, sensor.getFilteredY(), 0f);
    // 0.05 - (-0.01) = 0.06 scales to 0.006, which stays.
    assertEquals(0.006f, sensor.getFilteredZ(), 1e-6);

    // -1 - (-3) = 2 gives 1.964, which is above 1 and so not quartered.
    event(listener, -3f, 1f, -0.01f);
    assertEquals(1.964f, sensor.getFilteredX(), 1e-6);
  }
}
