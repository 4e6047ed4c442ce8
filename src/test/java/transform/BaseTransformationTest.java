package transform;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.c_2;

import org.junit.Test;

public class BaseTransformationTest {

  @Test
  public void baseTransformationIsACachedTransformationThatDoesNothing() {
    Transformation transformation = new BaseTransformation() { };
    c_2 resource = new c_2();
    transformation.transform(null, resource);
    assertTrue(transformation.shouldCache());
  }
}
