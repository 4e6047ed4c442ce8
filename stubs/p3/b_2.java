// Stand-in for the chart library's base renderer (it is served nowhere): it keeps the series
// renderers in the order they were added and the general settings it is given; there is no
// drawing engine.
package p3;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	public final List<e_2> renderers = new ArrayList<>();
	int axesColor;
	int labelsColor;
	int backgroundColor;
	int[] margins;
	boolean backgroundApplied;
	boolean labelsShown;

	public synchronized void a(e_2 added) {
		renderers.add(added);
	}

	public synchronized void b(e_2 removed) {
		renderers.remove(removed);
	}

	public void b(int axesColor) {
		this.axesColor = axesColor;
	}

	public void u(int labelsColor) {
		this.labelsColor = labelsColor;
	}

	public void c(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/** Margins in pixels, in the order top, left, bottom, right. */
	public void a(int[] margins) {
		this.margins = margins;
	}

	public void a(boolean backgroundApplied) {
		this.backgroundApplied = backgroundApplied;
	}

	public void b(boolean labelsShown) {
		this.labelsShown = labelsShown;
	}
}
