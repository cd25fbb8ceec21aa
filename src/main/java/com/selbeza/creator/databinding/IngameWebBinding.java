/*
 * Holds typed references to the views of the ingame_web layout, whose root is a FrameLayout.
 * inflate creates the layout, optionally adds it to the parent, and passes the root to bind; bind
 * checks the six required children in order and builds the holder only when all are found,
 * otherwise it throws.
 */
package com.selbeza.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbeza.julianseditor.R;

public final class IngameWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeB;

  @NonNull
  public final FrameLayout hc;

  @NonNull
  public final TextView helpCenter;

  @NonNull
  public final WebView hpCenter1;

  @NonNull
  public final Button hpCloseButton1;

  @NonNull
  public final Button hpCloseButton2;

  private IngameWebBinding(@NonNull FrameLayout rootView, @NonNull Button closeB,
      @NonNull FrameLayout hc, @NonNull TextView helpCenter, @NonNull WebView hpCenter1,
      @NonNull Button hpCloseButton1, @NonNull Button hpCloseButton2) {
    this.rootView = rootView;
    this.closeB = closeB;
    this.hc = hc;
    this.helpCenter = helpCenter;
    this.hpCenter1 = hpCenter1;
    this.hpCloseButton1 = hpCloseButton1;
    this.hpCloseButton2 = hpCloseButton2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngameWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngameWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent supply layout params
    // without attaching twice; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ingame_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngameWebBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that breaking from this block keeps the id of the first
    // view not found; views after it are not checked.
    missingId: {
      id = R.id.close_b;
      Button closeB = ViewBindings.findChildViewById(rootView, id);
      if (closeB == null) {
        break missingId;
      }

      id = R.id.hc;
      FrameLayout hc = ViewBindings.findChildViewById(rootView, id);
      if (hc == null) {
        break missingId;
      }

      id = R.id.helpCenter;
      TextView helpCenter = ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.hpCenter1;
      WebView hpCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (hpCenter1 == null) {
        break missingId;
      }

      id = R.id.hpCloseButton1;
      Button hpCloseButton1 = ViewBindings.findChildViewById(rootView, id);
      if (hpCloseButton1 == null) {
        break missingId;
      }

      id = R.id.hpCloseButton2;
      Button hpCloseButton2 = ViewBindings.findChildViewById(rootView, id);
      if (hpCloseButton2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so bind fails with a ClassCastException if handed
      // any other root type.
      return new IngameWebBinding((FrameLayout) rootView, closeB, hc, helpCenter, hpCenter1,
          hpCloseButton1, hpCloseButton2);
    }
    // Turns the missing id into its resource name, of the form package:id/hpCenter1, and throws
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
