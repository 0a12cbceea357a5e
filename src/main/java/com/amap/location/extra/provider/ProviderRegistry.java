/*
 * Process-wide list of extra-data providers, kept in registration order, with nulls and duplicates
 * (by equals) skipped. The copy-on-write list lets callers iterate the returned live list while
 * other threads register or unregister.
 */
package com.amap.location.extra.provider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The extra-data providers; a provider is registered once.
 */
public class ProviderRegistry {
    private static final List<ExtraInfoProvider> providers = new CopyOnWriteArrayList<>();

    public static void register(ExtraInfoProvider provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public static void unregister(ExtraInfoProvider provider) {
        providers.remove(provider);
    }

    public static List<ExtraInfoProvider> getProviders() {
        return providers;
    }
}
