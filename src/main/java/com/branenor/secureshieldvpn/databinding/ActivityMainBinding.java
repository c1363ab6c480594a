/*
 * Holds typed references to the main screen's root and its eleven child views, so callers reach
 * them without repeated id lookups. Both inflate overloads inflate the main layout and pass the
 * new tree to bind, and bind can also take a tree that is already inflated. bind looks up each
 * required child by id beneath the root and builds the holder. The holder keeps only the
 * references it was built with, and getRoot returns that root.
 */
package com.branenor.secureshieldvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branenor.secureshieldvpn.R;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;

import io.github.florent37.shapeofview.shapes.CircleView;

/**
 * Every public field is final and set once by the private constructor, so a binding stays tied to
 * the tree it was bound to; a new tree needs a new call to bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsView;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final RipplePulseLayout buttonConnect;

  @NonNull
  public final FrameLayout buttonServer;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View circleBlur;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final CircleView flagView;

  @NonNull
  public final LinearLayout layoutIp;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textStatusTop;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsView,
      @NonNull ImageView btnMenu, @NonNull RipplePulseLayout buttonConnect,
      @NonNull FrameLayout buttonServer, @NonNull View circleBlur, @NonNull ImageView flag,
      @NonNull CircleView flagView, @NonNull LinearLayout layoutIp, @NonNull TextView name,
      @NonNull TextView textStatusTop, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.btnMenu = btnMenu;
    this.buttonConnect = buttonConnect;
    this.buttonServer = buttonServer;
    this.circleBlur = circleBlur;
    this.flag = flag;
    this.flagView = flagView;
    this.layoutIp = layoutIp;
    this.name = name;
    this.textStatusTop = textStatusTop;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching here after inflation puts the root into the parent; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in field order, so when several are absent only the first one's id is
      // reported.
      id = R.id.adsView;
      LinearLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.buttonConnect;
      RipplePulseLayout buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.buttonServer;
      FrameLayout buttonServer = ViewBindings.findChildViewById(rootView, id);
      if (buttonServer == null) {
        break missingId;
      }

      id = R.id.circleBlur;
      View circleBlur = ViewBindings.findChildViewById(rootView, id);
      if (circleBlur == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.flagView;
      CircleView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.layoutIp;
      LinearLayout layoutIp = ViewBindings.findChildViewById(rootView, id);
      if (layoutIp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textStatusTop;
      TextView textStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (textStatusTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, adsView, btnMenu, buttonConnect,
          buttonServer, circleBlur, flag, flagView, layoutIp, name, textStatusTop, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.branenor.secureshieldvpn:id/adsView when adsView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a missing view at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
