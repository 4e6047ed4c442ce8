/*
 * Gives Transformation subclasses defaults: transform leaves the resource untouched and
 * shouldCache returns true.
 */
package transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public abstract class BaseTransformation extends Transformation {
  // Empty by default.
  public void transform(Context context, Resource<?> resource) {
  }

  public boolean shouldCache() {
    return true;
  }
}
