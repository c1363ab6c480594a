/*
 * Gives typed access to the web screen's views: an ad container, a swipe-to-refresh wrapper, the
 * custom WebViewAdvancedVideo, and two layouts named for video and non-video content. Both inflate
 * overloads end in bind, which looks up all five by id beneath the root and stores them, with the
 * root, in final fields. If any lookup returns null, bind stops at that view and throws with its
 * resource name instead of returning a partial holder.
 */
package com.branenor.secureshieldvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branenor.secureshieldvpn.R;
import com.branenor.secureshieldvpn.webview.WebViewAdvancedVideo;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsView;

  @NonNull
  public final LinearLayout nonVideoLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Typed as WebViewAdvancedVideo, so the view under this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebViewAdvancedVideo webView;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsView,
      @NonNull LinearLayout nonVideoLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FrameLayout videoLayout, @NonNull WebViewAdvancedVideo webView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.nonVideoLayout = nonVideoLayout;
    this.swipeRefresh = swipeRefresh;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the inflated root rather than parent, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adsView;
      LinearLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // Checks follow field order, so only the first missing view is reported.
      id = R.id.nonVideoLayout;
      LinearLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The lookup returns null for an absent id; a view present under this id but of another
      // class fails the cast instead.
      id = R.id.webView;
      WebViewAdvancedVideo webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new ActivityWebBinding((ConstraintLayout) rootView, adsView, nonVideoLayout,
          swipeRefresh, videoLayout, webView);
    }
    // Converts the id to a readable name such as com.branenor.secureshieldvpn:id/webView for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
