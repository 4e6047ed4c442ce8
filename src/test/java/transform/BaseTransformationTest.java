/*
 * Checks that an empty subclass of BaseTransformation accepts a null context and resource in
 * transform and reports that its result may be cached.
 */
package transform;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseTransformationTest {

  @Test
  public void baseTransformationIsACachedTransformationThatDoesNothing() {
    Transformation transformation = new BaseTransformation() { };
    transformation.transform(null, null);
    assertTrue(transformation.shouldCache());
  }
}
