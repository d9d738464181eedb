/*
 * Holds typed references to the views of the fragment_settings layout, so callers reach them
 * without their own lookups. Either inflate overload inflates R.layout.fragment_settings and
 * passes its root to bind; bind can also be called directly on a tree that is already inflated.
 * bind looks up twenty-three views by ID in a fixed order and, only if every one is found, hands
 * them with the root to the private constructor; otherwise it throws. The field references never
 * change after construction, and getRoot returns the same root view that was given to bind.
 */
package app.pellerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pellerex.android.R;

import com.google.android.gms.ads.AdView;

/**
 * Implementing ViewBinding means getRoot must return the top of the bound tree, which is the view
 * passed to bind.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the view it is given to that type before
   * storing it here.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Public and final, so callers read each view directly; because bind returns early on any null
   * lookup, this field and every field below are non-null in any instance that exists.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView addCustomRate;

  @NonNull
  public final Button buttonUpgradeToPremium;

  @NonNull
  public final RelativeLayout containerCountry;

  @NonNull
  public final RelativeLayout containerFeedback;

  @NonNull
  public final RelativeLayout containerHistory;

  @NonNull
  public final RelativeLayout containerTheme;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView countryDescription;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView feedbackDescription;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView historyDescription;

  @NonNull
  public final ImageView iconCountry;

  @NonNull
  public final ImageView iconFeedback;

  @NonNull
  public final ImageView iconHistory;

  @NonNull
  public final ImageView iconTheme;

  @NonNull
  public final TextView likeUsOnFacebook;

  @NonNull
  public final TextView openSourceLibraries;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView theme;

  @NonNull
  public final TextView themeDescription;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentSettingsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AdView adView,
      @NonNull TextView addCustomRate, @NonNull Button buttonUpgradeToPremium,
      @NonNull RelativeLayout containerCountry, @NonNull RelativeLayout containerFeedback,
      @NonNull RelativeLayout containerHistory, @NonNull RelativeLayout containerTheme,
      @NonNull TextView country, @NonNull TextView countryDescription, @NonNull TextView feedback,
      @NonNull TextView feedbackDescription, @NonNull TextView history,
      @NonNull TextView historyDescription, @NonNull ImageView iconCountry,
      @NonNull ImageView iconFeedback, @NonNull ImageView iconHistory, @NonNull ImageView iconTheme,
      @NonNull TextView likeUsOnFacebook, @NonNull TextView openSourceLibraries,
      @NonNull TextView privacyPolicy, @NonNull TextView theme, @NonNull TextView themeDescription,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.addCustomRate = addCustomRate;
    this.buttonUpgradeToPremium = buttonUpgradeToPremium;
    this.containerCountry = containerCountry;
    this.containerFeedback = containerFeedback;
    this.containerHistory = containerHistory;
    this.containerTheme = containerTheme;
    this.country = country;
    this.countryDescription = countryDescription;
    this.feedback = feedback;
    this.feedbackDescription = feedbackDescription;
    this.history = history;
    this.historyDescription = historyDescription;
    this.iconCountry = iconCountry;
    this.iconFeedback = iconFeedback;
    this.iconHistory = iconHistory;
    this.iconTheme = iconTheme;
    this.likeUsOnFacebook = likeUsOnFacebook;
    this.openSourceLibraries = openSourceLibraries;
    this.privacyPolicy = privacyPolicy;
    this.theme = theme;
    this.themeDescription = themeDescription;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root stored at construction, the same object that bind received, so a caller can
   * attach or return the whole tree.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // attaching happens through the explicit addView below. If attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout built this way gets the same presence checks as
    // a tree bound directly.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // id is set before each lookup, so after a break out of this block it still holds the ID that
    // failed. The code after the block runs only after a break, because the success path returns
    // from inside the block.
    missingId: {
      id = R.id.adView;
      // Lookups run in the order written, and the first null stops the chain; if both adView and
      // toolbar are absent, adView is the one reported and toolbar is never searched for.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.add_custom_rate;
      TextView addCustomRate = ViewBindings.findChildViewById(rootView, id);
      if (addCustomRate == null) {
        break missingId;
      }

      id = R.id.button_upgrade_to_premium;
      Button buttonUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.container_country;
      RelativeLayout containerCountry = ViewBindings.findChildViewById(rootView, id);
      if (containerCountry == null) {
        break missingId;
      }

      id = R.id.container_feedback;
      RelativeLayout containerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerFeedback == null) {
        break missingId;
      }

      id = R.id.container_history;
      RelativeLayout containerHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }

      id = R.id.container_theme;
      RelativeLayout containerTheme = ViewBindings.findChildViewById(rootView, id);
      if (containerTheme == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_description;
      TextView countryDescription = ViewBindings.findChildViewById(rootView, id);
      if (countryDescription == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_description;
      TextView feedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescription == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_description;
      TextView historyDescription = ViewBindings.findChildViewById(rootView, id);
      if (historyDescription == null) {
        break missingId;
      }

      id = R.id.icon_country;
      ImageView iconCountry = ViewBindings.findChildViewById(rootView, id);
      if (iconCountry == null) {
        break missingId;
      }

      id = R.id.icon_feedback;
      ImageView iconFeedback = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedback == null) {
        break missingId;
      }

      id = R.id.icon_history;
      ImageView iconHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconHistory == null) {
        break missingId;
      }

      id = R.id.icon_theme;
      ImageView iconTheme = ViewBindings.findChildViewById(rootView, id);
      if (iconTheme == null) {
        break missingId;
      }

      id = R.id.like_us_on_facebook;
      TextView likeUsOnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (likeUsOnFacebook == null) {
        break missingId;
      }

      id = R.id.open_source_libraries;
      TextView openSourceLibraries = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLibraries == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.theme_description;
      TextView themeDescription = ViewBindings.findChildViewById(rootView, id);
      if (themeDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast needs the root to be a
      // LinearLayoutCompat; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentSettingsBinding((LinearLayoutCompat) rootView, adView, addCustomRate,
          buttonUpgradeToPremium, containerCountry, containerFeedback, containerHistory,
          containerTheme, country, countryDescription, feedback, feedbackDescription, history,
          historyDescription, iconCountry, iconFeedback, iconHistory, iconTheme, likeUsOnFacebook,
          openSourceLibraries, privacyPolicy, theme, themeDescription, toolbar);
    }
    // getResourceName turns the int ID into its resource name, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
