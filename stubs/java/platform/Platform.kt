package platform

import randomsource.RandomSource
import randomsource.RandomSourceBase
import java.util.Random

/**
 * Stand-in for the Kotlin runtime's platform implementations (internal to kotlin-stdlib, so the
 * copied random-source code cannot reach them): the default random source is java.util.Random.
 */
open class Platform {
    open fun defaultRandom(): RandomSource = object : RandomSourceBase() {
        private val random = Random()
        override fun getRandom(): Random = random
    }

    companion object {
        @JvmField
        val current = Platform()
    }
}
