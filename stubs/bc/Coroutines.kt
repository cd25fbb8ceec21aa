/* Stand-ins for kotlinx-coroutines' MainCoroutineDispatcher (c2_2) and Delay (s0_2) under the
   names the project uses: typealiases of the served kotlinx-coroutines-core classes. */
@file:OptIn(InternalCoroutinesApi::class)

package bc

import kotlinx.coroutines.InternalCoroutinesApi

typealias c2_2 = kotlinx.coroutines.MainCoroutineDispatcher

typealias s0_2 = kotlinx.coroutines.Delay
