/* The tunnel core's remote service as the app names it: the AIDL interface com.melancholy.arknetcore.aidl.IService. */
package unnamed;

public interface SingBoxRemoteService extends com.melancholy.arknetcore.aidl.IService {
}
