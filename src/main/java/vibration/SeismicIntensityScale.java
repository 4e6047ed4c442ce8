/*
 * Holds the twelve shaking descriptions that IntensitySpannable indexes by level, plus three
 * public mutable integers for chart margins and step size.
 */
package vibration;

public class SeismicIntensityScale {

  public static int chartBottomMargin = -37;
  public static int chartLeftMargin = 50;
  public static int stepSize = 26;

  /**
   * Order matters: index i is level i+1, and each string's length feeds IntensitySpannable's
   * offsets; every string but the last ends in a newline, so each sits on its own line.
   */
  public static final String[] descriptions = {
          // Levels of shaking on the Modified Mercalli scale
          "I. Instrumental - Not felt. Recorded by seismographs.\n", 
          "II. Weak - Felt only on top floors of high buildings.\n",
          "III. Slight - Felt indoors, like a passing light truck.\n",
          "IV. Moderate - Windows, doors rattle. Like passing train.\n", 
          "V. Rather Strong - Felt by all. Small objects upset.\n",
          "VI. Strong - Books off shelves. Trees shake. Damage.\n", 
          "VII. Very Strong - Difficult to stand. Buildings damaged.\n",
          "VIII. Destructive - Significant damage. Trees broken.\n",
          "IX. Violent - General panic. Serious damage. Cracks.\n", 
          "X. Intense - Most buildings destroyed. Rails bent.\n",
          "XI. Extreme - Rails bent greatly. Pipelines destroyed.\n", 
          "XII. Catastrophic - Near total damage." 
  };
}
