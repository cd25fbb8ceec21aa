/*
 * Holds one shared ThrowableHelper, created once as a ReflectiveThrowableHelper.
 */
package app.errors

import platform.ReflectiveThrowableHelper

object ThrowableHelperHolder {

    @JvmField
    val helper: ThrowableHelper = ReflectiveThrowableHelper()

}
