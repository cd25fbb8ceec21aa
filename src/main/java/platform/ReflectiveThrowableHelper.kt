package platform

import app.errors.ThrowableHelper

/** The helper ThrowableHelperHolder shares: ThrowableHelper's reflective lookups, unchanged. */
class ReflectiveThrowableHelper : ThrowableHelper()
