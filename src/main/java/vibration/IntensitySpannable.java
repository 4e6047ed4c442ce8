/*
 * Colors one description of the intensity scale red according to a measured amplitude. The
 * constructor builds two color spans and computes where each description ends; setLevel maps the
 * amplitude minus VibrationSensor.baseline to a level from 0 to 12 and moves the red span onto
 * that level's description, repainting the previous one in the normal color. The source must be at
 * least as long as all descriptions together, or setSpan fails for the highest levels.
 */
package vibration;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import smart.vibrationmonitoring.vibrationmeter.apps2020.R;

public class IntensitySpannable extends SpannableString {
  ForegroundColorSpan normalSpan; // Text color
  ForegroundColorSpan highlightSpan; // Text color red
  int currentLevel;
  int[] levelOffsets;

  public IntensitySpannable(CharSequence source, Context context) {
    super(source);
    normalSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text));
    highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
    computeOffsets();
  }

  public void computeOffsets() {
    // One slot more than descriptions: level n spans levelOffsets[n-1] to levelOffsets[n], so
    // level 1 runs from 0 to the first description's length.
    levelOffsets = new int[SeismicIntensityScale.descriptions.length + 1];
    levelOffsets[0] = 0;
    int cumulative = 0;
    int i = 1;
    for (String desc : SeismicIntensityScale.descriptions) {
      cumulative += desc.length();
      levelOffsets[i] = cumulative;
      i++;
    }
    // -1 matches no level, so the first setLevel call always updates spans, even for level 0.
    this.currentLevel = -1;
  }

  public void setLevel(float amplitude) {
    // Thresholds of the Modified Mercalli intensity levels
    float value = amplitude - VibrationSensor.baseline;
    int level = 0;
    // Checks run from the top threshold down: a value of 0.5 fails each test down to 0.34 and
    // lands at level 6; anything below 0.0017, negatives included, stays at level 0.
    if (value >= 2.0) {
      level = 12;
    } else if (value >= 1.9) {
      level = 11;
    } else if (value >= 1.7) {
      level = 10;
    } else if (value >= 1.5) {
      level = 9;
    } else if (value >= 1.24) {
      level = 8;
    } else if (value >= 0.65) {
      level = 7;
    } else if (value >= 0.34) {
      level = 6;
    } else if (value >= 0.18) {
      level = 5;
    } else if (value >= 0.092) {
      level = 4;
    } else if (value >= 0.039) {
      level = 3;
    } else if (value >= 0.014) {
      level = 2;
    } else if (value >= 0.0017) {
      level = 1;
    }

    // Spans change only when the level does, so repeated readings at one level leave the text as
    // it is.
    if (level != this.currentLevel) {
      if (this.currentLevel > 0) {
        setSpan(normalSpan, levelOffsets[this.currentLevel - 1], levelOffsets[this.currentLevel], 0);
      }
      if (level != 0) {
        setSpan(highlightSpan, levelOffsets[level - 1], levelOffsets[level], 0);
      } else {
        // Level 0 highlights nothing; the span is added again, after normalSpan, when a level
        // returns, so it shows even over the description that normalSpan still covers.
        removeSpan(highlightSpan);
      }
      this.currentLevel = level;
    }
  }
}
