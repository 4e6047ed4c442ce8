// Stand-in for the chart library's XY renderer (it is served nowhere): it keeps the axis window
// and the other settings it is given, and reads the window back; there is no drawing engine.
package p3;

import android.graphics.Paint;

public class d_2 extends b_2 {
	double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
	int marginsColor, labelsTextSize, legendTextSize, yLabelsScale, yLabelsColor;
	Paint.Align yLabelsAlign;
	boolean gridShown, clickEnabled, xPanEnabled, yPanEnabled, xZoomEnabled, yZoomEnabled;
	float pointSize;

	/** Sets the x-axis maximum that O() reads. */
	public void a(double xAxisMax) {
		this.xAxisMax = xAxisMax;
	}

	/** Sets the x-axis minimum that P() reads. */
	public void b(double xAxisMin) {
		this.xAxisMin = xAxisMin;
	}

	public double O() {
		return xAxisMax;
	}

	public double P() {
		return xAxisMin;
	}

	public void c(double yAxisMax) {
		this.yAxisMax = yAxisMax;
	}

	public void d(double yAxisMin) {
		this.yAxisMin = yAxisMin;
	}

	public void v(int marginsColor) {
		this.marginsColor = marginsColor;
	}

	public void w(int labelsTextSize) {
		this.labelsTextSize = labelsTextSize;
	}

	public void x(int legendTextSize) {
		this.legendTextSize = legendTextSize;
	}

	public void a(int yLabelsScale, int yLabelsColor) {
		this.yLabelsScale = yLabelsScale;
		this.yLabelsColor = yLabelsColor;
	}

	public void a(Paint.Align yLabelsAlign) {
		this.yLabelsAlign = yLabelsAlign;
	}

	public void e(boolean gridShown) {
		this.gridShown = gridShown;
	}

	public void f(boolean clickEnabled) {
		this.clickEnabled = clickEnabled;
	}

	public void a(boolean xPanEnabled, boolean yPanEnabled) {
		this.xPanEnabled = xPanEnabled;
		this.yPanEnabled = yPanEnabled;
	}

	public void b(boolean xZoomEnabled, boolean yZoomEnabled) {
		this.xZoomEnabled = xZoomEnabled;
		this.yZoomEnabled = yZoomEnabled;
	}

	public void a(float pointSize) {
		this.pointSize = pointSize;
	}
}
