package clickscale;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a View field whose view shrinks while pressed. bindViews in the base activity and
 * fragment reads it at runtime and sets ClickScaleListener on the view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ClickScale {
}
