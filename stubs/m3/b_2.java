// Stand-in for the chart library's chart view (it is served nowhere): a View that holds the
// dataset and renderer; a() asks for a repaint. There is no drawing engine.
package m3;

import android.content.Context;
import android.view.View;

public class b_2 extends View {
	final o3.d_2 dataset;
	final p3.d_2 renderer;

	b_2(Context context, o3.d_2 dataset, p3.d_2 renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/** Repaints the chart. */
	public void a() {
		invalidate();
	}
}
