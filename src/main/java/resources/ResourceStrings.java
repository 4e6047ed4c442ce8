package resources;

/**
 * Builds display text from string tables.
 */
public final class ResourceStrings {

	/**
	 * Joins the entries in order with nothing between them, so each entry starts where the previous
	 * one ends, as IntensitySpannable's offsets expect.
	 */
	public static String load(String[] entries) {
		StringBuilder text = new StringBuilder();
		// An empty array gives an empty string, and a null entry is appended as the text null.
		for (String entry : entries) {
			text.append(entry);
		}
		return text.toString();
	}
}
