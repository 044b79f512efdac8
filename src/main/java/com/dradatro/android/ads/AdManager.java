/*
 * Shows one ad provider at a time inside a container view. It chooses the provider list by the
 * device's network country code, and falls back to the list under "*". Each provider reports back
 * through the AdStateListener callbacks. A failure advances the shared index and posts a retry, so
 * loadAd walks the chosen list in order until one provider loads or the list runs out. Subclasses
 * supply the country-to-providers map.
 */
package com.dradatro.android.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;

import com.dradatro.android.ads.provider.banner.BannerAd;

import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public abstract class AdManager implements AdStateListener {
    private final ViewGroup container;
    /**
     * Start position for the next search in the chosen list; only onAdFailed raises it and nothing
     * here resets it.
     */
    private int index = 0;
    private AdStateListener listener;
    private final Map<String, List<AdProvider>> providersByCountry;
    protected final Activity activity;

    public abstract Map<String, List<AdProvider>> createProviders(Context context);

    public AdManager(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
        // createProviders runs inside this super constructor, so an override cannot rely on its
        // own subclass fields being set yet.
        this.providersByCountry = createProviders(container.getContext());
    }

    public String getCountryCode(Context context) {
        // getNetworkCountryIso yields a lowercase two-letter code, so map keys must be lowercase
        // to match.
        String code = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        Log.d("dradatroAds", "User country: " + code);
        return code;
    }

    public synchronized void loadAd() {
        String countryIso = getCountryCode(this.container.getContext());
        if (this.providersByCountry.containsKey(countryIso)) {
            tryProviders(this.providersByCountry.get(countryIso), this.container.getContext());
        } else if (this.providersByCountry.containsKey("*")) {
            tryProviders(this.providersByCountry.get("*"), this.container.getContext());
        } else {
            // With neither a country key nor "*", a BannerAd built here is shown instead, with
            // this manager as its listener.
            AdProvider backupProvider = new BannerAd("");
            backupProvider.setListener(this);
            backupProvider.show(this.container);
        }
    }

    // Shows the first provider from the current index that supports this SDK version.
    private void tryProviders(List<? extends AdProvider> providers, Context context) {
        int i = this.index;
        // Example on SDK 10 with [A min 7, B min 14, C min 4]: index 0 shows A; after A fails
        // index is 1, B is skipped and C shown with index 2; after C fails index 3 ends the loop
        // and nothing is shown.
        while (i < providers.size()) {
            AdProvider provider = providers.get(i);
            if (provider.getMinSdkVersion() <= Build.VERSION.SDK_INT) {
                this.index = i;
                provider.setListener(this);
                provider.show(this.container);
                return;
            }
            i++;
        }
    }

    public synchronized void destroyProviders() {
        // Only the "*" list is iterated; providers stored under country keys are not destroyed
        // here.
        if (this.providersByCountry.containsKey("*")) {
            for (AdProvider provider : this.providersByCountry.get("*")) {
                provider.destroy();
            }
        }
    }

    @Override
    public synchronized void onAdLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    // Moves on to the next provider and retries.
    @Override
    public synchronized void onAdFailed() {
        this.index++;
        if (this.listener != null) {
            this.listener.onAdFailed();
        }
        // Posting defers loadAd to a later pass of the view's UI queue instead of running it
        // inside the provider's failure callback.
        this.container.post(new AdLoadTask(this));
    }
}
