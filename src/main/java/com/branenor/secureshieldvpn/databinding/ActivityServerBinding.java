/*
 * Gives typed access to the server-list screen's ad container, back button and recycler view. Both
 * inflate overloads end in bind, which resolves the three required views by id beneath the root
 * and builds a holder with final fields. If one is missing, bind throws with its resource name.
 */
package com.branenor.secureshieldvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branenor.secureshieldvpn.R;

public final class ActivityServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final RecyclerView recyclerViewFree;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ActivityServerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsView,
      @NonNull ImageView buttonBack, @NonNull RecyclerView recyclerViewFree) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.buttonBack = buttonBack;
    this.recyclerViewFree = recyclerViewFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the inflated root itself; a non-null parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_server, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent view is the one named in the error.
      id = R.id.adsView;
      LinearLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewFree;
      RecyclerView recyclerViewFree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFree == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityServerBinding((ConstraintLayout) rootView, adsView, buttonBack,
          recyclerViewFree);
    }
    // For a missing list this yields com.branenor.secureshieldvpn:id/recyclerViewFree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
