// Stand-in for AppMetrica's YandexMetricaConfig (com.yandex.metrica; an outside analytics service, not rebuilt):
// the members the app calls.
package com.yandex.metrica;

/** Activation settings: the API key. */
public final class YandexMetricaConfig {

    public final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
