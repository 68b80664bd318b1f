// Stand-in for Retrofit's GET annotation (the code calls it under its shrunk name).
package d.b;

import java.lang.annotation.*;

/** The path of a GET request, relative to the base url. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface f {
    String a();
}
