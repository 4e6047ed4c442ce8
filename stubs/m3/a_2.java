// Stand-in for the chart library's factory (it is served nowhere): it makes the chart view.
package m3;

import android.content.Context;

public class a_2 {

	/** Makes a line chart view of the dataset drawn with the renderer; the title is not shown. */
	public static b_2 a(Context context, o3.d_2 dataset, p3.d_2 renderer, String title) {
		return new b_2(context, dataset, renderer);
	}
}
