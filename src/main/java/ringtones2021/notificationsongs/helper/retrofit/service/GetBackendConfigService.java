/*
 * Retrofit interface: getConfig puts appNumber into the /apps/{app_number} path, and the parsed
 * Config arrives asynchronously in the Callback.
 */
package ringtones2021.notificationsongs.helper.retrofit.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

import ringtones2021.notificationsongs.model.Config;

public interface GetBackendConfigService {
    @GET("/apps/{app_number}")
    void getConfig(@Path(value = "app_number") String appNumber, Callback<Config> response);

}
