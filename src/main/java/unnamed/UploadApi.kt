/*
 * API of file uploads: uploadImg sends one image as the multipart part "file" under an upload key
 * and answers with the stored file's relative path.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.melancholy.webview.ui.entity.UploadFileBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UploadApi {
    @Multipart
    @POST("api/v1/upload/img")
    suspend fun uploadImg(@Part file: MultipartBody.Part, @Query("key") key: String?): ApiResponse<UploadFileBean?>
}

/** The multipart part "file" holding body under the given file name. */
fun createFilePart(fileName: String, body: RequestBody): MultipartBody.Part =
    MultipartBody.Part.createFormData("file", fileName, body)
