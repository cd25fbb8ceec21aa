/*
 * Holds the text, icon, theme and optional tap action for one banner. fromPayload maps a Pigeon
 * ShareParams payload into that shape.
 */
package app.notification

import com.selbeza.creator.Pigeon.ShareParams
import theme.ThemeMode

data class NotificationData(val icon : String,
                            val title : String,
                            val message : String,
                            val themeMode : ThemeMode,
                            val pendingAction: PendingAction?) {

    companion object{
        @JvmStatic
        fun fromPayload(data: ShareParams): NotificationData{
            return NotificationData(
                icon = data.name ?: "",
                title = data.label ?: "",
                message = data.subtitle ?: "",
                themeMode = ThemeMode.fromValue(data.image),
                pendingAction = PendingAction.fromPayload(data.extra)
            )
        }
    }
}
