/*
 * Gives the premium screen typed access to fragment_premium: the pay button and the toolbar.
 * inflate builds the tree and hands its root to bind. bind requires button_pay and then toolbar by
 * ID and throws with the name of the first missing ID. The root is cast to LinearLayout, so the
 * layout must have one at its top.
 */
package app.pellerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pellerex.android.R;

/**
 * Binds fragment_premium: the toolbar and the pay button.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPremiumBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPay,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand, so bind sees the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // button_pay is checked first, so a layout missing both views is reported by its button_pay
    // ID.
    missingId: {
      id = R.id.button_pay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPremiumBinding((LinearLayout) rootView, buttonPay, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
