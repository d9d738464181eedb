/*
 * Binds the fragment_start layout: inflate builds the tree from R.layout.fragment_start and passes
 * its root to bind, which looks up a Button and an AppCompatImageView by ID and keeps them, with
 * the RelativeLayout root, in final fields. If either view is missing, bind throws instead of
 * returning a binding that is only partly filled.
 */
package app.pellerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pellerex.android.R;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPickCountry;

  @NonNull
  public final AppCompatImageView logo;

  private FragmentStartBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonPickCountry, @NonNull AppCompatImageView logo) {
    this.rootView = rootView;
    this.buttonPickCountry = buttonPickCountry;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because it is added to explicitly; the
   * inflater itself never attaches the root.
   */
  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found;
    // buttonPickCountry is checked first and so is reported first.
    missingId: {
      id = R.id.button_pick_country;
      Button buttonPickCountry = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickCountry == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentStartBinding((RelativeLayout) rootView, buttonPickCountry, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
