package transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * Changes a loaded resource before it is shown.
 */
public abstract class Transformation {

  /**
   * Works on the resource in place, since nothing is returned.
   */
  public abstract void transform(Context context, Resource<?> resource);

  /**
   * Whether the transformed result may be kept and reused.
   */
  public abstract boolean shouldCache();
}
