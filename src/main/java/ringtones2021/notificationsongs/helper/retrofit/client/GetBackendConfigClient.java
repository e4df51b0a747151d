/*
 * Lazily builds one Retrofit service for the config backend and caches it in a static field. The
 * endpoint comes from the config.backend.url system property, with a default URL if the property
 * is not set.
 */
package ringtones2021.notificationsongs.helper.retrofit.client;

import retrofit.RestAdapter;

import ringtones2021.notificationsongs.helper.retrofit.service.GetBackendConfigService;

public class GetBackendConfigClient {

    private static GetBackendConfigService getBackendConfigService;

    public static GetBackendConfigService getBackendConfigService() {
        // The service is built on the first call only; later calls return the cached instance.
        if (getBackendConfigService == null) {
            getBackendConfigService = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty("config.backend.url", "https://config-api.example/"))
                    .build()
                    .create(GetBackendConfigService.class);
        }
        return getBackendConfigService;
    }
}
