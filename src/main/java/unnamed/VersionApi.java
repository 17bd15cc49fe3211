/* API of the version check: asks whether a build newer than the installed version code exists. */
package unnamed;

import com.at.arknet.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {
    @GET("api/v1/app/version/check")
    Call<ApiResponse<VersionInfo>> checkVersion(@Query("platform") String platform, @Query("versionCode") long versionCode);
}
