/*
 * Holds typed references to the views of the game_loading layout. inflate builds the layout and
 * hands its root to bind, which looks up each required child by id and either builds the holder or
 * throws if one is missing; the constructor only stores what bind found.
 */
package com.selbeza.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbeza.julianseditor.R;

public final class GameLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout loadingContent;

  @NonNull
  public final TextView loadingNum;

  @NonNull
  public final TextView loadingTip;

  private GameLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gameIcon,
      @NonNull TextView gameName, @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout loadingContent, @NonNull TextView loadingNum,
      @NonNull TextView loadingTip) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.loadingBar = loadingBar;
    this.loadingContent = loadingContent;
    this.loadingNum = loadingNum;
    this.loadingTip = loadingTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while adding is done here;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.game_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id naming the first
    // missing view, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // loadingContent is not looked up: the root itself is used, so bind expects the root to be a
      // RelativeLayout and both fields refer to the same object.
      RelativeLayout loadingContent = (RelativeLayout) rootView;

      id = R.id.loadingNum;
      TextView loadingNum = ViewBindings.findChildViewById(rootView, id);
      if (loadingNum == null) {
        break missingId;
      }

      id = R.id.loadingTip;
      TextView loadingTip = ViewBindings.findChildViewById(rootView, id);
      if (loadingTip == null) {
        break missingId;
      }

      return new GameLoadingBinding((RelativeLayout) rootView, gameIcon, gameName, loadingBar,
          loadingContent, loadingNum, loadingTip);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
