/*
 * Robolectric tests of ActivityMain, fed through a shadow accelerometer, with time moved only by
 * running the main looper. reading pushes one event to whatever listeners are registered. advance
 * runs the looper tasks due within the given milliseconds, which is how the activity's sampling
 * and display loops run. The tests cover launch, the live chart and its scrolling window, the red
 * peak in the readout, the axis buttons and teardown.
 */
package smart.vibrationmonitoring.vibrationmeter.apps2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import smart.vibrationmonitoring.vibrationmeter.apps2020.R;
import vibration.SeismicIntensityScale;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	ActivityController<ActivityMain> controller;
	ActivityMain activity;
	ShadowSensorManager sensors;
	Sensor accelerometer;

	@Before
	public void launch() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added before the activity is built, so it exists when the activity
		// registers its listener.
		sensors.addSensor(accelerometer);
		controller = Robolectric.buildActivity(ActivityMain.class).setup();
		activity = controller.get();
	}

	void reading(float x, float y, float z) {
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}

	void advance(long ms) {
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Colour that description level (1 to 12) is drawn in: the last colour span over it wins. */
	int colourOf(int level) {
		// The readout is the descriptions joined with nothing between them, so level n starts at
		// the summed lengths of descriptions 0 to n-2; level 3, for example, starts at the first
		// two lengths added.
		Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.textViewTVal)).getText();
		int start = 0;
		for (int i = 0; i < level - 1; i++) start += SeismicIntensityScale.descriptions[i].length();
		int end = start + SeismicIntensityScale.descriptions[level - 1].length();
		int colour = activity.getResources().getColor(R.color.text);
		for (ForegroundColorSpan span : text.getSpans(start, end, ForegroundColorSpan.class)) {
			// Only spans with exactly the level's bounds count, so a span over a neighbouring
			// level that merely overlaps is ignored.
			if (text.getSpanStart(span) == start && text.getSpanEnd(span) == end) colour = span.getForegroundColor();
		}
		return colour;
	}

	@Test
	public void launchShowsChartReadoutAndListensToTheAccelerometer() {
		assertSame(activity.chartView, activity.chartContainer.getChildAt(0));
		TextView readout = activity.findViewById(R.id.textViewTVal);
		assertEquals(String.join("", SeismicIntensityScale.descriptions), readout.getText().toString());
		assertEquals(1, sensors.getListeners().size());
		assertTrue(sensors.hasListener(sensors.getListeners().get(0), accelerometer));
	}

	@Test
	public void liveChartAddsAPointPerAxisEachSampleAndScrolls() {
		int before = activity.xData.b();
		long time = activity.xTime;
		reading(0.5f, -1.5f, 0f);
		// The first event is compared with a last reading of 0: 0 - 0.5 = -0.5 and 0 - (-1.5) =
		// 1.5, and Z gives 0 - 0 = 0.
		advance(activity.samplePeriod);
		// Last minus current, dead zone removed, at most 1 divided by 4.
		assertEquals(-0.116f, activity.sensor.getFilteredX(), 1e-5);
		assertEquals(1.464f, activity.sensor.getFilteredY(), 1e-5);
		assertEquals(0f, activity.sensor.getFilteredZ(), 0f);
		assertEquals(before + 1, activity.xData.b());
		assertEquals(before + 1, activity.zData.b());
		// Each sample moves the time on by the elapsed 10 ms plus the 200 ms offset.
		assertEquals(time + 210, (long) activity.xTime);
		// The window has not moved yet, so its minimum is still 0.
		assertEquals(0.0, activity.chart.P(), 0);

		// 210 ms a sample: the 60000 ms window is passed within 300 samples.
		advance(activity.samplePeriod * 300L);
		// By now 301 samples have moved time on by 301 × 210 = 63210 ms, more than the 60000 ms
		// window, so the minimum has left 0.
		int points = activity.xData.b();
		assertTrue(activity.chart.P() > 0);
		advance(activity.samplePeriod);
		// Once the window has scrolled, one more sample leaves each series' point count unchanged.
		assertEquals(points, activity.xData.b());
		assertEquals(points, activity.zData.b());
		// The shown span, maximum minus minimum, equals windowMs, and the maximum is at or after
		// the newest time.
		assertEquals(activity.windowMs, activity.chart.O() - activity.chart.P(), 0);
		assertTrue(activity.chart.O() >= activity.xTime);
	}

	@Test
	public void readoutHighlightsThePeakOfEachPeriod() {
		int red = activity.getResources().getColor(R.color.red);
		int text = activity.getResources().getColor(R.color.text);
		// Past the first readout, so each period below starts right after a reading.
		advance(activity.samplePeriod);
		for (int level = 1; level <= 12; level++) assertEquals(text, colourOf(level));

		// 0 - (-1) = 1 gives 0.241 after the dead zone and scaling, 0.141 above the baseline.
		reading(-1f, 0f, 0f);
		advance(activity.displayPeriod);
		// 0.141 lies between the level 4 and level 5 thresholds, 0.092 and 0.18, so level 4 turns
		// red.
		assertEquals(red, colourOf(4));

		// -1 - (-3) = 2 gives 1.964, 1.864 above the baseline.
		reading(-3f, 0f, 0f);
		advance(activity.displayPeriod);
		// 1.864 lies between 1.7 and 1.9, which is level 10; level 4 is no longer red, so each
		// period shows only its own peak.
		assertEquals(red, colourOf(10));
		assertEquals(text, colourOf(4));

		// Still: the sample taken with the readout belongs to the next period, so it takes two.
		reading(-3f, 0f, 0f);
		advance(activity.displayPeriod * 2L);
		// With equal readings, last minus current is 0, so level 10 clears once the period that
		// held it has passed.
		assertEquals(text, colourOf(10));

		// -3 - (-5) = 2 gives 1.964 again, so level 10 turns red again.
		reading(-5f, 0f, 0f);
		advance(activity.displayPeriod);
		assertEquals(red, colourOf(10));
	}

	@Test
	public void axisButtonsHideAndShowTheirSeries() {
		ImageButton x = activity.findViewById(R.id.x);
		// Hiding X takes its series out of the dataset and its renderer out of the chart, and
		// swaps the button to the pressed image; Y is untouched.
		x.performClick();
		assertFalse(activity.dataSet.series.contains(activity.xData));
		assertFalse(activity.chart.renderers.contains(activity.lineX));
		assertEquals(R.drawable.button_x_pressed, shadowOf(x.getDrawable()).getCreatedFromResId());
		assertTrue(activity.dataSet.series.contains(activity.yData));

		ImageButton z = activity.findViewById(R.id.z);
		z.performClick();
		assertFalse(activity.dataSet.series.contains(activity.zData));

		// With Z still hidden, clicking X again restores it, leaving X and Y: two series and two
		// renderers.
		x.performClick();
		assertTrue(activity.dataSet.series.contains(activity.xData));
		assertTrue(activity.chart.renderers.contains(activity.lineX));
		assertEquals(R.drawable.selector_x, shadowOf(x.getDrawable()).getCreatedFromResId());
		assertEquals(2, activity.dataSet.series.size());
		assertEquals(2, activity.chart.renderers.size());
	}

	@Test
	public void destroyStopsBothLoopsAndTheSensor() {
		controller.destroy();
		assertTrue(sensors.getListeners().isEmpty());
		// Each loop finishes the pass already queued, then posts no more.
		advance(activity.displayPeriod);
		int points = activity.xData.b();
		// A next scheduled time of zero means nothing is left queued on the main looper.
		assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
		advance(activity.displayPeriod);
		assertEquals(points, activity.xData.b());
	}
}
