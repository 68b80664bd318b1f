// Stand-in for Gson's Expose annotation (the code calls it under its shrunk name).
package com.b.a.a;

import java.lang.annotation.*;

/** A marker only: com.b.a.e reads every field whether marked or not. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
}
