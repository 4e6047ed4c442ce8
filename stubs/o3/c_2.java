// Stand-in for the chart library's series (it is served nowhere): an ordered list of (x, y)
// points, with only the members this project calls.
package o3;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
	final String title;
	final List<double[]> points = new ArrayList<>();

	public c_2(String title) {
		this.title = title;
	}

	/** Appends the point (x, y). */
	public synchronized void a(double x, double y) {
		points.add(new double[] { x, y });
	}

	/** Number of points held. */
	public synchronized int b() {
		return points.size();
	}

	/** Removes the point at index. */
	public synchronized void f(int index) {
		points.remove(index);
	}
}
