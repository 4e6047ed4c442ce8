/*
 * Runs the activity from a text file, with no assertions. The accelerometer is added and the
 * activity is built through its visible state. Each line is then dispatched by its word count to a
 * button click, a pause, or one sensor event followed by one sample period. A line that cannot be
 * read is reported with its number and skipped, and the rest still run. One last display period
 * runs before the red description, each axis's visibility and point count, and the x-axis window
 * are printed.
 */
package smart.vibrationmonitoring.vibrationmeter.apps2020.AppContent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import smart.vibrationmonitoring.vibrationmeter.apps2020.R;

/**
 * The app's start on this machine, outside the default test run: Robolectric hosts ActivityMain
 * and plays a readings file through its accelerometer and buttons, then prints the screen.
 * mvn -q test -Dtest=RunApp -Dreadings=FILE
 * Lines: "X Y Z" (m/s^2, one event, then samplePeriod ms), "tap x|y|z", "wait MS".
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		String file = System.getProperty("readings");
		// Without the property there is nothing to play, so the run stops before the activity is
		// built.
		if (file == null) throw new IllegalArgumentException("give the readings file: -Dreadings=FILE");
		Context context = RuntimeEnvironment.getApplication();
		ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).create().start().resume().visible().get();

		List<String> lines = Files.readAllLines(Paths.get(file));
		// n starts at 1 so the skip message gives the line's number as seen in the file.
		for (int n = 1; n <= lines.size(); n++) {
			String line = lines.get(n - 1).trim();
			String[] words = line.split("\\s+");
			// parseLong and parseFloat throw NumberFormatException, which is an
			// IllegalArgumentException, so bad numbers reach the same skip message as bad shapes.
			try {
				// An empty line splits into one empty word, so it is checked first and passes
				// silently.
				if (line.isEmpty()) {
					continue;
				} else if (words.length == 2 && words[0].equals("tap") && words[1].matches("[xyz]")) {
					int id = words[1].equals("x") ? R.id.x : words[1].equals("y") ? R.id.y : R.id.z;
					activity.findViewById(id).performClick();
				} else if (words.length == 2 && words[0].equals("wait")) {
					advance(Long.parseLong(words[1]));
				} else if (words.length == 3) {
					float[] values = { Float.parseFloat(words[0]), Float.parseFloat(words[1]), Float.parseFloat(words[2]) };
					sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
					advance(activity.samplePeriod);
				} else {
					// Any other shape, such as four numbers or an unknown word, is sent to the
					// skip message the same way.
					throw new IllegalArgumentException();
				}
			} catch (IllegalArgumentException e) {
				System.out.println("line " + n + " not read, skipped: " + line);
			}
		}
		// One more display period after the last line, so the readout is drawn from the final
		// samples.
		advance(activity.displayPeriod);

		Spanned readout = (Spanned) ((TextView) activity.findViewById(R.id.textViewTVal)).getText();
		int red = activity.getResources().getColor(R.color.red);
		String shown = "none is red";
		// If several spans are red, the last one found is printed; if none is, the default text
		// stays.
		for (ForegroundColorSpan span : readout.getSpans(0, readout.length(), ForegroundColorSpan.class)) {
			if (span.getForegroundColor() == red) {
				shown = readout.subSequence(readout.getSpanStart(span), readout.getSpanEnd(span)).toString().trim();
			}
		}
		System.out.println("readout: " + shown);
		System.out.println("X: " + (activity.xVisible.get() ? "shown, " : "hidden, ") + activity.xData.b() + " points");
		System.out.println("Y: " + (activity.yVisible.get() ? "shown, " : "hidden, ") + activity.yData.b() + " points");
		System.out.println("Z: " + (activity.zVisible.get() ? "shown, " : "hidden, ") + activity.zData.b() + " points");
		// P() and O() are the window's minimum and maximum.
		System.out.println("x-axis window: " + activity.chart.P() + " to " + activity.chart.O());
	}

	static void advance(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}
}
