package com.yandex.pay.base;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ypay_ic_nfc_popup_hint = 0x7f0803c2;

    private drawable() {}
  }

  public static final class id {
    public static final int add_card_graph = 0x7f0a0056;

    public static final int base_plus_card = 0x7f0a0083;

    public static final int billing_contacts_grpah = 0x7f0a0088;

    public static final int card_binding_continuous_graph = 0x7f0a012e;

    public static final int card_binding_return = 0x7f0a012f;

    public static final int card_list_graph = 0x7f0a0132;

    public static final int cart_graph = 0x7f0a0135;

    public static final int cash_back_graph = 0x7f0a0136;

    public static final int change_authorized_user_graph = 0x7f0a0144;

    public static final int container = 0x7f0a0187;

    public static final int content_root = 0x7f0a0199;

    public static final int email = 0x7f0a020a;

    public static final int error_graph = 0x7f0a022a;

    public static final int external_link_graph = 0x7f0a023c;

    public static final int horizontal_guideline = 0x7f0a02af;

    public static final int icon = 0x7f0a02b5;

    public static final int lockable_items = 0x7f0a0332;

    public static final int main_button = 0x7f0a033d;

    public static final int name = 0x7f0a039b;

    public static final int nfc_scanner_graph = 0x7f0a03af;

    public static final int payment_snippet_view = 0x7f0a03fa;

    public static final int phone = 0x7f0a03ff;

    public static final int plus_text = 0x7f0a0405;

    public static final int price = 0x7f0a0425;

    public static final int root_view = 0x7f0a0474;

    public static final int scroll_area = 0x7f0a048f;

    public static final int split_result_view = 0x7f0a04f2;

    public static final int surname = 0x7f0a0520;

    public static final int textFlow = 0x7f0a055f;

    public static final int title = 0x7f0a05b2;

    public static final int top_handle = 0x7f0a05d2;

    public static final int user_settings_graph = 0x7f0a05f8;

    public static final int web_view = 0x7f0a060f;

    public static final int ypay_accept_button = 0x7f0a0628;

    public static final int ypay_accessory_image = 0x7f0a0629;

    public static final int ypay_accessory_images_flow = 0x7f0a062a;

    public static final int ypay_accrued_points_title = 0x7f0a062b;

    public static final int ypay_action_global_ypay_addcardconfirm3dsfragment = 0x7f0a062c;

    public static final int ypay_action_global_ypay_addcardloadingfragment = 0x7f0a062d;

    public static final int ypay_action_global_ypay_backendfeedbackfragment = 0x7f0a062e;

    public static final int ypay_action_global_ypay_confirm3dsfragment2 = 0x7f0a062f;

    public static final int ypay_action_global_ypay_editcontactfragment = 0x7f0a0630;

    public static final int ypay_action_global_ypay_feedbackfragment = 0x7f0a0631;

    public static final int ypay_action_global_ypay_returnvariantconfirm3dsfragment = 0x7f0a0634;

    public static final int ypay_action_global_ypay_returnvariantfeedbackfragment = 0x7f0a0635;

    public static final int ypay_action_global_ypay_returnvariantloadingfragment = 0x7f0a0636;

    public static final int ypay_add_icon = 0x7f0a0637;

    public static final int ypay_add_label = 0x7f0a0638;

    public static final int ypay_add_new_card = 0x7f0a0639;

    public static final int ypay_addcardconfirm3dsfragment = 0x7f0a063a;

    public static final int ypay_addcardfragment = 0x7f0a063b;

    public static final int ypay_addcardloadingfragment = 0x7f0a063c;

    public static final int ypay_authfragment = 0x7f0a0640;

    public static final int ypay_avatar = 0x7f0a0642;

    public static final int ypay_avatar_handler = 0x7f0a0643;

    public static final int ypay_back_button = 0x7f0a0644;

    public static final int ypay_back_to_shop_button = 0x7f0a0645;

    public static final int ypay_backend_feedback = 0x7f0a0646;

    public static final int ypay_backend_feedback_info_view = 0x7f0a0647;

    public static final int ypay_backendfeedbackfragment = 0x7f0a0648;

    public static final int ypay_base_payment_methods = 0x7f0a064c;

    public static final int ypay_bottom_bar = 0x7f0a064e;

    public static final int ypay_bottom_button = 0x7f0a0650;

    public static final int ypay_bottom_sheet_container_graph = 0x7f0a0651;

    public static final int ypay_bottomsheet_nav_fragment = 0x7f0a0654;

    public static final int ypay_bottomsheet_nav_graph = 0x7f0a0655;

    public static final int ypay_bottomsheetnavstub = 0x7f0a0656;

    public static final int ypay_boxloaderview = 0x7f0a0657;

    public static final int ypay_button = 0x7f0a0658;

    public static final int ypay_cancel_button = 0x7f0a0659;

    public static final int ypay_card_bank_logo = 0x7f0a065a;

    public static final int ypay_card_binding_layout = 0x7f0a065b;

    public static final int ypay_card_cvv_input = 0x7f0a065c;

    public static final int ypay_card_error = 0x7f0a065d;

    public static final int ypay_card_expiration_date_input = 0x7f0a065e;

    public static final int ypay_card_input_error_label = 0x7f0a0660;

    public static final int ypay_card_input_state_text_view = 0x7f0a0661;

    public static final int ypay_card_input_view = 0x7f0a0662;

    public static final int ypay_card_item_accessory_image = 0x7f0a0663;

    public static final int ypay_card_item_image = 0x7f0a0664;

    public static final int ypay_card_item_radio = 0x7f0a0665;

    public static final int ypay_card_number = 0x7f0a0668;

    public static final int ypay_card_number_input = 0x7f0a0669;

    public static final int ypay_card_selection_subtitle = 0x7f0a066d;

    public static final int ypay_card_selection_title = 0x7f0a066e;

    public static final int ypay_card_title = 0x7f0a066f;

    public static final int ypay_cardinputfragment = 0x7f0a0670;

    public static final int ypay_cardinputreturnvariantfragment = 0x7f0a0671;

    public static final int ypay_cardlistfragment = 0x7f0a0672;

    public static final int ypay_cards_list = 0x7f0a0673;

    public static final int ypay_carousel_items = 0x7f0a0677;

    public static final int ypay_cart_back_button = 0x7f0a0678;

    public static final int ypay_cart_header_constraint_layout = 0x7f0a0679;

    public static final int ypay_cart_main_button = 0x7f0a067a;

    public static final int ypay_cart_recycler_data = 0x7f0a067b;

    public static final int ypay_cart_scroll_view = 0x7f0a067c;

    public static final int ypay_cart_summary = 0x7f0a067d;

    public static final int ypay_cartfragment = 0x7f0a067e;

    public static final int ypay_cashback_back_button = 0x7f0a067f;

    public static final int ypay_cashback_exceptions_text_view = 0x7f0a0681;

    public static final int ypay_cashback_linear_layout_header = 0x7f0a0682;

    public static final int ypay_cashback_linear_layout_subtitle = 0x7f0a0683;

    public static final int ypay_cashback_main_button = 0x7f0a0684;

    public static final int ypay_cashback_plus_points_per_month_text_view = 0x7f0a0685;

    public static final int ypay_cashback_plus_points_progress_view = 0x7f0a0686;

    public static final int ypay_cashback_recycler_view = 0x7f0a0687;

    public static final int ypay_cashback_subtitle_text = 0x7f0a0688;

    public static final int ypay_cashbackinfofragment = 0x7f0a0689;

    public static final int ypay_change_authorized_user_graph = 0x7f0a068a;

    public static final int ypay_clear_indicator = 0x7f0a068b;

    public static final int ypay_close = 0x7f0a068c;

    public static final int ypay_confirm3dsfragment2 = 0x7f0a068d;

    public static final int ypay_confirm_3ds_subtitle = 0x7f0a068e;

    public static final int ypay_confirm_3ds_title = 0x7f0a068f;

    public static final int ypay_contact_item_group = 0x7f0a0690;

    public static final int ypay_contact_item_radio = 0x7f0a0691;

    public static final int ypay_contact_list = 0x7f0a0692;

    public static final int ypay_contact_name = 0x7f0a0693;

    public static final int ypay_container_label = 0x7f0a0695;

    public static final int ypay_container_mainbutton = 0x7f0a0696;

    public static final int ypay_container_merchant_name = 0x7f0a0697;

    public static final int ypay_createcontactfragment = 0x7f0a0699;

    public static final int ypay_cvn_input_label = 0x7f0a069a;

    public static final int ypay_cvn_input_text = 0x7f0a069b;

    public static final int ypay_cvn_input_text_hint = 0x7f0a069c;

    public static final int ypay_deeplink_add_card_continuous_graph = 0x7f0a069d;

    public static final int ypay_deeplink_add_card_graph = 0x7f0a069e;

    public static final int ypay_deeplink_billing_contact_graph = 0x7f0a069f;

    public static final int ypay_deeplink_bottomsheet_nav_graph = 0x7f0a06a0;

    public static final int ypay_deeplink_card_list_graph = 0x7f0a06a1;

    public static final int ypay_deeplink_cash_back_graph = 0x7f0a06a2;

    public static final int ypay_deeplink_cat_graph = 0x7f0a06a3;

    public static final int ypay_deeplink_create_contact_graph = 0x7f0a06a4;

    public static final int ypay_deeplink_error_graph = 0x7f0a06a5;

    public static final int ypay_deeplink_split_info_graph = 0x7f0a06a7;

    public static final int ypay_dialog_title = 0x7f0a06a9;

    public static final int ypay_disabled_layout = 0x7f0a06aa;

    public static final int ypay_edit_handler = 0x7f0a06ab;

    public static final int ypay_edit_text_background = 0x7f0a06ac;

    public static final int ypay_editcontactfragment = 0x7f0a06ad;

    public static final int ypay_email = 0x7f0a06ae;

    public static final int ypay_enable_button = 0x7f0a06af;

    public static final int ypay_enabled_layout = 0x7f0a06b0;

    public static final int ypay_enter_manually = 0x7f0a06b1;

    public static final int ypay_error_back = 0x7f0a06b2;

    public static final int ypay_error_fragment = 0x7f0a06b3;

    public static final int ypay_error_imageview = 0x7f0a06b4;

    public static final int ypay_error_indicator_image = 0x7f0a06b5;

    public static final int ypay_error_main_button = 0x7f0a06b6;

    public static final int ypay_error_subtitle = 0x7f0a06b7;

    public static final int ypay_error_text = 0x7f0a06b8;

    public static final int ypay_error_title = 0x7f0a06b9;

    public static final int ypay_expiration_date_input_label = 0x7f0a06bb;

    public static final int ypay_expiration_date_input_text = 0x7f0a06bc;

    public static final int ypay_expiration_date_input_text_hint = 0x7f0a06bd;

    public static final int ypay_external_link_graph = 0x7f0a06be;

    public static final int ypay_externallinkfragment = 0x7f0a06bf;

    public static final int ypay_feedbackfragment = 0x7f0a06c0;

    public static final int ypay_first_subtitle = 0x7f0a06c1;

    public static final int ypay_header_avatar = 0x7f0a06c3;

    public static final int ypay_header_space = 0x7f0a06c4;

    public static final int ypay_icon = 0x7f0a06c5;

    public static final int ypay_imageview = 0x7f0a06c8;

    public static final int ypay_imageview3 = 0x7f0a06c9;

    public static final int ypay_input_error = 0x7f0a06ca;

    public static final int ypay_input_hint = 0x7f0a06cb;

    public static final int ypay_input_text = 0x7f0a06cc;

    public static final int ypay_item_divider = 0x7f0a06cd;

    public static final int ypay_item_subtitle = 0x7f0a06ce;

    public static final int ypay_item_third_title = 0x7f0a06cf;

    public static final int ypay_item_title = 0x7f0a06d0;

    public static final int ypay_label = 0x7f0a06d2;

    public static final int ypay_license_agreement_text = 0x7f0a06d3;

    public static final int ypay_linearlayout = 0x7f0a06d4;

    public static final int ypay_loader = 0x7f0a06d5;

    public static final int ypay_loading_progress = 0x7f0a06d6;

    public static final int ypay_loading_subtitle = 0x7f0a06d7;

    public static final int ypay_loading_title = 0x7f0a06d8;

    public static final int ypay_logo = 0x7f0a06d9;

    public static final int ypay_logo2 = 0x7f0a06da;

    public static final int ypay_main_button = 0x7f0a06dc;

    public static final int ypay_nfc_icon = 0x7f0a06dd;

    public static final int ypay_nfc_popup_hint = 0x7f0a06de;

    public static final int ypay_nfc_scanner_graph = 0x7f0a06df;

    public static final int ypay_nfcscannerfragment = 0x7f0a06e0;

    public static final int ypay_pan_input_label = 0x7f0a06e1;

    public static final int ypay_pan_input_text = 0x7f0a06e2;

    public static final int ypay_pan_input_text_hint = 0x7f0a06e3;

    public static final int ypay_pan_input_text_masked = 0x7f0a06e4;

    public static final int ypay_payment_back_button = 0x7f0a06e5;

    public static final int ypay_payment_header_bar = 0x7f0a06e6;

    public static final int ypay_payment_popup_nfchint = 0x7f0a06e7;

    public static final int ypay_payment_result_cart_recycler = 0x7f0a06e8;

    public static final int ypay_payment_result_container_pluspoints = 0x7f0a06e9;

    public static final int ypay_payment_result_recycler = 0x7f0a06ea;

    public static final int ypay_payment_result_return_image = 0x7f0a06eb;

    public static final int ypay_payment_result_return_points = 0x7f0a06ec;

    public static final int ypay_payment_result_return_title = 0x7f0a06ed;

    public static final int ypay_payment_type = 0x7f0a06ee;

    public static final int ypay_payment_type_title = 0x7f0a06ef;

    public static final int ypay_phone = 0x7f0a06f3;

    public static final int ypay_plus_text = 0x7f0a0704;

    public static final int ypay_plus_view = 0x7f0a0705;

    public static final int ypay_plus_view_container = 0x7f0a0706;

    public static final int ypay_progress_image = 0x7f0a0708;

    public static final int ypay_progress_subtitle = 0x7f0a070a;

    public static final int ypay_progress_title = 0x7f0a070b;

    public static final int ypay_protected_text = 0x7f0a070d;

    public static final int ypay_quantity = 0x7f0a070e;

    public static final int ypay_radio_state = 0x7f0a0710;

    public static final int ypay_recycler = 0x7f0a0711;

    public static final int ypay_remove_icon = 0x7f0a0712;

    public static final int ypay_repeat_payment_carousel = 0x7f0a0713;

    public static final int ypay_repeat_payment_subtitle = 0x7f0a0714;

    public static final int ypay_repeat_payment_title = 0x7f0a0715;

    public static final int ypay_returnvariantconfirm3dsfragment = 0x7f0a0716;

    public static final int ypay_returnvariantfeedbackfragment = 0x7f0a0717;

    public static final int ypay_returnvariantloadingfragment = 0x7f0a0718;

    public static final int ypay_root_container = 0x7f0a0719;

    public static final int ypay_scan_image = 0x7f0a071a;

    public static final int ypay_second_subtitle = 0x7f0a071b;

    public static final int ypay_settings_list = 0x7f0a071c;

    public static final int ypay_shadow_divider = 0x7f0a071d;

    public static final int ypay_shimmer = 0x7f0a071e;

    public static final int ypay_shimmer_add_card = 0x7f0a071f;

    public static final int ypay_shimmer_cards = 0x7f0a0720;

    public static final int ypay_shimmer_cart_info = 0x7f0a0721;

    public static final int ypay_shimmer_cart_sum = 0x7f0a0722;

    public static final int ypay_shimmer_icon = 0x7f0a0723;

    public static final int ypay_shimmer_label = 0x7f0a0724;

    public static final int ypay_shimmer_plus_card_view = 0x7f0a0725;

    public static final int ypay_shimmer_text = 0x7f0a0726;

    public static final int ypay_shimmerframelayout = 0x7f0a0727;

    public static final int ypay_spacer = 0x7f0a0729;

    public static final int ypay_split_info_graph = 0x7f0a072b;

    public static final int ypay_split_info_watermelon = 0x7f0a072c;

    public static final int ypay_split_view = 0x7f0a0733;

    public static final int ypay_splitinfofragment = 0x7f0a0734;

    public static final int ypay_subtitle = 0x7f0a0735;

    public static final int ypay_sum = 0x7f0a0736;

    public static final int ypay_summary = 0x7f0a0737;

    public static final int ypay_summary_view = 0x7f0a0738;

    public static final int ypay_text = 0x7f0a0739;

    public static final int ypay_textView_sum = 0x7f0a073a;

    public static final int ypay_textView_total_amount = 0x7f0a073b;

    public static final int ypay_text_error_code = 0x7f0a073c;

    public static final int ypay_text_header = 0x7f0a073d;

    public static final int ypay_text_loyalty_conditions = 0x7f0a073e;

    public static final int ypay_textview4 = 0x7f0a0740;

    public static final int ypay_textview_header = 0x7f0a0741;

    public static final int ypay_textview_link = 0x7f0a0742;

    public static final int ypay_textview_merchant_info = 0x7f0a0743;

    public static final int ypay_textview_title = 0x7f0a0744;

    public static final int ypay_title = 0x7f0a0745;

    public static final int ypay_title_count_products = 0x7f0a0746;

    public static final int ypay_title_dot = 0x7f0a0747;

    public static final int ypay_title_label = 0x7f0a0748;

    public static final int ypay_title_merchant = 0x7f0a0749;

    public static final int ypay_title_subtext = 0x7f0a074b;

    public static final int ypay_title_text = 0x7f0a074c;

    public static final int ypay_total = 0x7f0a0752;

    public static final int ypay_try_again_button = 0x7f0a0753;

    public static final int ypay_unavailable_split_image_watermelon = 0x7f0a0754;

    public static final int ypay_unavailable_split_main_container = 0x7f0a0755;

    public static final int ypay_unavailable_split_text_subtitle = 0x7f0a0756;

    public static final int ypay_unavailable_split_text_title = 0x7f0a0757;

    public static final int ypay_unknown_error_code_for_support = 0x7f0a0758;

    public static final int ypay_unknown_error_imageview = 0x7f0a0759;

    public static final int ypay_unknown_error_info = 0x7f0a075a;

    public static final int ypay_unknown_error_subtitle = 0x7f0a075b;

    public static final int ypay_unknown_error_textview_session_id = 0x7f0a075c;

    public static final int ypay_unknown_error_title = 0x7f0a075d;

    public static final int ypay_user_settings_graph = 0x7f0a075e;

    public static final int ypay_usersettingsfragment = 0x7f0a075f;

    public static final int ypay_view = 0x7f0a0760;

    public static final int ypay_view2 = 0x7f0a0761;

    public static final int ypay_view_header = 0x7f0a0762;

    public static final int ypay_webview = 0x7f0a0763;

    public static final int ypay_webview_stub = 0x7f0a0764;

    private id() {}
  }

  public static final class layout {
    public static final int ypay_activity = 0x7f0d016b;

    public static final int ypay_dialog_remove_contact = 0x7f0d0171;

    public static final int ypay_fragment_addcard = 0x7f0d0172;

    public static final int ypay_fragment_addcard_backend_feedback = 0x7f0d0173;

    public static final int ypay_fragment_billing_contact_list = 0x7f0d0174;

    public static final int ypay_fragment_bottom_sheet_nav = 0x7f0d0175;

    public static final int ypay_fragment_card_list = 0x7f0d0176;

    public static final int ypay_fragment_cart = 0x7f0d0177;

    public static final int ypay_fragment_cashback_info = 0x7f0d0178;

    public static final int ypay_fragment_checkout_auth = 0x7f0d0179;

    public static final int ypay_fragment_confirm_3ds = 0x7f0d017a;

    public static final int ypay_fragment_create_billing_contact = 0x7f0d017b;

    public static final int ypay_fragment_edit_billing_contact = 0x7f0d017c;

    public static final int ypay_fragment_error = 0x7f0d017d;

    public static final int ypay_fragment_external_link = 0x7f0d017e;

    public static final int ypay_fragment_loading = 0x7f0d017f;

    public static final int ypay_fragment_nfc_scan = 0x7f0d0180;

    public static final int ypay_fragment_nfc_scan_disabled = 0x7f0d0181;

    public static final int ypay_fragment_nfc_scan_enable = 0x7f0d0182;

    public static final int ypay_fragment_one_button_payment = 0x7f0d0183;

    public static final int ypay_fragment_payment = 0x7f0d0184;

    public static final int ypay_fragment_payment_card_input = 0x7f0d0185;

    public static final int ypay_fragment_payment_result = 0x7f0d0186;

    public static final int ypay_fragment_splash = 0x7f0d0187;

    public static final int ypay_fragment_split_info = 0x7f0d0188;

    public static final int ypay_fragment_user_settings = 0x7f0d0189;

    public static final int ypay_item_backend_feedback_info = 0x7f0d018a;

    public static final int ypay_item_cart_divider = 0x7f0d018b;

    public static final int ypay_item_cart_item = 0x7f0d018c;

    public static final int ypay_item_cart_shimmer = 0x7f0d018d;

    public static final int ypay_item_cart_total_amount = 0x7f0d018e;

    public static final int ypay_item_cashback_header = 0x7f0d018f;

    public static final int ypay_item_cashback_info_content = 0x7f0d0190;

    public static final int ypay_item_cashback_loyalty_conditions = 0x7f0d0191;

    public static final int ypay_item_contact_list_screen_add = 0x7f0d0192;

    public static final int ypay_item_contact_list_screen_add_loader = 0x7f0d0193;

    public static final int ypay_item_contact_list_screen_contact = 0x7f0d0194;

    public static final int ypay_item_contact_list_screen_header = 0x7f0d0195;

    public static final int ypay_item_contact_list_screen_loader = 0x7f0d0196;

    public static final int ypay_item_divider = 0x7f0d0197;

    public static final int ypay_item_merchant_title = 0x7f0d0198;

    public static final int ypay_item_payment_default_add_method = 0x7f0d0199;

    public static final int ypay_item_payment_default_methods = 0x7f0d019a;

    public static final int ypay_item_payment_default_plus_card = 0x7f0d019b;

    public static final int ypay_item_payment_default_unavailable_split = 0x7f0d019c;

    public static final int ypay_item_payment_extra_loading_shimmer = 0x7f0d019d;

    public static final int ypay_item_payment_result_card = 0x7f0d019e;

    public static final int ypay_item_payment_result_cart = 0x7f0d019f;

    public static final int ypay_item_payment_result_error_button_back = 0x7f0d01a0;

    public static final int ypay_item_payment_result_error_code = 0x7f0d01a1;

    public static final int ypay_item_payment_result_error_loading = 0x7f0d01a2;

    public static final int ypay_item_payment_result_repeat_payment = 0x7f0d01a3;

    public static final int ypay_item_payment_result_split = 0x7f0d01a4;

    public static final int ypay_item_payment_result_summary = 0x7f0d01a5;

    public static final int ypay_item_payment_result_unknown_error = 0x7f0d01a6;

    public static final int ypay_item_payment_screen_billing_contact = 0x7f0d01a7;

    public static final int ypay_item_payment_screen_cart = 0x7f0d01a8;

    public static final int ypay_item_payment_screen_summary = 0x7f0d01a9;

    public static final int ypay_item_payment_snippet = 0x7f0d01aa;

    public static final int ypay_item_payment_split_items = 0x7f0d01ab;

    public static final int ypay_item_payment_split_splitview = 0x7f0d01ac;

    public static final int ypay_item_user_settings_list_item = 0x7f0d01ad;

    public static final int ypay_view_backend_feedback = 0x7f0d01af;

    public static final int ypay_view_bottom_bar = 0x7f0d01b1;

    public static final int ypay_view_bottom_bar_with_agrement = 0x7f0d01b2;

    public static final int ypay_view_card_input = 0x7f0d01b3;

    public static final int ypay_view_card_input_collapsed_card_number = 0x7f0d01b4;

    public static final int ypay_view_card_list_item_card = 0x7f0d01b5;

    public static final int ypay_view_card_list_item_footer = 0x7f0d01b6;

    public static final int ypay_view_card_list_item_header = 0x7f0d01b7;

    public static final int ypay_view_card_number_input = 0x7f0d01b8;

    public static final int ypay_view_contact_field_input_empty = 0x7f0d01b9;

    public static final int ypay_view_contact_field_input_not_empty = 0x7f0d01ba;

    public static final int ypay_view_contact_item = 0x7f0d01bb;

    public static final int ypay_view_cvn_input = 0x7f0d01bc;

    public static final int ypay_view_error_snackbar = 0x7f0d01bd;

    public static final int ypay_view_expiration_date_input = 0x7f0d01be;

    public static final int ypay_view_main_button = 0x7f0d01bf;

    public static final int ypay_view_main_button_with_price = 0x7f0d01c0;

    public static final int ypay_view_pay_button = 0x7f0d01c1;

    public static final int ypay_view_payment_snippet = 0x7f0d01c2;

    public static final int ypay_view_plus_points = 0x7f0d01c6;

    public static final int ypay_view_summary = 0x7f0d01cb;

    public static final int ypay_view_webview = 0x7f0d01cc;

    private layout() {}
  }

  public static final class navigation {
    public static final int ypay_add_card_graph = 0x7f110001;

    public static final int ypay_billing_contacts_grpah = 0x7f110002;

    public static final int ypay_bottom_sheet_container_graph = 0x7f110003;

    public static final int ypay_bottomsheet_nav_graph = 0x7f110004;

    public static final int ypay_card_binding_continuous_graph = 0x7f110005;

    public static final int ypay_card_binding_return_graph = 0x7f110006;

    public static final int ypay_card_list_graph = 0x7f110007;

    public static final int ypay_cart_graph = 0x7f110008;

    public static final int ypay_cashback_graph = 0x7f110009;

    public static final int ypay_change_authorized_user_graph = 0x7f11000a;

    public static final int ypay_error_graph = 0x7f11000b;

    public static final int ypay_external_link_graph = 0x7f11000c;

    public static final int ypay_nfc_scanner_graph = 0x7f11000d;

    public static final int ypay_split_info_graph = 0x7f11000e;

    public static final int ypay_user_settings_graph = 0x7f110014;

    private navigation() {}
  }
}
