// Stand-in for the chart library's dataset (it is served nowhere): the series that are drawn, in
// the order they were added.
package o3;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
	public final List<c_2> series = new ArrayList<>();

	public synchronized void a(c_2 added) {
		series.add(added);
	}

	public synchronized void b(c_2 removed) {
		series.remove(removed);
	}
}
