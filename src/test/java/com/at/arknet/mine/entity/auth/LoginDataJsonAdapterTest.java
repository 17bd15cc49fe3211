/*
 * The login answer goes through the generated LoginDataJsonAdapter that Moshi finds for LoginData:
 * absent defaulted keys take their Kotlin defaults, a missing required key or a null for a
 * defaulted number fails, and what it writes reads back to the same value.
 */
package com.at.arknet.mine.entity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class LoginDataJsonAdapterTest {
    private final JsonAdapter<LoginData> adapter = new Moshi.Builder().build().adapter(LoginData.class);

    @Test
    public void readsAnswerWithMissingOptionalKeysAsDefaults() throws Exception {
        LoginData data = adapter.fromJson("{\"token\":\"tk\",\"userId\":\"42\",\"email\":\"a@b.c\","
                + "\"username\":\"ann\",\"emailVerified\":true,\"deviceCount\":2,"
                + "\"evictedDevices\":[{\"deviceId\":7}],\"unknown\":{\"x\":1}}");

        // Moshi found the generated adapter (wrapped null-safe) through @JsonClass
        assertTrue(adapter.toString(), adapter.toString().startsWith("GeneratedJsonAdapter(LoginData)"));
        assertEquals("tk", data.getToken());
        assertEquals("42", data.getUserId());
        assertTrue(data.getEmailVerified());
        assertEquals(2, data.getDeviceCount());
        assertEquals(1, data.getEvictedDevices().size());
        // absent keys: Kotlin defaults
        assertEquals(0L, data.getEvictedDeviceId());
        assertNull(data.getEvictedDeviceClientId());
        assertEquals(0, data.getMaxDevices());
    }

    @Test
    public void writesAllKeysAndReadsThemBack() throws Exception {
        LoginData data = new LoginData("tk", "42", "a@b.c", "ann", false, 9L, "client-9", null, 3, 5);

        String json = adapter.toJson(data);

        assertTrue(json, json.contains("\"maxDevices\":5"));
        assertEquals(data, adapter.fromJson(json));
    }

    @Test
    public void rejectsAnswerWithoutRequiredKey() throws Exception {
        try {
            adapter.fromJson("{\"token\":\"tk\",\"userId\":\"42\",\"username\":\"ann\",\"emailVerified\":true}");
            fail();
        } catch (JsonDataException e) {
            assertEquals("Required value 'email' missing at $", e.getMessage());
        }
    }

    @Test
    public void rejectsNullForDefaultedNumber() throws Exception {
        try {
            adapter.fromJson("{\"token\":\"tk\",\"userId\":\"42\",\"email\":\"a@b.c\",\"username\":\"ann\","
                    + "\"emailVerified\":true,\"deviceCount\":null}");
            fail();
        } catch (JsonDataException e) {
            // the primitive int adapter refuses the null before the adapter's own check
            assertTrue(e.getMessage(), e.getMessage().endsWith("NULL at path $.deviceCount"));
        }
    }
}
