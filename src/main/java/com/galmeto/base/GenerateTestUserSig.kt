/*
 * Builds an IM UserSig on the device. It signs the user id, app id, current time and expiry with
 * HMAC-SHA256, packs these fields into JSON, deflates the JSON and Base64-encodes it with URL-safe
 * substitutions.
 */
package com.galmeto.base

import android.util.Base64
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import org.json.JSONObject
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * IM UserSig for an account, signed on the device with the IM app id and secret key of the server
 * config (the TLS v2 form: HMAC-SHA256 over the fields, JSON, deflated, URL-safe Base64).
 */
object GenerateTestUserSig {

    /** 签名有效期 (seconds): 7 days */
    private const val EXPIRE_TIME = 604800L

    @JvmStatic
    fun genTestUserSig(userId: String): String {
        val secretKey = UserInfoManager.configBean.getIM_SECRECT() ?: ""
        val appId = EnvironmentConfig.IMSDK_APPID.toLong()
        // Seconds since the epoch; the same value goes into both the signed content and TLS.time,
        // so the signature can be recomputed from the JSON.
        val currTime = System.currentTimeMillis() / 1000
        val sig = hmacsha256(secretKey, userId, appId, currTime, EXPIRE_TIME)
        val json = JSONObject()
        json.put("TLS.ver", "2.0")
        json.put("TLS.identifier", userId)
        json.put("TLS.sdkappid", appId)
        json.put("TLS.expire", EXPIRE_TIME)
        json.put("TLS.time", currTime)
        json.put("TLS.sig", sig)

        val deflater = Deflater()
        deflater.setInput(json.toString().toByteArray(Charsets.UTF_8))
        deflater.finish()
        // deflate returns how many bytes it wrote, and copyOf(length) keeps only those bytes.
        val buffer = ByteArray(2048)
        val length = deflater.deflate(buffer)
        deflater.end()
        val encoded = Base64.encodeToString(buffer.copyOf(length), Base64.NO_WRAP)
        // Swaps the Base64 characters +, / and = for *, - and _ so the sig can travel in URLs.
        return encoded.replace('+', '*').replace('/', '-').replace('=', '_')
    }

    private fun hmacsha256(key: String, identifier: String, appId: Long, currTime: Long, expire: Long): String {
        // The field order and the trailing newlines must match what the verifier rebuilds, or the
        // HMAC will differ.
        val content = "TLS.identifier:$identifier\n" +
                "TLS.sdkappid:$appId\n" +
                "TLS.time:$currTime\n" +
                "TLS.expire:$expire\n"
        // Any failure in setting up the MAC yields an empty signature instead of an exception.
        return try {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            Base64.encodeToString(mac.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }
    }
}
