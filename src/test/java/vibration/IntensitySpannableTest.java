/*
 * Builds an IntensitySpannable from the joined descriptions, moves its level around each
 * threshold, and reads back which level the highlight span covers.
 */
package vibration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources.ResourceStrings;

@RunWith(RobolectricTestRunner.class)
public class IntensitySpannableTest {

  @Test
  public void eachThresholdStartsItsLevel() {
    IntensitySpannable text = new IntensitySpannable(
        ResourceStrings.load(SeismicIntensityScale.descriptions), RuntimeEnvironment.getApplication());
    float[] thresholds = {0.0017f, 0.014f, 0.039f, 0.092f, 0.18f, 0.34f, 0.65f, 1.24f, 1.5f, 1.7f, 1.9f, 2.0f};
    for (int level = 1; level <= 12; level++) {
      float value = thresholds[level - 1];
      // Sets values 0.0005 below and above each threshold over the baseline: for level 4, baseline
      // + 0.0915 shows level 3 and baseline + 0.0925 shows level 4.
      text.setLevel(VibrationSensor.baseline + value - 0.0005f);
      assertEquals("below level " + level, level - 1, highlighted(text));
      text.setLevel(VibrationSensor.baseline + value + 0.0005f);
      assertEquals("at level " + level, level, highlighted(text));
    }
    // Values far outside the thresholds give the top level and no highlight.
    text.setLevel(50f);
    assertEquals(12, highlighted(text));
    text.setLevel(-50f);
    assertEquals(0, highlighted(text));
  }

  /** The level whose description the red span covers, or 0 when it covers none. */
  static int highlighted(IntensitySpannable text) {
    int start = text.getSpanStart(text.highlightSpan);
    // getSpanStart is -1 for a span that is not attached, which is read as no level.
    if (start < 0) return 0;
    for (int level = 1; level <= 12; level++) {
      if (text.levelOffsets[level - 1] == start) {
        // The span must also end where the next level starts, so levelOffsets has one entry past
        // the last level.
        assertEquals(text.levelOffsets[level], text.getSpanEnd(text.highlightSpan));
        return level;
      }
    }
    throw new AssertionError("red span starts inside a description: " + start);
  }
}
