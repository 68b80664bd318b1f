// Stand-in for Gson's SerializedName annotation (the code calls it under its shrunk name).
package com.b.a.a;

import java.lang.annotation.*;

/** The JSON key of the field; honoured by com.b.a.e. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    String a();
}
