/*
 * Gives the home fragment typed access to fragment_home, whose root DrawerLayout holds two parts:
 * the calculator (amount input, add and remove buttons, rate chips, and the net, VAT and total
 * results) and the countries list with its close button. bind finds eighteen children by ID in a
 * fixed order, then builds the binding; a single missing one throws, naming it. drawerLayout is
 * not looked up: it is the root itself, so the root must be a DrawerLayout or the casts fail.
 */
package app.pellerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pellerex.android.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds fragment_home, whose root is the DrawerLayout that holds the calculator and the country
 * drawer.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonRemove;

  /**
   * Five rate chips. With France picked, AppFlowTest expects chip0 gone, chip1 to chip4 showing
   * 20%, 10%, 5.5% and 2.1%, and chip1 checked.
   */
  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView closeButton;

  /**
   * The country list inside the drawer; it shares its ID name with the list in fragment_countries
   * but is a separate view in this layout.
   */
  @NonNull
  public final RecyclerView countries;

  /**
   * Same object as the root: bind assigns it from rootView, so getRoot() and drawerLayout refer to
   * one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Amount typed by the user. AppFlowTest sets its text and presses add or remove; an empty text
   * produces no saved calculation.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final RelativeLayout inputContainer;

  /**
   * Result fields. In AppFlowTest, 100 with add at 20% gives net 100.00, VAT 20.00 and total
   * 120.00, and 120 with remove gives the same three, since 120 / 1.2 = 100.
   */
  @NonNull
  public final TextView netValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalValue;

  /**
   * Shows the selected country's name; AppFlowTest expects "VAT rates: France".
   */
  @NonNull
  public final TextView vatRatesLabel;

  @NonNull
  public final TextView vatValue;

  private FragmentHomeBinding(@NonNull DrawerLayout rootView, @NonNull AdView adView,
      @NonNull Button buttonAdd, @NonNull Button buttonRemove, @NonNull Chip chip0,
      @NonNull Chip chip1, @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4,
      @NonNull ChipGroup chipGroup, @NonNull ImageView closeButton, @NonNull RecyclerView countries,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText input,
      @NonNull RelativeLayout inputContainer, @NonNull TextView netValue, @NonNull Toolbar toolbar,
      @NonNull TextView totalValue, @NonNull TextView vatRatesLabel, @NonNull TextView vatValue) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonAdd = buttonAdd;
    this.buttonRemove = buttonRemove;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipGroup = chipGroup;
    this.closeButton = closeButton;
    this.countries = countries;
    this.drawerLayout = drawerLayout;
    this.input = input;
    this.inputContainer = inputContainer;
    this.netValue = netValue;
    this.toolbar = toolbar;
    this.totalValue = totalValue;
    this.vatRatesLabel = vatRatesLabel;
    this.vatValue = vatValue;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by addView, so bind always receives the DrawerLayout root and
    // its casts hold.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // Lookups run in the order of the fields, and id is overwritten before each one. After a break
    // it holds the ID whose view was null, e.g. R.id.chip3 when chips 0 to 2 were found.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_remove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.chip0;
      Chip chip0 = ViewBindings.findChildViewById(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      id = R.id.chip1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countries;
      RecyclerView countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      // Not a child lookup: the root is itself the drawer, so it is cast rather than searched for
      // and never counts as missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_container;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.net_value;
      TextView netValue = ViewBindings.findChildViewById(rootView, id);
      if (netValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.vat_rates_label;
      TextView vatRatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (vatRatesLabel == null) {
        break missingId;
      }

      id = R.id.vat_value;
      TextView vatValue = ViewBindings.findChildViewById(rootView, id);
      if (vatValue == null) {
        break missingId;
      }

      // rootView goes in twice: once as the root and once, through drawerLayout, as a named field.
      return new FragmentHomeBinding((DrawerLayout) rootView, adView, buttonAdd, buttonRemove,
          chip0, chip1, chip2, chip3, chip4, chipGroup, closeButton, countries, drawerLayout, input,
          inputContainer, netValue, toolbar, totalValue, vatRatesLabel, vatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
