/*
 * Abstract PropertiesHolder subclass. Its package-private constructor passes the q1 object, flag
 * and string unchanged to the superclass.
 */
package o;

import com.pspdfkit.annotations.MediaWindowType;
import com.pspdfkit.internal.q1;

public abstract class BasePropertiesWrapper extends PropertiesHolder {
    static {
        final MediaWindowType windowType = MediaWindowType.USE_ANNOTATION_RECTANGLE;
    }
    
    BasePropertiesWrapper(final q1 propertiesWrapper, final boolean b, final String s) {
        super(propertiesWrapper, b, s);
    }
}
