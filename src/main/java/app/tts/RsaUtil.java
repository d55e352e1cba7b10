/*
 * Encrypts byte arrays with an RSA public key built from hex modulus and exponent strings,
 * splitting input longer than one cipher block into chunks.
 */
package app.tts;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    public static byte[] encryptByPublicKey(PublicKey publicKey, byte[] plainTextData) throws Exception {
        try{
            Cipher cipher = null;
            // 使用默认RSA
            cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // 分段加密
            int bytes = cipher.getBlockSize();
            int size = cipher.getOutputSize(plainTextData.length);

            // The chunk count is the ceiling of length over block size. With block 117 and 300
            // input bytes, 300/117 is 2 remainder 66, giving 3 chunks and an output of 3 times
            // size.
            int cnt = (plainTextData.length % bytes == 0) ? (plainTextData.length / bytes) : (plainTextData.length / bytes + 1);
            byte[] result = new byte[cnt * size];

            int k = 0;
            for (int i = 0; k < plainTextData.length; i++)
            {
                if (plainTextData.length - k > bytes)
                {
                    // Each chunk is written at offset i*size, so output slots never overlap; the
                    // final chunk takes only the remaining bytes.
                    cipher.doFinal(plainTextData, k, bytes, result, i * size);
                }
                else
                {
                    cipher.doFinal(plainTextData, k, plainTextData.length - k, result, i * size);
                }
                k += bytes;
            }
            return result;
        }catch(Exception e){
            // Rethrows a plain Exception carrying only the message, so the original type and stack
            // trace are not passed on.
            throw new Exception(e.getMessage());
        }
    }

    public static PublicKey createPublicKey(String modulus, String publicExponent) throws Exception {
        // Both strings are parsed as base-16.
        BigInteger bigIntModulus = new BigInteger(modulus, 16);
        BigInteger bigIntPrivateExponent = new BigInteger(publicExponent, 16);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus, bigIntPrivateExponent);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);

        return publicKey;
    }
}
