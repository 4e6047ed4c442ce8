/*
 * Declares a deprecated contract with two callbacks: one receives a context and Glide resource,
 * the other a bitmap pool and options.
 */
package transform;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

@Deprecated
public interface LegacyTransformation {

  void transform(Context context, Resource<?> resource);

  void transformWithPool(Context context, BitmapPool pool, Options options);
}
