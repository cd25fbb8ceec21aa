/*
 * Holds typed references to the four views of layout_notification_item. Its children are inflated
 * straight into a required parent group and bind then searches that parent, so the parent becomes
 * the root returned by getRoot.
 */
package com.selbeza.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbeza.julianseditor.R;

public final class LayoutNotificationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView notificationIvIcon;

  @NonNull
  public final LinearLayout notificationLlBg;

  @NonNull
  public final TextView notificationTvMsg;

  @NonNull
  public final TextView notificationTvTitle;

  private LayoutNotificationItemBinding(@NonNull View rootView,
      @NonNull ImageView notificationIvIcon, @NonNull LinearLayout notificationLlBg,
      @NonNull TextView notificationTvMsg, @NonNull TextView notificationTvTitle) {
    this.rootView = rootView;
    this.notificationIvIcon = notificationIvIcon;
    this.notificationLlBg = notificationLlBg;
    this.notificationTvMsg = notificationTvMsg;
    this.notificationTvTitle = notificationTvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because inflation attaches to it and bind uses it as the
    // search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views under parent, so bind searches parent
    // rather than a separate root.
    inflater.inflate(R.layout.layout_notification_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null, leaving its id for the message below.
    missingId: {
      id = R.id.notification_iv_icon;
      ImageView notificationIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIvIcon == null) {
        break missingId;
      }

      id = R.id.notification_ll_bg;
      LinearLayout notificationLlBg = ViewBindings.findChildViewById(rootView, id);
      if (notificationLlBg == null) {
        break missingId;
      }

      id = R.id.notification_tv_msg;
      TextView notificationTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvMsg == null) {
        break missingId;
      }

      id = R.id.notification_tv_title;
      TextView notificationTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as root.
      return new LayoutNotificationItemBinding(rootView, notificationIvIcon, notificationLlBg,
          notificationTvMsg, notificationTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
