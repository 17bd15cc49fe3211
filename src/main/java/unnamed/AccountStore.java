/* The JSON form of the signed-in account (LoginData), as the account screens read and write it. */
package unnamed;

import com.at.arknet.mine.entity.auth.LoginData;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public final class AccountStore {
    public static final JsonAdapter<LoginData> adapter = new Moshi.Builder().build().adapter(LoginData.class);

    private AccountStore() {
    }
}
