package randomsource

import platform.Platform
import java.io.Serializable

/**
 * A source of randomness.
 */
public abstract class RandomSource {
    /**
     * Returns the next random [Int] value.
     */
    public abstract fun nextInt(): Int

    /**
     * Default random source implementation, delegating to the platform's default random source.
     */
    public companion object Default : RandomSource(), Serializable {
        /**
         * Created once, when the companion is first initialised.
         */
        private val defaultRandom = Platform.current.defaultRandom()

        /**
         * Gets the default random source instance
         */
        @JvmStatic
        public fun getDefaultRandom(): RandomSource = defaultRandom

        /**
         * Serializes a proxy object instead of the companion's state.
         */
        private fun writeReplace(): Any = SerializationProxy

        override fun nextInt(): Int = getDefaultRandom().nextInt()

        /**
         * Serialized form of the default random source; resolves back to the companion instance.
         */
        private object SerializationProxy : Serializable {
            private const val serialVersionUID = 0L

            // Deserialization hands back the existing companion, so no second Default instance is
            // ever created.
            private fun readResolve(): Any = RandomSource
        }
    }
}
