/*
 * Gives a fragment typed access to the fragment_countries layout: the toolbar, the countries
 * RecyclerView and the AdView. inflate builds the view tree and passes its root to bind. bind
 * looks each required child up by ID and constructs the binding, or throws naming the first ID it
 * could not find. The root is cast to LinearLayout, so a different root type fails with
 * ClassCastException.
 */
package app.pellerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pellerex.android.R;

import com.google.android.gms.ads.AdView;

/**
 * Binds fragment_countries: the toolbar, the list of countries and the banner.
 */
public final class FragmentCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView countries;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCountriesBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView countries, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.countries = countries;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand afterwards, so bind receives the layout's own
    // root rather than the parent it was added to.
    View root = inflater.inflate(R.layout.fragment_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountriesBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the code after the
    // block names exactly the missing view.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.countries;
      RecyclerView countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCountriesBinding((LinearLayout) rootView, adView, countries, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
