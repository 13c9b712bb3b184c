// Stand-in for the REST client's form-field annotation (obfuscated build name).
package d.e;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface e {

    /** Field name. */
    String a();
}
