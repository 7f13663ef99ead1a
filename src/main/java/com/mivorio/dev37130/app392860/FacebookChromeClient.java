/*
 * Chrome client for the owner's web view. It enlarges the web database quota on request and
 * answers geolocation prompts according to the owner's geolocationEnabled flag.
 */
package com.mivorio.dev37130.app392860;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class FacebookChromeClient extends WebChromeClient {

    final Facebook41377 owner;

    private FacebookChromeClient( Facebook41377 owner ) {
        super();
        this.owner = owner;
    }

    /**
     * The byte argument is unused; it only selects this package-visible constructor.
     */
    FacebookChromeClient( Facebook41377 owner, byte ignored ) {
        this( owner );
    }

    @Override
    public final void onExceededDatabaseQuota( String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater ) {
        // The new quota is twice the estimated size, so a 5 MB estimate is granted 10 MB.
        quotaUpdater.updateQuota( estimatedSize * 2 );
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt( String origin, GeolocationPermissions.Callback callback ) {
        // The last argument false means the grant is not retained, so the prompt is raised again
        // later.
        if ( this.owner.geolocationEnabled ) {
            // Grant geolocation only when the owner allows it.
            callback.invoke( origin, true, false );
        }
    }

}
