/*
 * Maps Android layout resource ids and view tags to concrete data binding classes for the 67
 * layouts of this package, and maps binding property ids to their names. A caller passes a root
 * view and an R.layout id to getDataBinder. That method turns the resource id into a private
 * number from 1 to 67 through INTERNAL_LAYOUT_ID_LOOKUP, requires the view to carry a tag, and
 * hands off to one of two switch methods, which check the exact tag text before building the
 * matching BindingImpl. getLayoutId runs the other way, from a tag string to a resource id, so its
 * result can be passed back into getDataBinder. The two nested lookup classes are initialized only
 * when getLayoutId or convertBrIdToString first reads them.
 */
package com.peltalia.leto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.databinding.ActivityCheckoutBindingImpl;
import com.peltalia.leto.databinding.ActivityCheckoutMainBindingImpl;
import com.peltalia.leto.databinding.ActivityChooseBindingImpl;
import com.peltalia.leto.databinding.ActivityGpPremiumBindingImpl;
import com.peltalia.leto.databinding.ActivityInputBindingImpl;
import com.peltalia.leto.databinding.ActivityMainBindingImpl;
import com.peltalia.leto.databinding.ActivityOnboardingBindingImpl;
import com.peltalia.leto.databinding.ActivityPremiumBindingImpl;
import com.peltalia.leto.databinding.ActivityPremiumButtonsBindingImpl;
import com.peltalia.leto.databinding.ActivityPremiumHeaderBindingImpl;
import com.peltalia.leto.databinding.ActivityPremiumPlansBindingImpl;
import com.peltalia.leto.databinding.ActivityRestoreOrCancelSubscriptionBindingImpl;
import com.peltalia.leto.databinding.ActivitySettingsBindingImpl;
import com.peltalia.leto.databinding.ActivitySettingsPremiumBindingImpl;
import com.peltalia.leto.databinding.ActivityShareBindingImpl;
import com.peltalia.leto.databinding.ActivityVideoBindingImpl;
import com.peltalia.leto.databinding.ButtonAuthorBindingImpl;
import com.peltalia.leto.databinding.ButtonBackBindingImpl;
import com.peltalia.leto.databinding.ButtonBaseRoundedBindingImpl;
import com.peltalia.leto.databinding.ButtonCategoryBindingImpl;
import com.peltalia.leto.databinding.ButtonCloseBindingImpl;
import com.peltalia.leto.databinding.ButtonDownloadBindingImpl;
import com.peltalia.leto.databinding.ButtonFavoriteBackgroundBindingImpl;
import com.peltalia.leto.databinding.ButtonFavoriteBindingImpl;
import com.peltalia.leto.databinding.ButtonSettingsBindingImpl;
import com.peltalia.leto.databinding.DialogColorPickBindingImpl;
import com.peltalia.leto.databinding.DialogColorPickModesBindingImpl;
import com.peltalia.leto.databinding.FragmentMainBindingImpl;
import com.peltalia.leto.databinding.FragmentOnboardingFeatureBindingImpl;
import com.peltalia.leto.databinding.ItemBackgroundBindingImpl;
import com.peltalia.leto.databinding.LayoutButtonPanelBindingImpl;
import com.peltalia.leto.databinding.LayoutDialogBindingImpl;
import com.peltalia.leto.databinding.LayoutTabPanelBindingImpl;
import com.peltalia.leto.databinding.ProgressDownloadBindingImpl;
import com.peltalia.leto.databinding.ViewButtonBindingImpl;
import com.peltalia.leto.databinding.ViewButtonResizableBindingImpl;
import com.peltalia.leto.databinding.ViewButtonResizedBindingImpl;
import com.peltalia.leto.databinding.ViewChooseItemBindingImpl;
import com.peltalia.leto.databinding.ViewColorBindingImpl;
import com.peltalia.leto.databinding.ViewColorGridBindingImpl;
import com.peltalia.leto.databinding.ViewColorInputBindingImpl;
import com.peltalia.leto.databinding.ViewColorModesBindingImpl;
import com.peltalia.leto.databinding.ViewColorPickerGridBindingImpl;
import com.peltalia.leto.databinding.ViewColorPickerSlidersBindingImpl;
import com.peltalia.leto.databinding.ViewContentBackgroundBindingImpl;
import com.peltalia.leto.databinding.ViewContentBackgroundItemBindingImpl;
import com.peltalia.leto.databinding.ViewContentBindingImpl;
import com.peltalia.leto.databinding.ViewContentButtonBindingImpl;
import com.peltalia.leto.databinding.ViewContentFontBindingImpl;
import com.peltalia.leto.databinding.ViewContentLabelBindingImpl;
import com.peltalia.leto.databinding.ViewContentStickerBindingImpl;
import com.peltalia.leto.databinding.ViewDialogItemBindingImpl;
import com.peltalia.leto.databinding.ViewFavoritesEmptyBindingImpl;
import com.peltalia.leto.databinding.ViewGpPremiumButtonsBindingImpl;
import com.peltalia.leto.databinding.ViewGpPremiumPlanBindingImpl;
import com.peltalia.leto.databinding.ViewHeaderEditBindingImpl;
import com.peltalia.leto.databinding.ViewInputBindingImpl;
import com.peltalia.leto.databinding.ViewInputRoundedBindingImpl;
import com.peltalia.leto.databinding.ViewPremiumBannerBindingImpl;
import com.peltalia.leto.databinding.ViewPremiumFeatureBindingImpl;
import com.peltalia.leto.databinding.ViewPremiumPlanBindingImpl;
import com.peltalia.leto.databinding.ViewProgressBarBindingImpl;
import com.peltalia.leto.databinding.ViewSettingsHeaderBindingImpl;
import com.peltalia.leto.databinding.ViewSettingsItemBindingImpl;
import com.peltalia.leto.databinding.ViewSliderBindingImpl;
import com.peltalia.leto.databinding.ViewTabBindingImpl;
import com.peltalia.leto.databinding.ViewToggleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract. The number constants, the resource-id table,
 * the two switch methods, the case groups in getDataBinder and the tag table must all agree for a
 * layout to resolve. Adding a layout takes a new constant, a put in the static block, a case in
 * one internal method, a case label in getDataBinder, an entry in InnerLayoutIdLookup and an
 * import of its BindingImpl. If any one is missing, that layout's lookup returns null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private layout numbers run from 1 to 67 with no gaps. None may be 0, because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats anything not
   * above 0 as an unknown layout. The numbers must also be distinct, since the switch statements
   * use them as case labels and a duplicate label would not compile.
   */
  private static final int LAYOUT_ACTIVITYCHECKOUT = 1;

  private static final int LAYOUT_ACTIVITYCHECKOUTMAIN = 2;

  private static final int LAYOUT_ACTIVITYCHOOSE = 3;

  private static final int LAYOUT_ACTIVITYGPPREMIUM = 4;

  private static final int LAYOUT_ACTIVITYINPUT = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYONBOARDING = 7;

  private static final int LAYOUT_ACTIVITYPREMIUM = 8;

  private static final int LAYOUT_ACTIVITYPREMIUMBUTTONS = 9;

  private static final int LAYOUT_ACTIVITYPREMIUMHEADER = 10;

  private static final int LAYOUT_ACTIVITYPREMIUMPLANS = 11;

  private static final int LAYOUT_ACTIVITYRESTOREORCANCELSUBSCRIPTION = 12;

  private static final int LAYOUT_ACTIVITYSETTINGS = 13;

  private static final int LAYOUT_ACTIVITYSETTINGSPREMIUM = 14;

  private static final int LAYOUT_ACTIVITYSHARE = 15;

  private static final int LAYOUT_ACTIVITYVIDEO = 16;

  private static final int LAYOUT_BUTTONAUTHOR = 17;

  private static final int LAYOUT_BUTTONBACK = 18;

  private static final int LAYOUT_BUTTONBASEROUNDED = 19;

  private static final int LAYOUT_BUTTONCATEGORY = 20;

  private static final int LAYOUT_BUTTONCLOSE = 21;

  private static final int LAYOUT_BUTTONDOWNLOAD = 22;

  private static final int LAYOUT_BUTTONFAVORITE = 23;

  private static final int LAYOUT_BUTTONFAVORITEBACKGROUND = 24;

  private static final int LAYOUT_BUTTONSETTINGS = 25;

  private static final int LAYOUT_DIALOGCOLORPICK = 26;

  private static final int LAYOUT_DIALOGCOLORPICKMODES = 27;

  private static final int LAYOUT_FRAGMENTMAIN = 28;

  private static final int LAYOUT_FRAGMENTONBOARDINGFEATURE = 29;

  private static final int LAYOUT_ITEMBACKGROUND = 30;

  private static final int LAYOUT_LAYOUTBUTTONPANEL = 31;

  private static final int LAYOUT_LAYOUTDIALOG = 32;

  private static final int LAYOUT_LAYOUTTABPANEL = 33;

  private static final int LAYOUT_PROGRESSDOWNLOAD = 34;

  private static final int LAYOUT_VIEWBUTTON = 35;

  private static final int LAYOUT_VIEWBUTTONRESIZABLE = 36;

  private static final int LAYOUT_VIEWBUTTONRESIZED = 37;

  private static final int LAYOUT_VIEWCHOOSEITEM = 38;

  private static final int LAYOUT_VIEWCOLOR = 39;

  private static final int LAYOUT_VIEWCOLORGRID = 40;

  private static final int LAYOUT_VIEWCOLORINPUT = 41;

  private static final int LAYOUT_VIEWCOLORMODES = 42;

  private static final int LAYOUT_VIEWCOLORPICKERGRID = 43;

  private static final int LAYOUT_VIEWCOLORPICKERSLIDERS = 44;

  private static final int LAYOUT_VIEWCONTENT = 45;

  private static final int LAYOUT_VIEWCONTENTBACKGROUND = 46;

  private static final int LAYOUT_VIEWCONTENTBACKGROUNDITEM = 47;

  private static final int LAYOUT_VIEWCONTENTBUTTON = 48;

  private static final int LAYOUT_VIEWCONTENTFONT = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0; from 51 (view_content_sticker)
   * on, getDataBinder routes to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWCONTENTLABEL = 50;

  private static final int LAYOUT_VIEWCONTENTSTICKER = 51;

  private static final int LAYOUT_VIEWDIALOGITEM = 52;

  private static final int LAYOUT_VIEWFAVORITESEMPTY = 53;

  private static final int LAYOUT_VIEWGPPREMIUMBUTTONS = 54;

  private static final int LAYOUT_VIEWGPPREMIUMPLAN = 55;

  private static final int LAYOUT_VIEWHEADEREDIT = 56;

  private static final int LAYOUT_VIEWINPUT = 57;

  private static final int LAYOUT_VIEWINPUTROUNDED = 58;

  private static final int LAYOUT_VIEWPREMIUMBANNER = 59;

  private static final int LAYOUT_VIEWPREMIUMFEATURE = 60;

  private static final int LAYOUT_VIEWPREMIUMPLAN = 61;

  private static final int LAYOUT_VIEWPROGRESSBAR = 62;

  private static final int LAYOUT_VIEWSETTINGSHEADER = 63;

  private static final int LAYOUT_VIEWSETTINGSITEM = 64;

  private static final int LAYOUT_VIEWSLIDER = 65;

  private static final int LAYOUT_VIEWTAB = 66;

  /**
   * 67 is the highest number and equals the initial capacities given to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys. Those are only starting sizes, and both containers grow, so
   * more layouts still fit without touching them.
   */
  private static final int LAYOUT_VIEWTOGGLE = 67;

  /**
   * Keys are R.layout resource ids and values are the private numbers above. SparseIntArray stores
   * int keys without boxing, and a missing key reads back as 0, which both getDataBinder overloads
   * take to mean the layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. Each resource id is paired with the constant of the same layout name.
    // Pairing one with the wrong constant would route that layout to another layout's case, whose
    // tag string would not match, so getDataBinder would throw IllegalArgumentException for a
    // correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout_main, LAYOUT_ACTIVITYCHECKOUTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose, LAYOUT_ACTIVITYCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gp_premium, LAYOUT_ACTIVITYGPPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input, LAYOUT_ACTIVITYINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_buttons, LAYOUT_ACTIVITYPREMIUMBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_header, LAYOUT_ACTIVITYPREMIUMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_plans, LAYOUT_ACTIVITYPREMIUMPLANS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restore_or_cancel_subscription, LAYOUT_ACTIVITYRESTOREORCANCELSUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_premium, LAYOUT_ACTIVITYSETTINGSPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_author, LAYOUT_BUTTONAUTHOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_back, LAYOUT_BUTTONBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_base_rounded, LAYOUT_BUTTONBASEROUNDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_category, LAYOUT_BUTTONCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_close, LAYOUT_BUTTONCLOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_download, LAYOUT_BUTTONDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_favorite, LAYOUT_BUTTONFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_favorite_background, LAYOUT_BUTTONFAVORITEBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_settings, LAYOUT_BUTTONSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_color_pick, LAYOUT_DIALOGCOLORPICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_color_pick_modes, LAYOUT_DIALOGCOLORPICKMODES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_feature, LAYOUT_FRAGMENTONBOARDINGFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_background, LAYOUT_ITEMBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_panel, LAYOUT_LAYOUTBUTTONPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog, LAYOUT_LAYOUTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_panel, LAYOUT_LAYOUTTABPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_download, LAYOUT_PROGRESSDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button, LAYOUT_VIEWBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button_resizable, LAYOUT_VIEWBUTTONRESIZABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button_resized, LAYOUT_VIEWBUTTONRESIZED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_item, LAYOUT_VIEWCHOOSEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color, LAYOUT_VIEWCOLOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_grid, LAYOUT_VIEWCOLORGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_input, LAYOUT_VIEWCOLORINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_modes, LAYOUT_VIEWCOLORMODES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_picker_grid, LAYOUT_VIEWCOLORPICKERGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_picker_sliders, LAYOUT_VIEWCOLORPICKERSLIDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content, LAYOUT_VIEWCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_background, LAYOUT_VIEWCONTENTBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_background_item, LAYOUT_VIEWCONTENTBACKGROUNDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_button, LAYOUT_VIEWCONTENTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_font, LAYOUT_VIEWCONTENTFONT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_label, LAYOUT_VIEWCONTENTLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_sticker, LAYOUT_VIEWCONTENTSTICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_item, LAYOUT_VIEWDIALOGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorites_empty, LAYOUT_VIEWFAVORITESEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gp_premium_buttons, LAYOUT_VIEWGPPREMIUMBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gp_premium_plan, LAYOUT_VIEWGPPREMIUMPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_edit, LAYOUT_VIEWHEADEREDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_input, LAYOUT_VIEWINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_input_rounded, LAYOUT_VIEWINPUTROUNDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_premium_banner, LAYOUT_VIEWPREMIUMBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_premium_feature, LAYOUT_VIEWPREMIUMFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_premium_plan, LAYOUT_VIEWPREMIUMPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_bar, LAYOUT_VIEWPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_settings_header, LAYOUT_VIEWSETTINGSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_settings_item, LAYOUT_VIEWSETTINGSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_slider, LAYOUT_VIEWSLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab, LAYOUT_VIEWTAB);
        // Last of 67 puts, one for each constant, so every private number can be reached from
        // exactly one resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toggle, LAYOUT_VIEWTOGGLE);
  }

  /**
   * Builds the binding for private numbers 1 to 50. When reached through getDataBinder, internalId
   * has already been looked up and a null tag rejected. Each case requires the tag to equal one
   * exact string; otherwise it throws IllegalArgumentException naming the layout and the tag
   * received. A number outside 1 to 50 matches no case and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYCHECKOUT: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, compares false and reaches the throw without any cast. For example, internalId
        // 1 with tag layout/activity_checkout_0 gives an ActivityCheckoutBindingImpl. internalId 1
        // with tag layout/activity_main_0 throws, even though that tag is valid for number 6.
        if ("layout/activity_checkout_0".equals(tag)) {
          // component and view go straight to the binding's constructor; this method keeps no
          // reference to the binding it returns.
          return new ActivityCheckoutBindingImpl(component, view);
        }
        // String concatenation puts the tag's toString into the message. The throw ends the case
        // block, so a mismatched tag never falls through into the next layout's check.
        throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKOUTMAIN: {
        if ("layout/activity_checkout_main_0".equals(tag)) {
          return new ActivityCheckoutMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSE: {
        if ("layout/activity_choose_0".equals(tag)) {
          return new ActivityChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGPPREMIUM: {
        if ("layout/activity_gp_premium_0".equals(tag)) {
          return new ActivityGpPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gp_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUT: {
        if ("layout/activity_input_0".equals(tag)) {
          return new ActivityInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREMIUM: {
        if ("layout/activity_premium_0".equals(tag)) {
          return new ActivityPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREMIUMBUTTONS: {
        if ("layout/activity_premium_buttons_0".equals(tag)) {
          return new ActivityPremiumButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREMIUMHEADER: {
        if ("layout/activity_premium_header_0".equals(tag)) {
          return new ActivityPremiumHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREMIUMPLANS: {
        if ("layout/activity_premium_plans_0".equals(tag)) {
          return new ActivityPremiumPlansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_plans is invalid. Received: " + tag);
      }
      // Same match-or-throw shape as every other case. The tag text must be exactly the key stored
      // for the same layout in InnerLayoutIdLookup; if the two differ, getLayoutId and
      // getDataBinder disagree about which tag belongs to this layout.
      case  LAYOUT_ACTIVITYRESTOREORCANCELSUBSCRIPTION: {
        if ("layout/activity_restore_or_cancel_subscription_0".equals(tag)) {
          return new ActivityRestoreOrCancelSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restore_or_cancel_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSPREMIUM: {
        if ("layout/activity_settings_premium_0".equals(tag)) {
          return new ActivitySettingsPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONAUTHOR: {
        if ("layout/button_author_0".equals(tag)) {
          return new ButtonAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_author is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONBACK: {
        if ("layout/button_back_0".equals(tag)) {
          return new ButtonBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_back is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONBASEROUNDED: {
        if ("layout/button_base_rounded_0".equals(tag)) {
          return new ButtonBaseRoundedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_base_rounded is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONCATEGORY: {
        if ("layout/button_category_0".equals(tag)) {
          return new ButtonCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_category is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONCLOSE: {
        if ("layout/button_close_0".equals(tag)) {
          return new ButtonCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_close is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONDOWNLOAD: {
        if ("layout/button_download_0".equals(tag)) {
          return new ButtonDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_download is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONFAVORITE: {
        if ("layout/button_favorite_0".equals(tag)) {
          return new ButtonFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONFAVORITEBACKGROUND: {
        if ("layout/button_favorite_background_0".equals(tag)) {
          return new ButtonFavoriteBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_favorite_background is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONSETTINGS: {
        if ("layout/button_settings_0".equals(tag)) {
          return new ButtonSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_settings is invalid. Received: " + tag);
      }
      // equals compares whole strings, so this case rejects the tag
      // layout/dialog_color_pick_modes_0 even though one layout name starts with the other. The
      // same holds for other prefix pairs such as view_color and view_color_grid, or view_content
      // and view_content_label.
      case  LAYOUT_DIALOGCOLORPICK: {
        if ("layout/dialog_color_pick_0".equals(tag)) {
          return new DialogColorPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_color_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOLORPICKMODES: {
        if ("layout/dialog_color_pick_modes_0".equals(tag)) {
          return new DialogColorPickModesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_color_pick_modes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGFEATURE: {
        if ("layout/fragment_onboarding_feature_0".equals(tag)) {
          return new FragmentOnboardingFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBACKGROUND: {
        if ("layout/item_background_0".equals(tag)) {
          return new ItemBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_background is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBUTTONPANEL: {
        if ("layout/layout_button_panel_0".equals(tag)) {
          return new LayoutButtonPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_button_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOG: {
        if ("layout/layout_dialog_0".equals(tag)) {
          return new LayoutDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABPANEL: {
        if ("layout/layout_tab_panel_0".equals(tag)) {
          return new LayoutTabPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSDOWNLOAD: {
        if ("layout/progress_download_0".equals(tag)) {
          return new ProgressDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_download is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUTTON: {
        if ("layout/view_button_0".equals(tag)) {
          return new ViewButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUTTONRESIZABLE: {
        if ("layout/view_button_resizable_0".equals(tag)) {
          return new ViewButtonResizableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_button_resizable is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUTTONRESIZED: {
        if ("layout/view_button_resized_0".equals(tag)) {
          return new ViewButtonResizedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_button_resized is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSEITEM: {
        if ("layout/view_choose_item_0".equals(tag)) {
          return new ViewChooseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLOR: {
        if ("layout/view_color_0".equals(tag)) {
          return new ViewColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORGRID: {
        if ("layout/view_color_grid_0".equals(tag)) {
          return new ViewColorGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORINPUT: {
        if ("layout/view_color_input_0".equals(tag)) {
          return new ViewColorInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORMODES: {
        if ("layout/view_color_modes_0".equals(tag)) {
          return new ViewColorModesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color_modes is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORPICKERGRID: {
        if ("layout/view_color_picker_grid_0".equals(tag)) {
          return new ViewColorPickerGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color_picker_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORPICKERSLIDERS: {
        if ("layout/view_color_picker_sliders_0".equals(tag)) {
          return new ViewColorPickerSlidersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color_picker_sliders is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENT: {
        if ("layout/view_content_0".equals(tag)) {
          return new ViewContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTBACKGROUND: {
        if ("layout/view_content_background_0".equals(tag)) {
          return new ViewContentBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_background is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTBACKGROUNDITEM: {
        if ("layout/view_content_background_item_0".equals(tag)) {
          return new ViewContentBackgroundItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_background_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTBUTTON: {
        if ("layout/view_content_button_0".equals(tag)) {
          return new ViewContentButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTFONT: {
        if ("layout/view_content_font_0".equals(tag)) {
          return new ViewContentFontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_font is invalid. Received: " + tag);
      }
      // Last case in this method. A case added here for a number that getDataBinder sends to
      // internalGetViewDataBinding1 would never be reached.
      case  LAYOUT_VIEWCONTENTLABEL: {
        if ("layout/view_content_label_0".equals(tag)) {
          return new ViewContentLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_label is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not in 1 to 50. Through getDataBinder that cannot happen,
    // because its label groups send only these numbers here. A direct call with any other number
    // gets null, not an exception.
    return null;
  }

  /**
   * Same match-or-throw dispatch as internalGetViewDataBinding0, for private numbers 51 to 67: the
   * 17 layouts from view_content_sticker to view_toggle.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_VIEWCONTENTSTICKER: {
        // Number 51, the first handled here. With the tag layout/view_content_sticker_0 it yields
        // a ViewContentStickerBindingImpl; any other non-null tag throws.
        if ("layout/view_content_sticker_0".equals(tag)) {
          return new ViewContentStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDIALOGITEM: {
        if ("layout/view_dialog_item_0".equals(tag)) {
          return new ViewDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAVORITESEMPTY: {
        if ("layout/view_favorites_empty_0".equals(tag)) {
          return new ViewFavoritesEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_favorites_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGPPREMIUMBUTTONS: {
        if ("layout/view_gp_premium_buttons_0".equals(tag)) {
          return new ViewGpPremiumButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gp_premium_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGPPREMIUMPLAN: {
        if ("layout/view_gp_premium_plan_0".equals(tag)) {
          return new ViewGpPremiumPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gp_premium_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEADEREDIT: {
        if ("layout/view_header_edit_0".equals(tag)) {
          return new ViewHeaderEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINPUT: {
        if ("layout/view_input_0".equals(tag)) {
          return new ViewInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINPUTROUNDED: {
        if ("layout/view_input_rounded_0".equals(tag)) {
          return new ViewInputRoundedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_input_rounded is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREMIUMBANNER: {
        if ("layout/view_premium_banner_0".equals(tag)) {
          return new ViewPremiumBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_premium_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREMIUMFEATURE: {
        if ("layout/view_premium_feature_0".equals(tag)) {
          return new ViewPremiumFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_premium_feature is invalid. Received: " + tag);
      }
      // Distinct from number 55 for view_gp_premium_plan. Both tags end in premium_plan_0 but
      // differ earlier, and equals checks the full text, so neither layout accepts the other's
      // tag.
      case  LAYOUT_VIEWPREMIUMPLAN: {
        if ("layout/view_premium_plan_0".equals(tag)) {
          return new ViewPremiumPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_premium_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRESSBAR: {
        if ("layout/view_progress_bar_0".equals(tag)) {
          return new ViewProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSHEADER: {
        if ("layout/view_settings_header_0".equals(tag)) {
          return new ViewSettingsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSITEM: {
        if ("layout/view_settings_item_0".equals(tag)) {
          return new ViewSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSLIDER: {
        if ("layout/view_slider_0".equals(tag)) {
          return new ViewSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTAB: {
        if ("layout/view_tab_0".equals(tag)) {
          return new ViewTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOGGLE: {
        if ("layout/view_toggle_0".equals(tag)) {
          return new ViewToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toggle is invalid. Received: " + tag);
      }
    }
    // Null for any number outside 51 to 67, mirroring the fallback in internalGetViewDataBinding0.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new one-element list on each call; the initial capacity of 1 matches the single
    // entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the androidx data binding library is the only dependency
    // listed, so a caller that walks dependencies consults that mapper as well as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single root view. layoutId is an R.layout resource id, not one of the
   * private numbers, and it is translated first. A resource id this class does not know returns
   * null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because the private numbers start at 1 and a miss reads as 0, the test below separates known
    // layouts from all others. For example, R.layout.view_slider maps to 65, while an unrelated
    // resource id maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. A null view throws NullPointerException
      // here for a known layout, but for an unknown layout the view is never touched.
      final Object tag = view.getTag();
      // Every binding constructor in the switch methods sits behind a tag comparison. A missing
      // tag is therefore rejected here with a general RuntimeException, before any per-layout
      // IllegalArgumentException could be raised.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Routes by range: numbers 1 to 50 go to internalGetViewDataBinding0 and 51 to 67 to
      // internalGetViewDataBinding1. These label groups must match the cases inside those methods.
      // A number listed under the wrong group reaches a method with no case for it, which returns
      // null instead of a binding.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYCHECKOUT:
        case LAYOUT_ACTIVITYCHECKOUTMAIN:
        case LAYOUT_ACTIVITYCHOOSE:
        case LAYOUT_ACTIVITYGPPREMIUM:
        case LAYOUT_ACTIVITYINPUT:
        case LAYOUT_ACTIVITYMAIN:
        case LAYOUT_ACTIVITYONBOARDING:
        case LAYOUT_ACTIVITYPREMIUM:
        case LAYOUT_ACTIVITYPREMIUMBUTTONS:
        case LAYOUT_ACTIVITYPREMIUMHEADER:
        case LAYOUT_ACTIVITYPREMIUMPLANS:
        case LAYOUT_ACTIVITYRESTOREORCANCELSUBSCRIPTION:
        case LAYOUT_ACTIVITYSETTINGS:
        case LAYOUT_ACTIVITYSETTINGSPREMIUM:
        case LAYOUT_ACTIVITYSHARE:
        case LAYOUT_ACTIVITYVIDEO:
        case LAYOUT_BUTTONAUTHOR:
        case LAYOUT_BUTTONBACK:
        case LAYOUT_BUTTONBASEROUNDED:
        case LAYOUT_BUTTONCATEGORY:
        case LAYOUT_BUTTONCLOSE:
        case LAYOUT_BUTTONDOWNLOAD:
        case LAYOUT_BUTTONFAVORITE:
        case LAYOUT_BUTTONFAVORITEBACKGROUND:
        case LAYOUT_BUTTONSETTINGS:
        case LAYOUT_DIALOGCOLORPICK:
        case LAYOUT_DIALOGCOLORPICKMODES:
        case LAYOUT_FRAGMENTMAIN:
        case LAYOUT_FRAGMENTONBOARDINGFEATURE:
        case LAYOUT_ITEMBACKGROUND:
        case LAYOUT_LAYOUTBUTTONPANEL:
        case LAYOUT_LAYOUTDIALOG:
        case LAYOUT_LAYOUTTABPANEL:
        case LAYOUT_PROGRESSDOWNLOAD:
        case LAYOUT_VIEWBUTTON:
        case LAYOUT_VIEWBUTTONRESIZABLE:
        case LAYOUT_VIEWBUTTONRESIZED:
        case LAYOUT_VIEWCHOOSEITEM:
        case LAYOUT_VIEWCOLOR:
        case LAYOUT_VIEWCOLORGRID:
        case LAYOUT_VIEWCOLORINPUT:
        case LAYOUT_VIEWCOLORMODES:
        case LAYOUT_VIEWCOLORPICKERGRID:
        case LAYOUT_VIEWCOLORPICKERSLIDERS:
        case LAYOUT_VIEWCONTENT:
        case LAYOUT_VIEWCONTENTBACKGROUND:
        case LAYOUT_VIEWCONTENTBACKGROUNDITEM:
        case LAYOUT_VIEWCONTENTBUTTON:
        case LAYOUT_VIEWCONTENTFONT:
        case LAYOUT_VIEWCONTENTLABEL:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case LAYOUT_VIEWCONTENTSTICKER:
        case LAYOUT_VIEWDIALOGITEM:
        case LAYOUT_VIEWFAVORITESEMPTY:
        case LAYOUT_VIEWGPPREMIUMBUTTONS:
        case LAYOUT_VIEWGPPREMIUMPLAN:
        case LAYOUT_VIEWHEADEREDIT:
        case LAYOUT_VIEWINPUT:
        case LAYOUT_VIEWINPUTROUNDED:
        case LAYOUT_VIEWPREMIUMBANNER:
        case LAYOUT_VIEWPREMIUMFEATURE:
        case LAYOUT_VIEWPREMIUMPLAN:
        case LAYOUT_VIEWPROGRESSBAR:
        case LAYOUT_VIEWSETTINGSHEADER:
        case LAYOUT_VIEWSETTINGSITEM:
        case LAYOUT_VIEWSLIDER:
        case LAYOUT_VIEWTAB:
        case LAYOUT_VIEWTOGGLE:
          // Example: R.layout.view_toggle becomes 67 and lands here. With the tag
          // layout/view_toggle_0 it returns a ViewToggleBindingImpl; with any other non-null tag
          // it throws IllegalArgumentException.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // For a known layout with a non-null tag, every path above returns from a switch method or
    // throws, because all 67 numbers appear in the label groups. Reaching this line therefore
    // means the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. A null or empty array returns null at once.
   * For a known layout the first view must carry a tag, or a RuntimeException is thrown. Every
   * path that does not throw returns null, because no layout number is matched to a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in the switch methods. It turns a tag such as layout/view_tab_0 into
   * R.layout.view_tab. getDataBinder then maps that id to 66 and, given the same tag, returns a
   * ViewTabBindingImpl. Null tags and unknown tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return gives the same 0 that a lookup miss would, without touching
    // InnerLayoutIdLookup, so a null tag does not cause that table to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer and fills all 67 entries
    // before get runs. Java class initialization runs it once, even if several threads arrive
    // together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing null would throw
    // NullPointerException. 0 means not found; Android resource ids are never 0, so passing this 0
    // to getDataBinder returns null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a property name by its numeric id. Ids 0 to 40 have names, and any other id returns
   * null, which is what SparseArray.get gives for a missing key. Example: 40 gives viewModel, and
   * 41 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Because the table sits in a nested class, its 41 names are built on the first
   * convertBrIdToString call, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 41 matches ids 0 through 40, which run without gaps. After _all, the names are in
     * ordinal string order, where uppercase sorts before lowercase; that is why inProgress comes
     * before input.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Id 0 is _all, the data binding library's id for all properties of an observable, not a
      // named field.
      sKeys.put(0, "_all");
      sKeys.put(1, "author");
      sKeys.put(2, "background");
      sKeys.put(3, "backgroundId");
      sKeys.put(4, "billing");
      sKeys.put(5, "color");
      sKeys.put(6, "content");
      sKeys.put(7, "feature");
      sKeys.put(8, "font");
      sKeys.put(9, "hideFavorite");
      sKeys.put(10, "hint");
      sKeys.put(11, "id");
      sKeys.put(12, "inProgress");
      sKeys.put(13, "input");
      sKeys.put(14, "inputType");
      sKeys.put(15, "isCalligraphy");
      sKeys.put(16, "isClear");
      sKeys.put(17, "isDownloaded");
      sKeys.put(18, "isFavoriteVisible");
      sKeys.put(19, "isLast");
      sKeys.put(20, "isNotEmpty");
      sKeys.put(21, "isPicker");
      sKeys.put(22, "isResized");
      sKeys.put(23, "isSelected");
      sKeys.put(24, "item");
      sKeys.put(25, "mode");
      sKeys.put(26, "name");
      sKeys.put(27, "plan");
      sKeys.put(28, "prefix");
      sKeys.put(29, "premium");
      sKeys.put(30, "progress");
      sKeys.put(31, "repository");
      sKeys.put(32, "shared");
      sKeys.put(33, "showCategories");
      sKeys.put(34, "sticker");
      sKeys.put(35, "suffix");
      sKeys.put(36, "text");
      sKeys.put(37, "tint");
      sKeys.put(38, "title");
      sKeys.put(39, "type");
      sKeys.put(40, "viewModel");
    }
  }

  /**
   * Maps each exact tag string to its R.layout resource id for getLayoutId. Every key must be the
   * same text that the matching case in the switch methods compares against. If getLayoutId
   * resolves a tag that the switch then rejects, getDataBinder throws IllegalArgumentException for
   * it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 67 keys, one for each layout. The initial capacity of 67 is only a starting size, and the
     * HashMap resizes as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Key format is layout/, then the layout name, then _0. Example: this key yields
      // R.layout.activity_checkout, which INTERNAL_LAYOUT_ID_LOOKUP turns into private number 1.
      sKeys.put("layout/activity_checkout_0", R.layout.activity_checkout);
      sKeys.put("layout/activity_checkout_main_0", R.layout.activity_checkout_main);
      sKeys.put("layout/activity_choose_0", R.layout.activity_choose);
      sKeys.put("layout/activity_gp_premium_0", R.layout.activity_gp_premium);
      sKeys.put("layout/activity_input_0", R.layout.activity_input);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
      sKeys.put("layout/activity_premium_buttons_0", R.layout.activity_premium_buttons);
      sKeys.put("layout/activity_premium_header_0", R.layout.activity_premium_header);
      sKeys.put("layout/activity_premium_plans_0", R.layout.activity_premium_plans);
      sKeys.put("layout/activity_restore_or_cancel_subscription_0", R.layout.activity_restore_or_cancel_subscription);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_premium_0", R.layout.activity_settings_premium);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/button_author_0", R.layout.button_author);
      sKeys.put("layout/button_back_0", R.layout.button_back);
      sKeys.put("layout/button_base_rounded_0", R.layout.button_base_rounded);
      sKeys.put("layout/button_category_0", R.layout.button_category);
      sKeys.put("layout/button_close_0", R.layout.button_close);
      sKeys.put("layout/button_download_0", R.layout.button_download);
      sKeys.put("layout/button_favorite_0", R.layout.button_favorite);
      sKeys.put("layout/button_favorite_background_0", R.layout.button_favorite_background);
      sKeys.put("layout/button_settings_0", R.layout.button_settings);
      sKeys.put("layout/dialog_color_pick_0", R.layout.dialog_color_pick);
      sKeys.put("layout/dialog_color_pick_modes_0", R.layout.dialog_color_pick_modes);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_onboarding_feature_0", R.layout.fragment_onboarding_feature);
      sKeys.put("layout/item_background_0", R.layout.item_background);
      sKeys.put("layout/layout_button_panel_0", R.layout.layout_button_panel);
      sKeys.put("layout/layout_dialog_0", R.layout.layout_dialog);
      sKeys.put("layout/layout_tab_panel_0", R.layout.layout_tab_panel);
      sKeys.put("layout/progress_download_0", R.layout.progress_download);
      sKeys.put("layout/view_button_0", R.layout.view_button);
      sKeys.put("layout/view_button_resizable_0", R.layout.view_button_resizable);
      sKeys.put("layout/view_button_resized_0", R.layout.view_button_resized);
      sKeys.put("layout/view_choose_item_0", R.layout.view_choose_item);
      sKeys.put("layout/view_color_0", R.layout.view_color);
      sKeys.put("layout/view_color_grid_0", R.layout.view_color_grid);
      sKeys.put("layout/view_color_input_0", R.layout.view_color_input);
      sKeys.put("layout/view_color_modes_0", R.layout.view_color_modes);
      sKeys.put("layout/view_color_picker_grid_0", R.layout.view_color_picker_grid);
      sKeys.put("layout/view_color_picker_sliders_0", R.layout.view_color_picker_sliders);
      sKeys.put("layout/view_content_0", R.layout.view_content);
      sKeys.put("layout/view_content_background_0", R.layout.view_content_background);
      sKeys.put("layout/view_content_background_item_0", R.layout.view_content_background_item);
      sKeys.put("layout/view_content_button_0", R.layout.view_content_button);
      sKeys.put("layout/view_content_font_0", R.layout.view_content_font);
      sKeys.put("layout/view_content_label_0", R.layout.view_content_label);
      sKeys.put("layout/view_content_sticker_0", R.layout.view_content_sticker);
      sKeys.put("layout/view_dialog_item_0", R.layout.view_dialog_item);
      sKeys.put("layout/view_favorites_empty_0", R.layout.view_favorites_empty);
      sKeys.put("layout/view_gp_premium_buttons_0", R.layout.view_gp_premium_buttons);
      sKeys.put("layout/view_gp_premium_plan_0", R.layout.view_gp_premium_plan);
      sKeys.put("layout/view_header_edit_0", R.layout.view_header_edit);
      sKeys.put("layout/view_input_0", R.layout.view_input);
      sKeys.put("layout/view_input_rounded_0", R.layout.view_input_rounded);
      sKeys.put("layout/view_premium_banner_0", R.layout.view_premium_banner);
      sKeys.put("layout/view_premium_feature_0", R.layout.view_premium_feature);
      sKeys.put("layout/view_premium_plan_0", R.layout.view_premium_plan);
      sKeys.put("layout/view_progress_bar_0", R.layout.view_progress_bar);
      sKeys.put("layout/view_settings_header_0", R.layout.view_settings_header);
      sKeys.put("layout/view_settings_item_0", R.layout.view_settings_item);
      sKeys.put("layout/view_slider_0", R.layout.view_slider);
      sKeys.put("layout/view_tab_0", R.layout.view_tab);
      // Final entry. The keys are distinct and each maps to a different layout resource, so the
      // map is a one-to-one inverse of the tag checks in the switch methods.
      sKeys.put("layout/view_toggle_0", R.layout.view_toggle);
    }
  }
}
