package com.yandex.pay.token;

public final class R {
    private R() {}

    public static final class array {
        public static final int yandexpay_authsdk_scopes = 2130903044;

        private array() {}
    }

    public static final class attr {
        public static final int ypay_color_scheme = 2130970002;

        public static final int ypay_corner_radius = 2130970003;

        private attr() {}
    }

    public static final class id {
        public static final int by_theme = 2131362059;

        public static final int dark = 2131362229;

        public static final int light = 2131362593;

        public static final int splash_graph = 2131363055;

        public static final int token_authorized_graph = 2131363259;

        public static final int token_graph = 2131363260;

        public static final int token_one_button_payment_graph = 2131363261;

        public static final int token_payment_graph = 2131363262;

        public static final int ypay_action_global_ypay_paymentresulterrorfragment = 2131363378;

        public static final int ypay_action_global_ypay_paymentresulterrorfragment2 = 2131363379;

        public static final int ypay_authfragment2 = 2131363393;

        public static final int ypay_deeplink_splash_graph = 2131363494;

        public static final int ypay_paymentfragment = 2131363568;

        public static final int ypay_paymentresulterrorfragment = 2131363569;

        public static final int ypay_paymentresulterrorfragment2 = 2131363570;

        public static final int ypay_token_authorized_graph = 2131363661;

        public static final int ypay_token_one_button_payment_graph_link = 2131363662;

        public static final int ypay_token_payment_graph = 2131363663;

        public static final int ypay_token_splash_fragment = 2131363664;

        public static final int ypay_tokenonebuttonpaymentfragment = 2131363665;

        private id() {}
    }

    public static final class navigation {
        public static final int ypay_token_authorized_graph = 2131820559;

        public static final int ypay_token_graph = 2131820560;

        public static final int ypay_token_one_button_payment_graph = 2131820561;

        public static final int ypay_token_payment_graph = 2131820562;

        public static final int ypay_token_splash_graph = 2131820563;

        private navigation() {}
    }

    public static final class styleable {

        public static final int[] YPayButton = new int[] { 2130970002, 2130970003 };

        public static final int YPayButton_ypay_color_scheme = 0;

        public static final int YPayButton_ypay_corner_radius = 1;

        private styleable() {}
    }
}
