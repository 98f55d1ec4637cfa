/*
 * Produces an RSA signature over a string. The private key is Base64-decoded as PKCS#8, the UTF-8
 * bytes of the content are signed with SHA1WithRSA, and the signature is returned Base64-encoded.
 * Any failure, such as a malformed key or a null argument, is printed and gives null, so callers
 * must check for null.
 */
package rendavik.cs.com.rendavik.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * @function:签名工具类
 */
public class SignsUtils {

    //指定加密算法为RSA
    private static final String ALGORITHM = "RSA";
    //指定签名算法为SHA1
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    //指定字符集
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * @param content
     * @param privateKey
     * @return
     */
    public static String sign(String content, String privateKey) {
        String charset = DEFAULT_CHARSET;
        try {
            // Base64 here is the class in this package, not java.util.Base64, since no Base64
            // import is present.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            //根据指定的加密算法，获取KeyFactory对象
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            //生成私钥
            PrivateKey priKey = keyf.generatePrivate(spec);
            //初始化对象
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            //对签名对象初始化，指定要使用的私钥
            signature.initSign(priKey);
            //传入要签名的内容
            signature.update(content.getBytes(charset));
            //生成签名字节数组
            byte[] signed = signature.sign();
            //字节数组转Base64字符串
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught in the block above.
        return null;
    }
}
