/*
 * Describes where a tapped notification navigates: a route name plus an optional argument string.
 */
package app.notification

import com.selbeza.creator.Pigeon.ExtraInfo

data class PendingAction(val routeName: String, val arguments: String?){

    companion object{

        /**
         * Returns null when extra or its kind is null, so there is no action without a route.
         */
        fun fromPayload(extra: ExtraInfo?): PendingAction?{
            if (extra != null) {
                val kind = extra.kind
                if (kind != null) {
                    return PendingAction(
                        routeName = kind,
                        arguments = extra.value
                    )
                }
            }
            return null
        }
    }
}
