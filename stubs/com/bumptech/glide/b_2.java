// Stand-in: the image library's class under the shrunk name that this project refers to. The
// served library has no such class, and nothing calls a member of it, so it has none.
package com.bumptech.glide;

public class b_2 {
}
