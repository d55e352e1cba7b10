package randomsource

import java.util.Random

/**
 * Bridges random source to java.util.Random
 */
abstract class RandomSourceBase : RandomSource() {
    /**
     * Gets the [Random] instance this random source is based on
     */
    public abstract fun getRandom(): Random

    /**
     * Every call goes to whatever getRandom() returns at that moment.
     */
    override fun nextInt(): Int = getRandom().nextInt()
}
