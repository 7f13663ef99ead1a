package com.mivorio.dev37130.app392860;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * The website screens' chrome client: database quota and geolocation as FacebookChromeClient
 * grants them, with the owner's flag read through isGeolocationEnabled.
 */
abstract class OwnerChromeClient extends WebChromeClient {

    abstract boolean isGeolocationEnabled();

    @Override
    public final void onExceededDatabaseQuota( String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater ) {
        quotaUpdater.updateQuota( estimatedSize * 2 );
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt( String origin, GeolocationPermissions.Callback callback ) {
        if ( isGeolocationEnabled() ) {
            callback.invoke( origin, true, false );
        }
    }

}
