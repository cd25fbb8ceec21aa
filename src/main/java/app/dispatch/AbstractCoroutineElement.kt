package app.dispatch

import bc.c2_2
import bc.s0_2

/**
 * Sealed, so every subclass lives in this module and package.
 */
sealed class AbstractCoroutineElement : c2_2(), s0_2
