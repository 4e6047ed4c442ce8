package transform;

import android.content.Context;

import com.bumptech.glide.c_2;

/**
 * Changes a loaded resource before it is shown.
 */
public abstract class Transformation {

  public abstract void transform(Context context, c_2 resource);

  /**
   * Whether the transformed result may be kept and reused.
   */
  public abstract boolean shouldCache();
}
