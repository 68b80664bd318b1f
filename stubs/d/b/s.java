// Stand-in for Retrofit's Query annotation (the code calls it under its shrunk name).
package d.b;

import java.lang.annotation.*;

/** The name of the query parameter the argument is sent as. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface s {
    String a();
}
