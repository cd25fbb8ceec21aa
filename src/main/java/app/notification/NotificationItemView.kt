/*
 * Inflates the notification layout into itself and binds a NotificationData: title and message
 * text, plus an icon loaded with Glide. setDarkMode swaps the background drawable and title color
 * between dark and light. The message stays gray in both.
 */
package app.notification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.selbeza.creator.notification.NotificationContainer
import com.selbeza.julianseditor.R
import common.DimensionUtils
import transform.SizeLimitTransform

class NotificationItemView(context: Context) : NotificationContainer(context) {
    private var titleView : TextView
    private var messageView: TextView
    private var iconView: ImageView
    private var backgroundView : View

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated views to this container, so the
        // findViewById calls below resolve inside it.
        inflater.inflate(R.layout.layout_notification_item, this)
        titleView = findViewById(R.id.notification_tv_title)
        messageView = findViewById(R.id.notification_tv_msg)
        iconView = findViewById(R.id.notification_iv_icon)
        backgroundView = findViewById(R.id.notification_ll_bg)
    }

    override fun setDarkMode(isDark: Boolean) {
        if (isDark) {
            backgroundView.background = context.getDrawable(R.drawable.bg_notification_item_dark)
            titleView.setTextColor(Color.parseColor("#ffffff"))
            messageView.setTextColor(Color.parseColor("#999999"))
        } else {
            backgroundView.background = context.getDrawable(R.drawable.bg_notification_item)
            titleView.setTextColor(Color.parseColor("#000000"))
            messageView.setTextColor(Color.parseColor("#999999"))
        }
    }

    override fun setData(data: NotificationData) {
        super.setData(data)
        titleView.text = data.title
        messageView.text = data.message

        var requestBuilder: RequestBuilder<Drawable>
        if (data.icon.startsWith("assets/")) {
            requestBuilder = Glide.with(context)
                .load("file:///android_asset/flutter_assets/${data.icon}")
        } else {
            requestBuilder = Glide.with(context)
                .load(data.icon)
        }

        // Converts 20dp to pixels for the current density and truncates the result; density 3.0
        // gives 60.
        val iconSize = DimensionUtils.dpToPx(context, 20.0f).toInt()
        requestBuilder.transform(SizeLimitTransform(iconSize)).into(iconView)

    }
}
