/*
 * Gives typed access to a dialog layout with a title, a description, and positive and negative
 * buttons. The layout's root is a FrameLayout, and bind casts to that type. Both inflate overloads
 * end in bind, which resolves the four children by id beneath the root and returns an immutable
 * holder. If any child is missing, bind throws with the first absent id.
 */
package com.branenor.secureshieldvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branenor.secureshieldvpn.R;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as AppCompatButton, so the layout's button under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatButton dialogButtonNegative;

  @NonNull
  public final AppCompatButton dialogButtonPositive;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so a holder exists only after bind has found all four views.
   */
  private DialogBaseBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton dialogButtonNegative,
      @NonNull AppCompatButton dialogButtonPositive, @NonNull TextView dialogDescription,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButtonNegative = dialogButtonNegative;
    this.dialogButtonPositive = dialogButtonPositive;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the dialog's own root; a non-null parent is used only for layout params here.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The buttons are checked before the texts, so a layout lacking both a button and the title
      // reports the button.
      id = R.id.dialogButtonNegative;
      AppCompatButton dialogButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNegative == null) {
        break missingId;
      }

      id = R.id.dialogButtonPositive;
      AppCompatButton dialogButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialogDescription;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException.
      return new DialogBaseBinding((FrameLayout) rootView, dialogButtonNegative,
          dialogButtonPositive, dialogDescription, dialogTitle);
    }
    // For a missing title this gives com.branenor.secureshieldvpn:id/dialogTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
