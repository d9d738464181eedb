/*
 * Gives a fragment typed access to fragment_history: the toolbar, the history RecyclerView, the
 * empty-state TextView and the AdView. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each child by ID in a fixed order and throws on the first that is
 * missing. AppFlowTest expects empty to be visible when no calculation exists and gone when the
 * list has rows.
 */
package app.pellerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pellerex.android.R;

import com.google.android.gms.ads.AdView;

/**
 * Binds fragment_history: the toolbar, the list of calculations, the text shown when there is
 * none, and the banner.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView empty, @NonNull RecyclerView history, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.empty = empty;
    this.history = history;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false: the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent by hand, so bind always sees the layout's
    // root, never the parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // Checks run in the order adView, empty, history, toolbar. If both history and toolbar were
    // missing, the exception would name only history, because id keeps the first failing ID.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, adView, empty, history, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
