// Stand-in for the chart library's renderer of one series (it is served nowhere): it keeps the
// line settings it is given; there is no drawing engine.
package p3;

public class e_2 {
	int color;
	float lineWidth;
	boolean pointsShown;

	public void a(int color) {
		this.color = color;
	}

	public void a(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void a(boolean pointsShown) {
		this.pointsShown = pointsShown;
	}
}
