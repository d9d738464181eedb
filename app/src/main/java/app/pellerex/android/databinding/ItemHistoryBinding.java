/*
 * Binds the item_history layout, giving final references to one ImageView and seven TextViews
 * under a LinearLayoutCompat root. Callers either inflate R.layout.item_history through an inflate
 * overload or pass an existing tree to bind; both paths go through the same checks in bind. bind
 * finds the eight views one at a time in a fixed order and builds the binding only when all are
 * present; otherwise it throws, naming the first view that was not found. getRoot returns the root
 * that bind received.
 */
package app.pellerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pellerex.android.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView netLabel;

  @NonNull
  public final TextView netValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView vatLabel;

  @NonNull
  public final TextView vatValue;

  /**
   * Private, so the only instances are ones bind built after its null checks; none of the eight
   * view fields can be null.
   */
  private ItemHistoryBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView line,
      @NonNull TextView netLabel, @NonNull TextView netValue, @NonNull TextView title,
      @NonNull TextView totalLabel, @NonNull TextView totalValue, @NonNull TextView vatLabel,
      @NonNull TextView vatValue) {
    this.rootView = rootView;
    this.line = line;
    this.netLabel = netLabel;
    this.netValue = netValue;
    this.title = title;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.vatLabel = vatLabel;
    this.vatValue = vatValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no container layout params.
   */
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below; parent, if given, only
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // id always holds the ID being searched for, so breaking out of this block leaves it on the
    // view that failed, and the code after the block reports that one. Success returns inside the
    // block, so the throw runs only on a break.
    missingId: {
      id = R.id.line;
      // The order of lookups fixes which view is reported: if both line and vatValue are missing,
      // the message names line, since the chain stops at the first null.
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.net_label;
      TextView netLabel = ViewBindings.findChildViewById(rootView, id);
      if (netLabel == null) {
        break missingId;
      }

      id = R.id.net_value;
      TextView netValue = ViewBindings.findChildViewById(rootView, id);
      if (netValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.vat_label;
      TextView vatLabel = ViewBindings.findChildViewById(rootView, id);
      if (vatLabel == null) {
        break missingId;
      }

      id = R.id.vat_value;
      TextView vatValue = ViewBindings.findChildViewById(rootView, id);
      if (vatValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a LinearLayoutCompat, or
      // the cast throws ClassCastException.
      return new ItemHistoryBinding((LinearLayoutCompat) rootView, line, netLabel, netValue, title,
          totalLabel, totalValue, vatLabel, vatValue);
    }
    // The resource name replaces the raw int ID in the message, so a missing view can be located
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
