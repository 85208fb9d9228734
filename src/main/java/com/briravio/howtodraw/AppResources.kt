package com.briravio.howtodraw

import java.lang.reflect.Field

/**
 * Implemented by the Application: the fields of the drawables, among which the steps screen finds
 * a drawing's step pictures by name.
 */
interface AppResources {
    fun resourceFields(): Array<Field>
}
