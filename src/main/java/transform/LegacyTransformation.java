package transform;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;

/**
 * Older callback form, kept for callers that still use it.
 */
@Deprecated
public interface LegacyTransformation {

  void transform(Context context, c_2 resource);

  /**
   * Variant that also receives a pool and options alongside the context.
   */
  void transformWithPool(Context context, b_2 pool, h_2 options);
}
