package classmapping

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import reflection.ClassType

/**
 * Reads the JVM class behind this type through the Kotlin runtime container, so primitive types
 * come back as primitive classes.
 */
public fun <T> ClassType<T>.toJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Like [toJavaClass], but primitive classes are replaced by their wrapper classes.
 */
public fun <T> ClassType<T>.toJavaObjectType(): Class<T> {
    val clazz = (this as ClassBasedDeclarationContainer).jClass
    return (if (clazz.isPrimitive) {
        // Matches on the JVM primitive name, for example "int" gives java.lang.Integer.
        when (clazz.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> clazz
        }
    } else {
        clazz
    }) as Class<T>
}
