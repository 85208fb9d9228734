package fields;

import java.lang.reflect.Field;

/**
 * Hands out the drawable fields the steps screen searches for a drawing's pictures.
 */
public interface FieldProvider {
    /**
     * In tests the Application returns every field of R.drawable.
     */
    Field[] getFields();
}
