/*
 * Turns a KClass into its java.lang.Class by casting it to ClassBasedDeclarationContainer and
 * reading jClass, then casting the result unchecked to Class<T>.
 */
package classmapping

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

public fun <T : Any> KClass<T>.toJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Like [toJavaClass], but primitive classes are replaced by their wrapper classes.
 */
public fun <T : Any> KClass<T>.toJavaObjectType(): Class<T> {
    val clazz = (this as ClassBasedDeclarationContainer).jClass
    return (if (clazz.isPrimitive) {
        // Matches the JVM primitive name, so Int::class gives java.lang.Integer rather than int;
        // other classes pass through unchanged.
        when (clazz.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.java
            else -> clazz
        }
    } else {
        clazz
    }) as Class<T>
}
