/*
 * Sealed base type for a main-thread coroutine dispatcher that also implements Delay.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class AbstractCoroutineElement : MainCoroutineDispatcher(), Delay
